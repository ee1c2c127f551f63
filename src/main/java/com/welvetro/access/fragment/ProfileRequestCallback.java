/*
 * Result callback for the profile fragment that forwards the outcome to the given handler's
 * thread. A failure posts DispatchTask3 in mode 23 with the error text, and a success posts
 * ActionRunnable4 in mode 26. The status code, the message and the success body are not used.
 */
package com.welvetro.access.fragment;

import android.os.Handler;

import unnamed.EpgCallback;
import unnamed.DispatchTask3;
import unnamed.ActionRunnable4;

public final class ProfileRequestCallback implements EpgCallback {
    public final ProfileFragment.ProfilePreferenceFragment fragment;
    public final Handler handler;

    public ProfileRequestCallback(ProfileFragment.ProfilePreferenceFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onFailure(final String errorResponse, int statusCode, final String message) {
        handler.post(new DispatchTask3(23, this, errorResponse));
    }

    @Override
    public final void onSuccess(final String str) {
        handler.post(new ActionRunnable4(this, 26));
    }
}
