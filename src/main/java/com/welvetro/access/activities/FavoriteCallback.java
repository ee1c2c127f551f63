/*
 * Wraps an EpgCallback so that both its success and failure answers are posted to handler and
 * reach the wrapped callback on that handler's thread, in the order the answers arrive.
 */
package com.welvetro.access.activities;

import android.os.Handler;

import unnamed.EpgCallback;

/**
 * Answer of a favourites request (MasterActivity.favorite): passed to the caller's callback on the
 * handler's thread.
 */
public final class FavoriteCallback implements EpgCallback {
    public final Handler handler;
    public final EpgCallback callback;

    public FavoriteCallback(Handler handler, EpgCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // Success goes through forwardResult, which hands response to the wrapped callback
        // unchanged.
        handler.post(() -> forwardResult(this, callback, response));
    }

    @Override
    public void onFailure(String message, int code, String url) {
        handler.post(() -> callback.onFailure(message, code, url));
    }

    public static void forwardResult(FavoriteCallback task, EpgCallback callback, String response) {
        callback.onSuccess(response);
    }
}
