package unnamed;

import android.view.View;

import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.snavigation.SNavigationActivity;

/**
 * Card and preview events of the side-navigation home: a focused free-movie card schedules its
 * trailer; when a trailer has played to its end, focus returns to the card it belongs to.
 */
public final class CardEventListener implements CardFocusListener, VideoListener {
    public final SNavigationActivity activity;
    public View lastCard;

    public CardEventListener(SNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardFocused(View card) {
        lastCard = card;
        activity.playMovieTrailer();
    }

    @Override
    public void onVideoEnded() {
        YFActivity.isVideoComplete = true;
        View target = lastCard != null ? lastCard : activity.lastFocusedView;
        if (target != null) {
            target.requestFocus();
        }
    }
}
