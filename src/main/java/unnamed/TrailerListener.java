/*
 * Links card focus and video completion to FreeAccessActivity's trailer playback. Focusing a card
 * marks the video incomplete, stops the current trailer and schedules activityTask to run after 3
 * seconds. When a video ends, it is marked complete and focus returns to the fragment's last
 * focused view.
 */
package unnamed;

import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.welvetro.access.R;

public final class TrailerListener implements CardFocusListener, VideoListener {

    public final FreeAccessActivity activity;

    public TrailerListener(FreeAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardFocused(android.view.View view) {

        YFActivity.isVideoComplete = false;

        activity.stopMovieTrailer();

        // A one-thread pool is made per focus event. Shutting it down right after schedule still
        // lets the already-scheduled delayed task run, and the pool then ends.
        ScheduledExecutorService trailerPool = Executors.newScheduledThreadPool(1);
        // The returned future is kept in trailerTask.
        activity.trailerTask = trailerPool.schedule(activity.activityTask, 3000L, TimeUnit.MILLISECONDS);
        trailerPool.shutdown();
    }

    @Override
    public void onVideoEnded() {

        YFActivity.isVideoComplete = true;

        // Failures such as no fragment at R.id.fragment, a different fragment type or no
        // lastFocusedView are logged instead of thrown.
        try {

            FreeAccessFragment focus = (FreeAccessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            focus.lastFocusedView.requestFocus();

        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }
}
