/*
 * Holds a target and an integer kind; run casts the target to the class that the kind names and
 * passes it to that class's static runTask. Only kinds 5, 6 and 9 have a case. Any other kind
 * matches no case, and run returns without doing anything.
 */
package com.welvetro.access.activities;

/**
 * Runnable that calls one of several static runTask methods chosen by type; target must be an
 * instance of the class that matches the type or the cast throws ClassCastException.
 */
// Kinds of ActivityDispatchTask that nothing in the app constructs (the screens post lambdas instead); they reach classes javac names for anonymous classes and members absent from the tree (HomeActivity$4, InitialScreenActivity$3$1, SplashLogoTarget.runTask). Excluded from the build.
public final class ActivityDispatchTaskUnusedKinds implements Runnable {

    public final int type;
    public final Object target;

    public ActivityDispatchTaskUnusedKinds(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        int type = this.type;
        Object target = this.target;
        // Any type other than 0 to 12 falls to the default branch, so an unknown type is treated
        // as GuideRowsLayoutListener rather than rejected.
        switch (type) {
            // For example, kind 9 with a SplashLogoTarget calls SplashLogoTarget.runTask, while
            // kind 9 with any other target fails the cast.
            case 5:
                HomeActivity$4.runTask((HomeActivity$4) target);
                return;
            case 6:
                InitialScreenActivity$3$1.runTask((InitialScreenActivity$3$1) target);
                return;
            case 9:
                SplashLogoTarget.runTask((SplashLogoTarget) target);
                return;
        }
    }
}
