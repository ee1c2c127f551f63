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
        // as SubscriptionActivity$3 rather than rejected.
        switch (type) {
            case 0:
                FullEPGActivity$1.runTask((FullEPGActivity$1) target);
                return;
            case 1:
                FullScreenEPGPlayerActivity$24.runTask((FullScreenEPGPlayerActivity$24) target);
                return;
            case 2:
                FullScreenEPGPlayerActivity$25.runTask((FullScreenEPGPlayerActivity$25) target);
                return;
            case 3:
                FullScreenEPGPlayerActivity$28.runTask((FullScreenEPGPlayerActivity$28) target);
                return;
            case 4:
                FullScreenEPGPlayerActivity$8.runTask((FullScreenEPGPlayerActivity$8) target);
                return;
            case 5:
                HomeActivity$4.runTask((HomeActivity$4) target);
                return;
            case 6:
                InitialScreenActivity$3$1.runTask((InitialScreenActivity$3$1) target);
                return;
            case 7:
                ResetFranchiseActivity$3.runTask((ResetFranchiseActivity$3) target);
                return;
            case 8:
                ResetFranchiseActivity$3$1.runTask((ResetFranchiseActivity$3$1) target);
                return;
            case 9:
                SplashActivity$3.runTask((SplashActivity$3) target);
                return;
            case 10:
                SubscriptionActivity$19.runTask((SubscriptionActivity$19) target);
                return;
            case 11:
                SubscriptionActivity$2.runTask((SubscriptionActivity$2) target);
                return;
            case 12:
                SubscriptionActivity$20.runTask((SubscriptionActivity$20) target);
                return;
            default:
                SubscriptionActivity$3.runTask((SubscriptionActivity$3) target);
                return;
        }
    }
}
