package com.welvetro.access.activities;

/**
 * Stateless Runnable that always calls MasterActivity_1.runTask.
 */
public final class ActivityStaticTask implements Runnable {

    public final void run() {
        MasterActivity_1.runTask();
    }
}
