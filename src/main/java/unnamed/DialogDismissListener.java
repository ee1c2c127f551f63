/*
 * Kind 1 treats target as a podcast result and starts the Spotify deep link; any other kind treats
 * target as a Dialog and closes it. Target must match the kind, or the cast throws.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.podcast.PodcastResultModel;

/**
 * Click listener of kind 0, a dialog button that closes its dialog, or kind 1, a podcast card that
 * opens the podcast in Spotify through the podcast presenter's activity.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            try {
                // The launching flag is set before the deep link starts and cleared here only when
                // it throws, so after a success it stays set.
                MyApplication.launching = true;
                // The activity is read from a static field of CardPresenter, so it is whichever
                // activity that field holds at click time.
                CardPresenter.activity.deepLinkingPodcast((PodcastResultModel) target, "spotify");
            } catch (Exception e) {
                MyApplication.launching = false;
                AppLogger.logException(e);
            }
            // Returning here keeps the podcast path from reaching the dialog cast below.
            return;
        }
        ((Dialog) target).dismiss();
    }
}
