/*
 * Parses the reset answer with Gson and never touches views itself. Both outcomes are posted to
 * the handler, and the static methods forward them to showLocations or showFailure on the
 * activity.
 */
package com.welvetro.access.activities;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.model.provisioning.ResetFranchiseModel;

import java.io.StringReader;

import unnamed.AppLogger;
import unnamed.EpgCallback;

/**
 * Answer of ResetFranchiseActivity's reset request: the parsed model or the failure message is
 * handed to the activity on the main thread (ArgDispatchTask kinds 13 and 12).
 */
class ResetFranchiseCallback implements EpgCallback {
    final ResetFranchiseActivity activity;
    final Handler handler;

    ResetFranchiseCallback(ResetFranchiseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Any parse exception falls to the catch and reaches the activity as a failure with
            // the exception message.
            ResetFranchiseModel model = (ResetFranchiseModel) new Gson().fromJson(new StringReader(response), TypeToken.get(ResetFranchiseModel.class));
            handler.post(new ArgDispatchTask(13, this, model));
        } catch (Exception e) {
            AppLogger.logException(e);
            // The message may be null for some exceptions and is passed on unchanged.
            handler.post(new ArgDispatchTask(12, this, e.getMessage()));
        }
    }

    @Override
    public void onFailure(String message, int code, String url) {
        // The code and url are dropped; only the message reaches the activity.
        handler.post(new ArgDispatchTask(12, this, message));
    }

    static void handleMessage(ResetFranchiseCallback callback, String message) {
        callback.activity.showFailure(message);
    }

    static void handleResetFranchise(ResetFranchiseCallback callback, ResetFranchiseModel model) {
        callback.activity.showLocations(model);
    }
}
