/*
 * Result handler used by the device list fragment. A failure is handed to the given handler as a
 * TaskRunnable. A success gathers the stored token, the intent's user name and password, the
 * messaging platform and the provisioned middleware, then runs ActionRunnable2 with them on a new
 * single-thread executor.
 */
package com.welvetro.access.fragment;

import android.os.Handler;

import com.amazon.A3L.messaging.A3LMessaging;

import java.util.concurrent.Executors;

import unnamed.EpgCallback;
import unnamed.ShowMessageRunnable;
import unnamed.ActionRunnable2;
import unnamed.TaskRunnable;
import unnamed.AppPrefs;

public final class DeviceLoginCallback implements EpgCallback {
    public final AllDeviceFragment.DeviceListFragment fragment;
    public final Handler handler;

    public DeviceLoginCallback(AllDeviceFragment.DeviceListFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onFailure(final String errorResponse, int statusCode, final String message) {
        this.handler.post(new TaskRunnable(2, this, errorResponse));
    }

    @Override
    public final void onSuccess(final String string) {
        final AllDeviceFragment.DeviceListFragment fragment = this.fragment;
        // The stored token carries the auth= prefix that LoginCallback writes, and it is stripped
        // here; for example, auth=abc123 becomes abc123.
        final String token = AppPrefs.getLoginToken(fragment.activity).replace("auth=", "");
        final String username = fragment.getIntentExtra("userName");
        final String password = fragment.getIntentExtra("password");
        // The platform is amazon only when A3LMessaging reports ADM_PLATFORM; every other value,
        // including null, gives google.
        final String platform = "ADM_PLATFORM".equals(A3LMessaging.getCurrentPlatform(fragment.getActivity())) ? "amazon" : "google";
        final String middleware = AppPrefs.getProvisioningModel(fragment.activity).getMiddleware();

        // A missing middleware and an empty one show different messages (modes 0 and 1) on the UI
        // thread. Both stop before any background work starts.
        if (middleware == null) {
            fragment.activity.runOnUiThread(new ShowMessageRunnable(fragment, 0));

            return;
        }

        if (middleware.length() == 0) {
            fragment.activity.runOnUiThread(new ShowMessageRunnable(fragment, 1));

            return;
        }

        Executors.newSingleThreadExecutor().execute(new ActionRunnable2(fragment, middleware, token, username, password, platform, 0));
    }
}
