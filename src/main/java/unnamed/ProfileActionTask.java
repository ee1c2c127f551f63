/*
 * Runs off the UI thread: builds a middleware client from the stored provisioning model, reads the
 * login token, and queues one of two sign-out calls through ApiClient.callWhenOnline with a
 * callback holding the fragment and handler.
 */
package unnamed;

import android.os.Handler;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ProfileActivity;
import com.welvetro.access.fragment.HandlerRequestCallback;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.fragment.ProfileRequestCallback;

/**
 * The sign-out requests of the settings screen, sent off the UI thread: kind 2 signs this device
 * out (the device log-out request with this device's id), kind 1 signs the account out of all its
 * devices. The answer reaches the screen on the handler's thread through ProfileRequestCallback
 * (kind 2) or HandlerRequestCallback (kind 1).
 */
public final class ProfileActionTask implements Runnable {
    public final ProfileFragment.ProfilePreferenceFragment fragment;
    public final Handler handler;
    /**
     * 2 selects the single-device request; every other value, not only 1, signs the account out of
     * all devices.
     */
    public final int kind;

    public ProfileActionTask(ProfileFragment.ProfilePreferenceFragment fragment, Handler handler, int kind) {
        this.fragment = fragment;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileActivity activity = fragment.profileActivity;
        // The client is rebuilt on every run from stored provisioning, so a changed middleware
        // address applies to the next request.
        MiddlewareClient client = ApiClient.createService(AppPrefs.getProvisioningModel(activity).getMiddleware())
                .create(MiddlewareClient.class);
        // Passed to both requests without a check.
        String token = AppPrefs.getLoginToken(activity);
        if (kind == 2) {
            ApiClient.callWhenOnline(activity, client.sendDeviceRequest(token, MasterActivity.getDeviceID()),
                    new ProfileRequestCallback(fragment, handler));
        } else {
            ApiClient.callWhenOnline(activity, client.signOutAllDevices(token), new HandlerRequestCallback(fragment, handler));
        }
    }
}
