/*
 * Schedules StillWatchTask runs for an activity on a two-thread scheduled executor and can dismiss
 * an AlertDialog. scheduleStillWatch first cancels any pending show and dismiss tasks, then reads
 * preferences. If the don't-ask-again flag is set and its stored timestamp plus reset delay is
 * still in the future, a task is scheduled for when that period ends. Otherwise the flag is
 * cleared and a task is scheduled after the configured still-watching delay, unless that delay is
 * zero. cancelAll cancels both futures and shuts the executor down; the next scheduleStillWatch
 * creates a new executor.
 */
package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class StillWatchController {

    public final Activity activity;
    /**
     * Pending scheduled tasks. scheduleStillWatch cancels and clears each one before scheduling a
     * new task.
     */
    public ScheduledFuture showFuture = null, dismissFuture = null;
    /**
     * Set to null by cancelAll and recreated lazily by scheduleStillWatch.
     */
    public ScheduledExecutorService scheduler = null;

    public long lastTimestamp = 0;

    public AlertDialog dialog = null;
    public TextView messageView;
    public DialogListener listener = null;

    public StillWatchController(MasterActivity activity) {
        this.scheduler = Executors.newScheduledThreadPool(2);
        this.activity = activity;
    }

    /**
     * Cancels the pending dismiss task only when a dialog exists; with no dialog, the dismiss
     * future is left as is.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            if (dismissFuture != null) {
                dismissFuture.cancel(true);
                dismissFuture = null;
            }
        }
    }

    public final void scheduleStillWatch() {
        if (showFuture != null) {
            showFuture.cancel(true);
            showFuture = null;
        }
        if (dismissFuture != null) {
            dismissFuture.cancel(true);
            dismissFuture = null;
        }
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(2);
        }
        final Activity a = activity;
        // When don't-ask-again is on, the task is postponed until the stored timestamp plus the
        // reset delay has passed.
        boolean dontAsk = AppPrefs.getBooleanPref(a, "KEY_DONT_ASK_AGAIN");
        AppLogger.log("Still Watch Feature's Don't Ask Again " + dontAsk);
        if (dontAsk) {
            long milliSecondsDontAsk = PreferenceManager.getDefaultSharedPreferences(a != null ? a : MyApplication.instance.getApplicationContext()).getLong("KEY_DONT_ASK_AGAIN_TIMESTEMP", 0);
            long dontAskDelay = PreferenceManager.getDefaultSharedPreferences(a != null ? a : MyApplication.instance.getApplicationContext()).getLong("KEY_RESET_DONT_ASK_AGAIN_DELAY", 0);
            AppLogger.log("Still Watch Feature's Don't Ask Again Time" + milliSecondsDontAsk + dontAskDelay);
            // Both values must be non-zero. A missing timestamp or delay clears the flag and falls
            // through to the normal delay.
            if (milliSecondsDontAsk != 0 && dontAskDelay != 0) {
                long postTime = milliSecondsDontAsk + dontAskDelay;
                Format format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
                AppLogger.log("Still Watch Feature's Don't Ask Again selected " + format.format(Long.valueOf(postTime)) + " " + format.format(Long.valueOf(System.currentTimeMillis())));
                // Example: timestamp 1,000,000 and delay 600,000 give postTime 1,600,000. At
                // current time 1,200,000, the task is scheduled 400,000 ms later.
                if (System.currentTimeMillis() < postTime) {
                    postTime = postTime - System.currentTimeMillis();
                    AppLogger.log("Still Watch Feature's Don't Ask Again selected so start handler skipped " + postTime);

                    // Returns here, so the normal still-watching delay is not also scheduled.
                    showFuture = scheduler.schedule(new StillWatchTask(this, 0), postTime, TimeUnit.MILLISECONDS);
                    return;
                } else {
                    // The period has expired, so the flag is cleared and the normal delay below
                    // applies.
                    AppPrefs.putBooleanPref(a, "KEY_DONT_ASK_AGAIN", false);
                }
            } else {
                AppLogger.log("Still Watch Feature's Don't Ask Again Time" + milliSecondsDontAsk + dontAskDelay);

                AppPrefs.putBooleanPref(a, "KEY_DONT_ASK_AGAIN", false);
            }

        }
        // The stored int is used as milliseconds; zero turns scheduling off entirely.
        long duration = AppPrefs.getIntPref(a, "KEY_STILL_WATCHING_DELAY");
        if (duration == 0) {
            AppLogger.log("Still Watch Feature is disable due to duration is 0");
            return;
        }
        if (scheduler != null && !scheduler.isShutdown()) {
            showFuture = scheduler.schedule(new StillWatchTask(this, 1), duration, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Futures are cancelled with interruption but not cleared, and the dialog is not dismissed.
     * Any exception raised during shutdown is logged rather than thrown.
     */
    public final void cancelAll() {
        try {
            if (showFuture != null) {
                showFuture.cancel(true);
            }
            if (dismissFuture != null) {
                dismissFuture.cancel(true);
            }
            if (scheduler != null) {
                scheduler.shutdownNow();
                scheduler = null;
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }
}
