/*
 * Wraps one target object and an integer type code in a Runnable; when run, it passes the target
 * to the static runTask method of the class the type selects. Each branch casts the target, so it
 * must be an instance of the class its type names. If it is not, the run throws
 * ClassCastException, not the constructor.
 */
package com.welvetro.access.activities;

public final class ActivityDispatchTask implements Runnable {

    public final int type;
    public final Object target;

    /**
     * The argument order here is target then type, unlike ArgDispatchTask, which takes type first.
     */
    public ActivityDispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        int type = this.type;
        Object target = this.target;
        // Any type other than 0 to 12 falls to the default branch, so an unknown type is treated
        // as GuideRowsLayoutListener rather than rejected.
        switch (type) {
            case 0:
                FullEPGTimelineCheck.runTask((FullEPGTimelineCheck) target);
                return;
            case 1:
                CatchUpUrlCallback.runTask((CatchUpUrlCallback) target);
                return;
            case 2:
                CatchUpProgramCallback.runTask((CatchUpProgramCallback) target);
                return;
            case 3:
                ProtectedChannelPinCallback.runTask((ProtectedChannelPinCallback) target);
                return;
            case 4:
                PlaybackWindowCheck.runTask((PlaybackWindowCheck) target);
                return;
            case 7:
                LocationProvisioningCallback.runTask((LocationProvisioningCallback) target);
                return;
            case 8:
                LocationChangeRestart.runTask((LocationChangeRestart) target);
                return;
            case 10:
                ProgramInfoCallback.runTask((ProgramInfoCallback) target);
                return;
            case 11:
                SubscriptionGuideTick.runTask((SubscriptionGuideTick) target);
                return;
            case 12:
                SubscriptionChannelsCallback.runTask((SubscriptionChannelsCallback) target);
                return;
            // Types 5, 6 and 9 have no case of their own, so they reach this branch as well.
            default:
                GuideRowsLayoutListener.runTask((GuideRowsLayoutListener) target);
                return;
        }
    }
}
