package com.welvetro.access.activities;

public final class ShortCodeDispatchTask implements Runnable {

    public final int type;
    public final ShortCodeLoginActivity$3 callback;

    /**
     * Type 0 selects runTask; every other value selects runAlternateTask.
     */
    public ShortCodeDispatchTask(ShortCodeLoginActivity$3 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    public final void run() {
        int type = this.type;
        ShortCodeLoginActivity$3 callback = this.callback;
        switch (type) {
            case 0:
                ShortCodeLoginActivity$3.runTask(callback);
                return;
            default:
                ShortCodeLoginActivity$3.runAlternateTask(callback);
                return;
        }
    }
}
