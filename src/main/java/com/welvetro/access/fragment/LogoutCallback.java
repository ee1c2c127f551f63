/*
 * Receives the result of the login-data refresh that LoginCallback starts. A failure shows the
 * error text through the device list's activity. A success first calls refreshControl on the
 * application and then runs LogoutUiTask on the UI thread.
 */
package com.welvetro.access.fragment;

import com.welvetro.access.comman.MyApplication;

import unnamed.EpgCallback;
import unnamed.LogoutUiTask;

public final class LogoutCallback implements EpgCallback {
    public final LoginCallback owner;

    public LogoutCallback(LoginCallback loginCallback) {
        this.owner = loginCallback;
    }

    @Override
    public final void onFailure(final String errorResponse, int statusCode, final String message) {
        owner.fragment.activity.showMessageToUser(errorResponse);
    }

    @Override
    public final void onSuccess(final String string) {
        final AllDeviceFragment.DeviceListFragment fragment = owner.fragment;

        ((MyApplication) fragment.activity.getApplication()).refreshControl();
        fragment.activity.runOnUiThread(new LogoutUiTask(this, 2));
    }
}
