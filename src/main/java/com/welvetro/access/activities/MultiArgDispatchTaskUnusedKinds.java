/*
 * Runnable that carries a kind code, a target callback and two untyped arguments, and on run casts
 * them to the types that kind expects before handing them to a static handler. Kind 0 passes first
 * as a String and second as a ProvisioningModel; kind 3 passes first as a GetShortCodePojo and
 * second as a Response. Any other kind returns without doing anything. The Object constructor must
 * be used for both kinds, because the String constructor puts a callback where these casts expect
 * a model or a response.
 */
package com.welvetro.access.activities;

import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.short_code.GetShortCodePojo;

import retrofit2.Response;
import unnamed.EpgCallback;

/**
 * Runnable with two arguments whose meaning depends on type; the handler casts first and second
 * per branch.
 */
// Kinds 0 and 3 of MultiArgDispatchTask, which nothing in the app constructs; they reach classes javac names for anonymous classes that are not in the tree (InitialScreenActivity$3, ShortCodeLoginActivity$2). Excluded from the build.
public final class MultiArgDispatchTaskUnusedKinds implements Runnable {

    /**
     * Chooses the branch in run; it is fixed at construction and never changes.
     */
    public final int type;
    /**
     * Cast to the kind's own handler class, so a mismatched target throws ClassCastException in
     * run.
     */
    public final EpgCallback target;
    public final Object first;
    public final Object second;

    /**
     * This constructor stores message as first and callback as second, which suits types 1 and 2,
     * where first is read as String and second as EpgCallback.
     */
    public MultiArgDispatchTaskUnusedKinds(EpgCallback target, EpgCallback callback, String message, int type) {
        this.type = type;
        this.target = target;
        this.second = callback;
        this.first = message;
    }

    public final void run() {
        // Fields are read into locals once, so every branch uses the same snapshot.
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        EpgCallback target = this.target;
        switch (type) {
            case 0:
                // Type 0 reads second as a ProvisioningModel, so it must be built with the Object
                // constructor below.
                InitialScreenActivity$3.saveInitZipAndShowLocations((InitialScreenActivity$3) target, (String) first, (ProvisioningModel) second);
                return;
            case 3:
                // Type 3 also needs the Object constructor, since first must be a GetShortCodePojo
                // and second a Response.
                ShortCodeLoginActivity$2.handleShortCode((ShortCodeLoginActivity$2) target, (GetShortCodePojo) first, (Response) second);
                return;
        }
    }

    /**
     * Stores both arguments in their given order, which is the only layout the casts in run
     * accept.
     */
    public MultiArgDispatchTaskUnusedKinds(EpgCallback target, Object first, Object second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
