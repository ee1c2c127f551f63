/*
 * Listener tied to one SNavigationActivity. Focusing a card starts that activity's trailer
 * playback. When the video ends, it sets the global completion flag and returns focus to the last
 * focused view of the fragment in a fixed container.
 */
package unnamed;

import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.snavigation.SNavigationActivity;

public final class VideoEndListener implements CardFocusListener, VideoListener {
    public final SNavigationActivity activity;

    public VideoEndListener(SNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardFocused(android.view.View item) {
        SNavigationActivity current = SNavigationActivity.instance;
        this.activity.playMovieTrailer();
    }

    @Override
    public void onVideoEnded() {
        SNavigationActivity current = SNavigationActivity.instance;
        // Set before refocusing, so the flag stays set even if refocusing fails.
        YFActivity.isVideoComplete = true;

        // Any failure (no fragment in the container, a fragment of another type, or a null
        // lastFocusedView) is logged and swallowed.
        try {
            ((FreeAccessFragment) this.activity.getSupportFragmentManager().findFragmentById(
                    2131428821
            )).lastFocusedView.requestFocus();

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
