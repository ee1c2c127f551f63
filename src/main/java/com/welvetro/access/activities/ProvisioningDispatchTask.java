/*
 * Applies a ProvisioningModel to an InitialScreenActivity when run. Type 0 updates the
 * startup-step visibility, and type 1 applies the view. Any other type first moves the activity to
 * step 1.
 */
package com.welvetro.access.activities;

import com.welvetro.access.model.provisioning.ProvisioningModel;

public final class ProvisioningDispatchTask implements Runnable {

    public final int type;
    public final InitialScreenActivity callback;
    public final ProvisioningModel model;

    public ProvisioningDispatchTask(InitialScreenActivity callback, ProvisioningModel model, int type) {
        this.type = type;
        this.callback = callback;
        this.model = model;
    }

    public final void run() {
        int type = this.type;
        ProvisioningModel model = this.model;
        InitialScreenActivity callback = this.callback;
        switch (type) {
            case 0:
                callback.applyStartupStepsVisibility(model);
                return;
            case 1:
                callback.applyView(model);
                return;
            // currentStep and the zip code focus are set before applyView, so the view is built
            // for step 1.
            default:
                callback.currentStep = 1;
                callback.focusZipCodeField();
                callback.applyView(model);
                return;
        }
    }
}
