/*
 * Runs one of two screens on a ShortCodeLoginActivity. Type 0 shows the approved screen, and every
 * other value shows the pending screen.
 */
package com.welvetro.access.activities;

public final class ShortCodeDispatchTask implements Runnable {

    public final int type;
    public final ShortCodeLoginActivity callback;

    public ShortCodeDispatchTask(ShortCodeLoginActivity callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    public final void run() {
        int type = this.type;
        ShortCodeLoginActivity callback = this.callback;
        switch (type) {
            case 0:
                callback.runApprovedScreen();
                return;
            default:
                callback.runPendingScreen();
                return;
        }
    }
}
