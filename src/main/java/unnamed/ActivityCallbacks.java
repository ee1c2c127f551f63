/*
 * Registered as an Application.ActivityLifecycleCallbacks, one instance per kind, and the kind
 * fixed at construction decides which events act. Only created, resumed and destroyed events do
 * anything. The other four callbacks are empty for both kinds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welvetro.access.comman.MyApplication;

/**
 * Process-wide activity lifecycle watcher. Kind 1 keeps MyApplication.currentActivity on the
 * activity in front; kind 2 leaves a crash-report breadcrumb for every screen that starts, comes
 * to the front or is destroyed.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int kind;

    public ActivityCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Writes only for kind 2. The breadcrumb is the activity's simple class name plus the event,
     * e.g. "MasterActivity resumed".
     */
    private void trail(Activity activity, String event) {
        if (kind == 2) {
            CrashReporter.getInstance().log(activity.getClass().getSimpleName() + " " + event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        trail(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (kind == 1) {
            // Overwritten on every resume, so if A resumes and then B resumes, currentActivity is
            // B until B is destroyed or another screen resumes.
            MyApplication.currentActivity = activity;
        }
        trail(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the activity still recorded as current is forgotten, so a screen that finishes
        // after the next one came to the front does not clear it.
        if (kind == 1 && MyApplication.currentActivity == activity) {
            MyApplication.currentActivity = null;
        }
        trail(activity, "destroyed");
    }
}
