/*
 * Main-thread runnable that logs which profile check failed and sends the user to the log-in
 * screen through MasterActivity.moveToLogin, with a message picked by kind.
 */
package unnamed;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;

/**
 * What the background profile check (ProfileResponseCallback) found, run on the main thread: the
 * account is locked (kind 0), this device is no longer among the account's devices (1), or more
 * devices are active than the account allows (2). Each ends the session and opens the log-in.
 */
public final class ProfileCheckAction implements Runnable {
    public final ProfileResponseCallback callback;
    public final int kind;

    public ProfileCheckAction(ProfileResponseCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind above 1 is logged as the device limit, and every kind except 0 gets the remote
        // log-out message, so kinds 1 and 2 show the same text.
        AppLogger.info("Profile check: " + (kind == 0 ? "account locked" : kind == 1 ? "device not found" : "device limit exceeded"));
        MasterActivity.moveToLogin(kind == 0 ? R.string.account_locked_message : R.string.logged_out_remotely);
    }
}
