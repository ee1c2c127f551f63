package com.welvetro.access.activities;

/**
 * Stateless Runnable that always calls MasterActivity$1.runTask.
 */
public final class ActivityStaticTask implements Runnable {

    public final void run() {
        MasterActivity$1.runTask();
    }
}
