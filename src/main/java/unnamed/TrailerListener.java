package unnamed;

import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.welvetro.access.R;

public final class TrailerListener implements CardPlaybackListener, PlaybackListener {

    public final FreeAccessActivity activity;

    public TrailerListener(FreeAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMovieStarted(FocusCardView view) {

        YFActivity.isVideoComplete = false;

        activity.stopMovieTrailer();

        activity.trailerFuture = Executors.newScheduledThreadPool(1).schedule(activity.trailerRunnable, 3000L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onVideoEnded() {

        YFActivity.isVideoComplete = true;

        try {

            FreeAccessFragment focus = (FreeAccessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            focus.focusView.requestFocus();

        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }
}
