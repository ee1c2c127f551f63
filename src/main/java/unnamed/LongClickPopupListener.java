/*
 * Handles a long press on a movie card by clearing the movie's favorite flag, restarting the
 * host's 30-second hide timer, and showing a dimmed, title-only popup just below the card. It also
 * toggles swapRequest and animates the card's text overlay. It empties the second row of the
 * playback fragment's row adapter and schedules a PopupHideRunnable one second later. It then
 * stops the fragment's refresh task and hides its controls overlay.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ListRow;


import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.fragment.PlaybackVideoFragment;

public final class LongClickPopupListener implements View.OnLongClickListener
{
    public final Movie state;
    public final CardHost owner;
    public final BaseCardView card;

    public LongClickPopupListener(CardHost owner, Movie state, BaseCardView card) {
        this.owner = owner;
        this.state = state;
        this.card = card;
    }

    @Override
    public final boolean onLongClick(View v) {
        Movie movie = this.state;
        movie.favorite = false;
        View favoriteBtn = card.findViewById(R.id.text_overlay);
        movie.favorite = false;
        CardHost host = owner;
        ActionRunnable hideRunnable = host.hideRunnable;
        Handler handler = host.handler;
        // Together with the next block this always restarts the timer: any pending hide is
        // cancelled, and a new Handler on the calling thread's looper posts it again after 30000
        // ms.
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
            host.handler = null;
        }

        if (host.handler == null) {
            host.handler = new Handler();
            host.handler.postDelayed(hideRunnable, 30000L);
        }

        MasterActivity ctx = host.activity;
        LayoutInflater inflater = ctx.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_layout, null);
        // -2 is WRAP_CONTENT for both width and height.
        host.popupWindow = new PopupWindow(popupView, -2, -2);
        View viewInner = popupView.findViewById(R.id.plpopup_poster_image);
        viewInner.setVisibility(View.GONE);
        viewInner = popupView.findViewById(R.id.plpopup_plot);
        viewInner.setVisibility(View.GONE);
        TextView popupTextview = (TextView) popupView.findViewById(R.id.plpopup_title);

        host.popupWindow.setOnDismissListener(new PopupDismissListener(host, movie, favoriteBtn));
        host.popupWindow.setFocusable(true);
        host.popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] postion = new int[2];
        card.getLocationOnScreen(postion);
        PopupWindow popupWindow = host.popupWindow;
        int x = postion[0];
        int y = postion[1];
        // Gravity 0 places the popup at absolute screen coordinates: a card at (100, 300) with
        // height 200 puts the popup at (100, 540).
        popupWindow.showAtLocation(card, 0, x, card.getHeight() + y + 40);
        View containerView = host.popupWindow.getContentView().getRootView();
        if (containerView != null) {
            WindowManager windowNgr = (WindowManager) ctx.getSystemService("window");
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) containerView.getLayoutParams();
            // Flag value 2 is FLAG_DIM_BEHIND, and assigning it replaces the window's other flags;
            // dimAmount 0.3 sits between 0 for no dimming and 1 for fully dark.
            layoutParams.flags = 2;
            layoutParams.dimAmount = 0.3F;
            if (windowNgr != null) {
                windowNgr.updateViewLayout(containerView, layoutParams);
            }
        }

        host.popupShown = true;
        boolean toggled = movie.swapRequest ^ true;
        movie.swapRequest = toggled;
        favoriteBtn.startAnimation(host.highlightAnimation);
        // Expects a ListRow at index 1 whose adapter is an ArrayObjectAdapter; all of its items
        // are removed.
        ListRow row = (ListRow) PlaybackVideoFragment.mainRowAdapter.get(1);
        ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) row.getAdapter();
        if (rowAdapter.size() > 0) {
            rowAdapter.removeItems(0, rowAdapter.size());
        }

        Runnable runnableNew = new PopupHideRunnable(popupTextview, this.card, movie, 7);
        card.postDelayed(runnableNew, 1000L);
        PlaybackVideoFragment fragment = host.host.fragment;
        fragment.refreshTask.removeCallbacksAndMessages(null);
        fragment.hideControlsOverlay(false);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
