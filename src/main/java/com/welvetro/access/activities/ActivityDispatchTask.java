package com.welvetro.access.activities;

/**
 * Runnable that calls one of several static runTask methods chosen by type; target must be an
 * instance of the class that matches the type or the cast throws ClassCastException.
 */
public final class ActivityDispatchTask implements Runnable {

    public final int type;
    public final Object target;

    public ActivityDispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        int type = this.type;
        Object target = this.target;
        // Any type other than 0 to 12 falls to the default branch, so an unknown type is treated
        // as SubscriptionActivity_3 rather than rejected.
        switch (type) {
            case 0:
                FullEPGActivity_1.runTask((FullEPGActivity_1) target);
                return;
            case 1:
                FullScreenEPGPlayerActivity_24.runTask((FullScreenEPGPlayerActivity_24) target);
                return;
            case 2:
                FullScreenEPGPlayerActivity_25.runTask((FullScreenEPGPlayerActivity_25) target);
                return;
            case 3:
                FullScreenEPGPlayerActivity_28.runTask((FullScreenEPGPlayerActivity_28) target);
                return;
            case 4:
                FullScreenEPGPlayerActivity_8.runTask((FullScreenEPGPlayerActivity_8) target);
                return;
            case 7:
                ResetFranchiseActivity_3.runTask((ResetFranchiseActivity_3) target);
                return;
            case 8:
                ResetFranchiseActivity_3_1.runTask((ResetFranchiseActivity_3_1) target);
                return;
            case 10:
                SubscriptionActivity_19.runTask((SubscriptionActivity_19) target);
                return;
            case 11:
                SubscriptionActivity_2.runTask((SubscriptionActivity_2) target);
                return;
            case 12:
                SubscriptionActivity_20.runTask((SubscriptionActivity_20) target);
                return;
            default:
                SubscriptionActivity_3.runTask((SubscriptionActivity_3) target);
                return;
        }
    }
}
