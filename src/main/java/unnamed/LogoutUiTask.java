/*
 * Runnable that reaches the device-list fragment through callback.owner and its activity. It acts
 * only for kind 2; every other kind does nothing.
 */
package unnamed;

import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.fragment.AllDeviceFragment;
import com.welvetro.access.fragment.LogoutCallback;

/**
 * UI step after the device list has logged this box in (kind 2, the only one posted): greet the
 * user, open the home screen of the current skin and close the log-in screens beneath it.
 */
public final class LogoutUiTask implements Runnable {
    public final LogoutCallback callback;
    public final int kind;

    public LogoutUiTask(LogoutCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            AllDeviceFragment.DeviceListFragment fragment = callback.owner.fragment;
            fragment.activity.showMessageToUser(R.string.str_welcome_logged_in);
            // Home is launched before finishAffinity so the new screen starts from this task.
            // Every activity below it with the same affinity, this one included, is then finished.
            MyApplication.launchHome(fragment.activity);
            fragment.activity.finishAffinity();
        }
    }
}
