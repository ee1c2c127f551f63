/*
 * Reacts to the style download for SNavigationActivity. Each success submits
 * NavigationStyleRunnable kind 0 to a newly created single-thread executor, and each retry is only
 * logged with its count.
 */
package unnamed;

import com.welvetro.access.snavigation.SNavigationActivity;

import java.util.concurrent.Executors;

/**
 * Style download of the side-navigation home: once the style is there, it is applied again off
 * the main thread (NavigationStyleRunnable kind 0); retries need nothing here.
 */
public final class NavigationStyleCallback implements StyleCallback {
    public final SNavigationActivity activity;

    public NavigationStyleCallback(SNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // A new executor is made on every success, so repeated successes each run on a thread of
        // their own.
        Executors.newSingleThreadExecutor().execute(new NavigationStyleRunnable(activity, 0));
    }

    @Override
    public void onRetry(int count) {
        AppLogger.log("Side navigation style retry " + count);
    }
}
