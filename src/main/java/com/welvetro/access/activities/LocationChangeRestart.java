/*
 * Restarts the app at the splash screen once the new location's provisioning is saved. Clear-task
 * flags remove every earlier screen, the extras pass on the model's startup-steps flag and mark
 * provisioning as already called, and the reset screen finishes.
 */
package com.welvetro.access.activities;

import android.content.Intent;

/**
 * Last step of a location change: the splash screen starts with the new provisioning and the
 * reset screen closes.
 */
class LocationChangeRestart {
    final LocationProvisioningCallback callback;

    LocationChangeRestart(LocationProvisioningCallback callback) {
        this.callback = callback;
    }

    static void runTask(LocationChangeRestart step) {
        ResetFranchiseActivity activity = step.callback.activity;
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("startupSteps", step.callback.model.isInit_startupsteps());
        intent.putExtra("isProvisionalAPICalled", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
