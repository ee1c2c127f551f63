/*
 * Holds a kind, a target and one argument; run casts both the target and the argument by kind and
 * passes them to the static handler that the kind names. Only kinds 2, 4, 6 and 15 have a case,
 * and any other kind does nothing. The constructor takes the kind first, unlike
 * ActivityDispatchTaskUnusedKinds, which takes the target first.
 */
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
// Kinds of ArgDispatchTask that nothing in the app constructs (the screens post lambdas instead); they reach classes javac names for anonymous classes and members absent from the tree (HomeActivity$3, InitialScreenActivity$4, LoadQRCodeTask.showQRCode of the log-in screens). Excluded from the build.
public final class ArgDispatchTaskUnusedKinds implements Runnable {

    /**
     * Public and final: set once by the constructor and read by run.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public ArgDispatchTaskUnusedKinds(int type, Object target, Object argument) {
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
            case 2:
                HomeActivity$3.handleWeather((HomeActivity$3) target, (WeatherNewModel) arg);
                return;
            case 4:
                InitialScreenActivity$4.handleProvisioning((InitialScreenActivity$4) target, (ProvisioningModel) arg);
                return;
            // Kinds 6 and 15 both deliver a Bitmap to showQRCode and differ only in the
            // LoadQRCodeTask class the target is cast to.
            case 6:
                LoginActivity.LoadQRCodeTask.showQRCode((LoginActivity.LoadQRCodeTask) target, (Bitmap) arg);
                return;
            case 15:
                ShortCodeLoginActivity.LoadQRCodeTask.showQRCode((ShortCodeLoginActivity.LoadQRCodeTask) target, (Bitmap) arg);
                return;
        }
    }
}
