package com.welvetro.access.activities;

import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.short_code.GetShortCodePojo;

import retrofit2.Response;
import unnamed.ResponseCallback;

/**
 * Runnable with two arguments whose meaning depends on type; the handler casts first and second
 * per branch.
 */
public final class MultiArgDispatchTask implements Runnable {

    public final int type;
    public final ResponseCallback target;
    public final Object first;
    public final Object second;

    /**
     * This constructor stores message as first and callback as second, which suits types 1 and 2,
     * where first is read as String and second as ResponseCallback.
     */
    public MultiArgDispatchTask(ResponseCallback target, ResponseCallback callback, String message, int type) {
        this.type = type;
        this.target = target;
        this.second = callback;
        this.first = message;
    }

    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        ResponseCallback target = this.target;
        switch (type) {
            case 0:
                // Type 0 reads second as a ProvisioningModel, so it must be built with the Object
                // constructor below.
                InitialScreenActivity$3.saveInitZipAndShowLocations((InitialScreenActivity$3) target, (String) first, (ProvisioningModel) second);
                return;
            case 1:
                MasterActivity_16.forwardResult((MasterActivity_16) target, (ResponseCallback) second, (String) first);
                return;
            case 2:
                MasterActivity_6.forwardResult((MasterActivity_6) target, (ResponseCallback) second, (String) first);
                return;
            case 3:
                ShortCodeLoginActivity$2.handleShortCode((ShortCodeLoginActivity$2) target, (GetShortCodePojo) first, (Response) second);
                return;
            default:
                // Default branch unboxes nothing here but casts second to Integer, so second must
                // be an Integer or null.
                SubscriptionActivity_19.handleStatus((SubscriptionActivity_19) target, (String) first, (Integer) second);
                return;
        }
    }

    public MultiArgDispatchTask(ResponseCallback target, Object first, Object second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
