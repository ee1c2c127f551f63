/*
 * Wraps a screen and a kind, and run() switches on the kind. Only kind 0 acts here, calling
 * showNoInternetDialog on the stored activity. The poster chooses the thread, as ApiRequest2 does
 * with runOnUiThread.
 */
package unnamed;

import com.welvetro.access.activities.MasterActivity;

/**
 * A screen task run on the screen's thread. Kind 0, the one ApiClient and ApiRequest2 post when a
 * call finds no internet, shows the screen's no-internet dialog. (FreeAccessActivity's own tasks,
 * kinds 1 to 5, belong to that screen and join here with it.) The update prompt keeps one, not
 * run, as its screen's holder (UpgradeDialogRunnable).
 */
public final class ActivityTask implements Runnable {
    public final MasterActivity activity;
    public final int kind;

    public ActivityTask(MasterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 returns without acting, so a task built with another kind does
        // nothing when run here.
        switch (kind) {
            case 0:
                activity.showNoInternetDialog();
                return;
        }
    }
}
