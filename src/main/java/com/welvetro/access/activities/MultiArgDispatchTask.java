/*
 * Holds an EpgCallback target and two untyped values, and when run passes them to a handler chosen
 * by the type code. Types 1 and 2 forward a String message and an EpgCallback to FavoriteCallback
 * or ProvisioningCallback. Every other type sends the target's status String and Integer to
 * ProgramInfoCallback.
 */
package com.welvetro.access.activities;

import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.short_code.GetShortCodePojo;

import retrofit2.Response;
import unnamed.EpgCallback;

public final class MultiArgDispatchTask implements Runnable {

    public final int type;
    public final EpgCallback target;
    public final Object first;
    public final Object second;

    /**
     * This constructor stores message as first and callback as second, which suits types 1 and 2,
     * where first is read as String and second as EpgCallback.
     */
    public MultiArgDispatchTask(EpgCallback target, EpgCallback callback, String message, int type) {
        this.type = type;
        this.target = target;
        this.second = callback;
        this.first = message;
    }

    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        EpgCallback target = this.target;
        switch (type) {
            case 1:
                FavoriteCallback.forwardResult((FavoriteCallback) target, (EpgCallback) second, (String) first);
                return;
            case 2:
                ProvisioningCallback.forwardResult((ProvisioningCallback) target, (EpgCallback) second, (String) first);
                return;
            // Reached by type 0 and every value except 1 and 2. It needs first to be a String and
            // second an Integer, so tasks for it come from the general constructor below.
            default:
                ProgramInfoCallback.handleStatus((ProgramInfoCallback) target, (String) first, (Integer) second);
                return;
        }
    }

    /**
     * Stores first and second in the order given, unlike the String constructor above, which puts
     * the message in first and the callback in second.
     */
    public MultiArgDispatchTask(EpgCallback target, Object first, Object second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
