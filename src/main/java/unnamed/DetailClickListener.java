/*
 * Handles the three buttons of a movie detail card, chosen by kind. Every click first logs a click
 * event with the movie id and then acts on the bound detail, so holder.detail must be set before
 * the card can be clicked.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;

/**
 * Buttons of the movie detail card (DetailPresenter mode 0): kind 0 "More" shows the whole
 * overview in a reading dialog, kind 1 "All info" moves focus down to the rows under the card
 * (cast, recommendations, similar titles), kind 2 "Trailer" plays the YouTube trailer in the
 * YouTube app, or in the browser where the app is missing.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final DetailPresenter presenter;
    public final DetailViewHolder holder;
    public final int kind;

    public DetailClickListener(DetailPresenter presenter, DetailViewHolder holder, int kind) {
        this.presenter = presenter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MasterActivity activity = presenter.activity;
        switch (kind) {
            case 0: {
                activity.generateClickEvent("More", "MovieDetail", holder.detail.getId());
                Dialog dialog = new Dialog(activity, R.style.NoTitleDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_webview);
                // stringDecode fills the dialog's text view from the overview, so the popup layout
                // must contain that view.
                activity.stringDecode((TextView) dialog.findViewById(R.id.textView), holder.detail.getOverview());
                dialog.show();
                break;
            }
            case 1: {
                activity.generateClickEvent("All Info", "MovieDetail", holder.detail.getId());
                // The framework's focus search finds the next focusable view below the card; when
                // there is none, focus does not move.
                View below = holder.view.focusSearch(View.FOCUS_DOWN);
                if (below != null) {
                    below.requestFocus();
                }
                break;
            }
            default: {
                // The same key builds both targets: first the vnd.youtube scheme for the app, then
                // the web watch address.
                String key = holder.detail.getYoutubeKey();
                activity.generateClickEvent("Trailer", "MovieDetail", holder.detail.getId());
                try {
                    // With no app for the scheme, startActivity throws ActivityNotFoundException,
                    // which leads to the browser attempt.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + key)));
                } catch (ActivityNotFoundException e) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + key)));
                    } catch (ActivityNotFoundException e2) {
                        // With neither the app nor a browser, the user sees the
                        // trailer-not-available message instead of a crash.
                        activity.showMessageToUser(R.string.trailer_not_available);
                    }
                }
                break;
            }
        }
    }
}
