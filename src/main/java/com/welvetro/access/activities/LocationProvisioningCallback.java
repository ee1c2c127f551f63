/*
 * Handles the backend answer for a chosen location and drives the rest of the change through tasks
 * posted on the given handler. A parsed answer is saved to preferences before the next task is
 * posted. runTask drops the cached style model and posts the restart step, and handleMessage shows
 * a failure text on the reset screen. The model field is filled in onSuccess and read by
 * LocationChangeRestart, so it must be set before the restart runs.
 */
package com.welvetro.access.activities;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.model.provisioning.ProvisioningModel;

import java.io.StringReader;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.EpgCallback;

/**
 * Answer of the provisioning for the chosen location: the provisioning is saved and the screen
 * restarts the app (ActivityDispatchTask kind 7, then LocationChangeRestart), or the failure
 * message is shown (ArgDispatchTask kind 14).
 */
class LocationProvisioningCallback implements EpgCallback {
    final ResetFranchiseActivity activity;
    final Handler handler;
    ProvisioningModel model;

    LocationProvisioningCallback(ResetFranchiseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        try {
            model = (ProvisioningModel) new Gson().fromJson(new StringReader(response), TypeToken.get(ProvisioningModel.class));
            AppPrefs.saveProvisioning(activity.getApplicationContext(), model);
            handler.post(new ActivityDispatchTask(this, 7));
        } catch (Exception e) {
            AppLogger.logException(e);
            // A parse or save error takes the same failure path as a failed request; the exception
            // message is passed on as it is, even when null.
            handler.post(new ArgDispatchTask(14, this, e.getMessage()));
        }
    }

    @Override
    public void onFailure(String message, int code, String url) {
        handler.post(new ArgDispatchTask(14, this, message));
    }

    static void runTask(LocationProvisioningCallback callback) {
        // The style model is cleared before the restart is posted, so the old location's style is
        // no longer held when the splash screen starts.
        SplashActivity.mStyleModel = null;
        callback.handler.post(new ActivityDispatchTask(new LocationChangeRestart(callback), 8));
    }

    static void handleMessage(LocationProvisioningCallback callback, String message) {
        callback.activity.showFailure(message);
    }
}
