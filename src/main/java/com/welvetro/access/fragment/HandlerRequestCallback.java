/*
 * Receives the result of a request and hands it to the handler's thread. A failure posts a
 * DispatchTask3 carrying the access token, and a success posts an ActionRunnable4; neither does
 * its work on the calling thread.
 */
package com.welvetro.access.fragment;

import android.os.Handler;

import unnamed.DispatchTask3;
import unnamed.EpgCallback;
import unnamed.ActionRunnable4;

/**
 * Forwards request results to the given handler's thread.
 */
public final class HandlerRequestCallback implements EpgCallback {

    public final Handler handler;
    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public HandlerRequestCallback(ProfileFragment.ProfilePreferenceFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onFailure(String accessToken, int responseCode, String errorMessage) {
        handler.post(new DispatchTask3(24, this, accessToken));
    }

    @Override
    public final void onSuccess(String accessToken) {
        // The string passed to onSuccess is not handed on; only this callback reaches the task.
        handler.post(new ActionRunnable4(this, 27));
    }
}
