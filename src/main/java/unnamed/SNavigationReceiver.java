/*
 * A BroadcastReceiver bound to one SNavigationActivity, whose eventType, fixed at construction,
 * decides which broadcast action it reacts to. Type 0 handles a player-pause action by cancelling
 * the activity's pending trailer Future, stopping the shared video card preview and calling
 * stopPlayback. Every other type, on a style-downloaded action at API level 24 or higher, runs a
 * NavigationStyleRunnable off the main thread. Actions that do not match are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.snavigation.SNavigationActivity;
import com.welvetro.access.videocard.VideoCardView;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class SNavigationReceiver extends BroadcastReceiver {
    public final SNavigationActivity activity;
    public final int eventType;

    public SNavigationReceiver(SNavigationActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SNavigationActivity activity = this.activity;
        int eventType = this.eventType;
        // 0 listens for the EPG player pause; any other type listens for style downloads
        switch (eventType) {
            case 0:
                String action = intent.getAction();
                if (action.equals("ACTION_EPG_PLAYER_PAUSE"))
                {
                    Future<?> trailer = activity.trailerTask;
                    if (trailer != null)
                    {
                        // cancel(true) lets the trailer task be interrupted if it is already
                        // running.
                        trailer.cancel(true);
                    }
                    // The preview view lives in a static field on YFActivity and is skipped when
                    // null.
                    VideoCardView videoCardView = YFActivity.videoCardView;
                    if (videoCardView != null)
                    {
                        videoCardView.stopPreview();
                    }
                    activity.stopPlayback();
                }
                return;
            default:
                if (intent.getAction().equals("com.welvetro.access.styleDownloaded") && Build.VERSION.SDK_INT >= 24)
                {
                    SNavigationActivity instance = SNavigationActivity.instance;
                    // Each matching broadcast creates a new single-thread executor for its own
                    // runnable.
                    Executors.newSingleThreadExecutor().execute(new NavigationStyleRunnable(activity, 0));
                }
                return;
        }
    }
}
