package com.welvetro.access.activities;

/**
 * Stateless Runnable that always calls SessionCallsCancel.runTask.
 */
public final class ActivityStaticTask implements Runnable {

    public final void run() {
        SessionCallsCancel.runTask();
    }
}
