package com.welvetro.access.activities;

import android.content.Intent;

/**
 * Last step of a location change: the splash screen starts with the new provisioning and the
 * reset screen closes.
 */
class ResetFranchiseActivity_3_1 {
    final ResetFranchiseActivity_3 callback;

    ResetFranchiseActivity_3_1(ResetFranchiseActivity_3 callback) {
        this.callback = callback;
    }

    static void runTask(ResetFranchiseActivity_3_1 step) {
        ResetFranchiseActivity activity = step.callback.activity;
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("startupSteps", step.callback.model.isInit_startupsteps());
        intent.putExtra("isProvisionalAPICalled", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
