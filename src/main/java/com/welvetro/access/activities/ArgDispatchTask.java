/*
 * Pairs a target with one argument under an integer type code and, when run, hands both to the
 * handler that the type selects. Some handlers are static methods taking the target first; others
 * are instance methods on the target. Both the target and the argument are cast per branch. So the
 * producer must pair each type with the matching target class and argument class: a String
 * message, a model, a Bitmap, a Retrofit Response, an Exception or a RecyclerView.
 */
package com.welvetro.access.activities;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.provisioning.ResetFranchiseModel;
import com.welvetro.access.model.subscription.SubscriptionModel;
import com.welvetro.access.model.weather.WeatherNewModel;

import retrofit2.Response;

public final class ArgDispatchTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is type, target, argument, and run reads all three only when it executes.
     */
    public ArgDispatchTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        int kind = this.type;
        Object arg = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                FullEPGActivity.CustomScrollListener.applyScrollState((FullEPGActivity.CustomScrollListener) target, (RecyclerView) arg);
                return;
            case 1:
                CatchUpUrlCallback.handleResponse((CatchUpUrlCallback) target, (String) arg);
                return;
            // Types 3 and 5 run the same code, so either code shows the String argument as a
            // message on the InitialScreenActivity.
            case 3:
                ((InitialScreenActivity) target).showMessageToUser((String) arg);
                return;
            case 5:
                ((InitialScreenActivity) target).showMessageToUser((String) arg);
                return;
            case 7:
                ProvisioningCallback.handleProvisioning((ProvisioningCallback) target, (ProvisioningModel) arg);
                return;
            case 8:
                ProvisioningCallback.handleMessage((ProvisioningCallback) target, (String) arg);
                return;
            case 9:
                // The target is cast to MasterActivity.SubscriptionTvLandingAPICallBack, while the
                // static handler sits on TvLandingCallback. Type 9 carries a successful
                // SubscriptionModel, and type 10 carries the Exception from a failed call.
                TvLandingCallback.deliverSubscription((MasterActivity.SubscriptionTvLandingAPICallBack) target, (SubscriptionModel) arg);
                return;
            case 10:
                TvLandingCallback.deliverError((MasterActivity.SubscriptionTvLandingAPICallBack) target, (Exception) arg);
                return;
            case 11:
                MasterActivity.LoadQRCodeTask.showQRCode((MasterActivity.LoadQRCodeTask) target, (Bitmap) arg);
                return;
            case 12:
                ResetFranchiseCallback.handleMessage((ResetFranchiseCallback) target, (String) arg);
                return;
            case 13:
                ResetFranchiseCallback.handleResetFranchise((ResetFranchiseCallback) target, (ResetFranchiseModel) arg);
                return;
            case 14:
                LocationProvisioningCallback.handleMessage((LocationProvisioningCallback) target, (String) arg);
                return;
            case 16:
                // The argument is a raw Retrofit Response, so
                // SubscriptionChannelsCallback.handleResult does its own reading of the body and
                // status.
                SubscriptionChannelsCallback.handleResult((SubscriptionChannelsCallback) target, (Response) arg);
                return;
            // Types 2, 4, 6 and 15, every negative type and every type above 16 reach this branch.
            // Each of them needs a SubscriptionActivity.CustomScrollListener target and a
            // RecyclerView argument.
            default:
                SubscriptionActivity.CustomScrollListener.applyTopTitleUi((SubscriptionActivity.CustomScrollListener) target,
                        (RecyclerView) arg);
                return;
        }
    }
}
