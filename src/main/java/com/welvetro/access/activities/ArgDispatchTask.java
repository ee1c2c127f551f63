package com.welvetro.access.activities;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.provisioning.ResetFranchiseModel;
import com.welvetro.access.model.subscription.SubscriptionModel;
import com.welvetro.access.model.weather.WeatherNewModel;

import retrofit2.Response;

/**
 * Runnable carrying one argument to a static handler picked by type; both target and argument are
 * cast per branch, so each type fixes their runtime classes.
 */
public final class ArgDispatchTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public ArgDispatchTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        int kind = this.type;
        Object arg = this.argument;
        Object target = this.target;
        // Handlers take String, model, Bitmap, RecyclerView, Exception or ApiResult depending on
        // type; a wrongly typed argument throws ClassCastException at run time, not at
        // construction.
        switch (kind) {
            case 0:
                FullEPGActivity.CustomScrollListener.applyScrollState((FullEPGActivity.CustomScrollListener) target, (RecyclerView) arg);
                return;
            case 1:
                FullScreenEPGPlayerActivity_24.handleResponse((FullScreenEPGPlayerActivity_24) target, (String) arg);
                return;
            case 3:
                ((InitialScreenActivity) target).showMessageToUser((String) arg);
                return;
            case 5:
                ((InitialScreenActivity) target).showMessageToUser((String) arg);
                return;
            case 7:
                MasterActivity_6.handleProvisioning((MasterActivity_6) target, (ProvisioningModel) arg);
                return;
            case 8:
                MasterActivity_6.handleMessage((MasterActivity_6) target, (String) arg);
                return;
            case 9:
                // Types 9 and 10 share the same target class; 9 delivers the loaded subscription
                // and 10 the failure, so the argument is a SubscriptionModel or an Exception
                // respectively.
                MasterActivity_9.deliverSubscription((MasterActivity.SubscriptionTvLandingAPICallBack) target, (SubscriptionModel) arg);
                return;
            case 10:
                MasterActivity_9.deliverError((MasterActivity.SubscriptionTvLandingAPICallBack) target, (Exception) arg);
                return;
            case 11:
                MasterActivity.LoadQRCodeTask.showQRCode((MasterActivity.LoadQRCodeTask) target, (Bitmap) arg);
                return;
            case 12:
                ResetFranchiseActivity_2.handleMessage((ResetFranchiseActivity_2) target, (String) arg);
                return;
            case 13:
                ResetFranchiseActivity_2.handleResetFranchise((ResetFranchiseActivity_2) target, (ResetFranchiseModel) arg);
                return;
            case 14:
                ResetFranchiseActivity_3.handleMessage((ResetFranchiseActivity_3) target, (String) arg);
                return;
            case 16:
                SubscriptionActivity_20.handleResult((SubscriptionActivity_20) target, (Response) arg);
                return;
            // Every type above 16, or a negative one, ends here, so the argument must then be a
            // RecyclerView.
            default:
                SubscriptionActivity.CustomScrollListener.applyTopTitleUi((SubscriptionActivity.CustomScrollListener) target,
                        (RecyclerView) arg);
                return;
        }
    }
}
