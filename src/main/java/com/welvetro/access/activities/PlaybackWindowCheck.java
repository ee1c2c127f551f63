/*
 * Checks whether the current time is still inside a start/end window held by the player activity.
 * run guards against missing timings and posts checkTimings to the UI thread. checkTimings turns
 * timings[0] and timings[1] into Dates, lets the activity adjust the end, and calls
 * handleOutOfRange when now falls outside. runTask calls checkTimings directly and skips the
 * guard.
 */
package com.welvetro.access.activities;

import java.util.Date;

import unnamed.AppLogger;

/**
 * Periodic task that calls handleOutOfRange once now is no longer inside the playback window.
 */
class PlaybackWindowCheck implements Runnable {
    final FullScreenEPGPlayerActivity playerActivity;

    public PlaybackWindowCheck(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity) {
        this.playerActivity = fullScreenEPGPlayerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs only when timings exist, but checkTimings reads two entries; a one-element array
        // throws there and is logged.
        if (this.playerActivity.getTimings() != null && this.playerActivity.getTimings().length > 0) {
            // The comparison and any handleOutOfRange reaction run on the main thread.
            this.playerActivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    PlaybackWindowCheck.this.checkTimings();
                }
            });
        }
    }

    private void checkTimings() {
        try {
            // Timings are passed to Date(long), so they are millisecond epoch values.
            Date date = new Date(this.playerActivity.getTimings()[0]);
            // The window end is moved by adjustForDelay before the comparison.
            Date adjustForDelay = this.playerActivity.adjustForDelay(new Date(this.playerActivity.getTimings()[1]));
            if (!this.playerActivity.isNowBetween(date, adjustForDelay)) {
                this.playerActivity.handleOutOfRange();
            }
        } catch (Exception e) {
            // Any failure, including null or short timings, is logged here and never reaches the
            // caller.
            AppLogger.logException(e);
        }
    }

    /** Entry for the UI-thread dispatch task: checks the playback window. */
    public static void runTask(PlaybackWindowCheck task) {
        // A null timings array throws inside checkTimings and is only logged.
        task.checkTimings();
    }
}
