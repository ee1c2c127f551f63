package com.welvetro.access.activities;

import com.welvetro.access.model.provisioning.ProvisioningModel;

/**
 * Runs one of three provisioning callbacks with the same model: type 0 loaded, type 1 updated, any
 * other value ready.
 */
public final class ProvisioningDispatchTask implements Runnable {

    public final int type;
    public final InitialScreenActivity$3 callback;
    public final ProvisioningModel model;

    public ProvisioningDispatchTask(InitialScreenActivity$3 callback, ProvisioningModel model, int type) {
        this.type = type;
        this.callback = callback;
        this.model = model;
    }

    public final void run() {
        int type = this.type;
        ProvisioningModel model = this.model;
        InitialScreenActivity$3 callback = this.callback;
        switch (type) {
            case 0:
                InitialScreenActivity$3.onProvisioningLoaded(callback, model);
                return;
            case 1:
                InitialScreenActivity$3.onProvisioningUpdated(callback, model);
                return;
            default:
                InitialScreenActivity$3.onProvisioningReady(callback, model);
                return;
        }
    }
}
