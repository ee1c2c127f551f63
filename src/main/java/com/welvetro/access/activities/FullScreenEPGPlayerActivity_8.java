package com.welvetro.access.activities;

import java.util.Date;

import unnamed.AppLogger;

/**
 * Periodic task that calls handleOutOfRange once now is no longer inside the playback window.
 */
class FullScreenEPGPlayerActivity_8 implements Runnable {
    final FullScreenEPGPlayerActivity this$0;

    public FullScreenEPGPlayerActivity_8(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity) {
        this.this$0 = fullScreenEPGPlayerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs only when timings exist, but checkTimings reads two entries; a one-element array
        // throws there and is logged.
        if (this.this$0.getTimings() != null && this.this$0.getTimings().length > 0) {
            this.this$0.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    FullScreenEPGPlayerActivity_8.this.checkTimings();
                }
            });
        }
    }

    private void checkTimings() {
        try {
            Date date = new Date(this.this$0.getTimings()[0]);
            // The window end is moved by adjustForDelay before the comparison.
            Date adjustForDelay = this.this$0.adjustForDelay(new Date(this.this$0.getTimings()[1]));
            if (!this.this$0.isNowBetween(date, adjustForDelay)) {
                this.this$0.handleOutOfRange();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /** Entry for the UI-thread dispatch task: checks the playback window. */
    public static void runTask(FullScreenEPGPlayerActivity_8 task) {
        task.checkTimings();
    }
}
