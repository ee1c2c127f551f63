/*
 * Runs the app's background checks as an Android service that owns one static scheduled pool of
 * three threads, shared through the static instance and scheduler fields. On a first creation it
 * builds the pool, starts a profile fetch when a login username is stored, and requests a
 * login-data refresh with a subscription check. It also compares today with the stored EPG base
 * date: if the day has changed it runs the EPG task at once, otherwise it schedules it a few
 * minutes later. The static schedule helpers need onCreate to have built the pool first, and they
 * quietly do nothing once the pool is shut down.
 */
package com.welvetro.access.comman;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.welvetro.access.activities.MasterActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ScheduledTask;
import unnamed.SubscriptionCheckTask;
import unnamed.TaskRunnable;

public class BackgroundServices extends Service {
    /**
     * Holds this instance so it can be handed to tasks; it stays null on a duplicate instance.
     */
    public BackgroundServices service = null;
    /**
     * Set only by a non-duplicate onCreate and cleared by onDestroy or shutdownInstance, so a
     * non-null value means some instance owns the current scheduler.
     */
    public static BackgroundServices instance;
    public static ScheduledExecutorService scheduler;
    /**
     * Set by a duplicate onCreate and cleared by the next onDestroy, which then skips shutting the
     * pool that the first instance still uses.
     */
    public static boolean isDuplicateInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // A second instance marks itself so that onDestroy leaves the shared scheduler alone
        if (BackgroundServices.instance != null) {
            isDuplicateInstance = true;
            stopSelf();
            return;
        }
        service = this;
        BackgroundServices.instance = this;

        // A new pool replaces the static scheduler on each create that is not a duplicate; the
        // duplicate path above returns before reaching here.
        scheduler = Executors.newScheduledThreadPool(3);

        getProfile();

        Calendar current_calendar = Calendar.getInstance();
        Calendar epg_Base_data = Calendar.getInstance();
        epg_Base_data.setTimeInMillis(AppPrefs.getLongPref(this, "EPG_base_Date"));
        Format formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        AppLogger.debug("BackgroundService created");

        // Takes the difference between the two values returned by resetToMidnight, in
        // milliseconds.
        long mDateDifference = MasterActivity.resetToMidnight(current_calendar) - MasterActivity.resetToMidnight(epg_Base_data);
        // One day is 86,400,000 ms, which fits in an int; 172,800,000 gives 2, and any part of a
        // day is cut off. A base date in the future gives zero or less and takes the scheduled
        // path.
        int dayDifference = (int) (mDateDifference / (1000 * 60 * 60 * 24));
        AppLogger.info("Background Service: EPG Base Time =>" + formatter.format(epg_Base_data.getTimeInMillis()) + " Current Day =>" + formatter.format(current_calendar.getTimeInMillis()) + " dayDifference=" + dayDifference);
        if (dayDifference >= 1) {
            AppLogger.debug("Checking EPG & Channel version from background service");
            // A new day runs the EPG task at once on its own single-thread executor instead of
            // waiting in the shared scheduler.
            Executors.newSingleThreadExecutor().execute(new ScheduledTask(service, 1));
        } else {
            scheduleEpgCheck();
        }


        AppLogger.debug("BackgroundService -> checkSubscription()");
        ((MyApplication) getApplication()).refreshLoginData(new SubscriptionCheckTask(service, 6));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }


    public void scheduleEpgCheck() {
        if (scheduler.isShutdown()) return;
        Random rnd = new Random();
        // nextInt(4) yields 0 to 3, so the delay is 6 to 9 minutes.
        int delay = 6 + rnd.nextInt(4);
        AppLogger.debug("CheckEPGVersion Delay=" + delay);
        scheduler.schedule(new ScheduledTask(this, 0), delay, TimeUnit.MINUTES);
    }

    /**
     * Static, so the service is passed in explicitly; it uses the same 6 to 9 minute window as the
     * EPG check.
     */
    public static void scheduleSubscriptionCheck(BackgroundServices service) {
        if (scheduler.isShutdown()) return;
        Random rnd = new Random();
        int delay = 6 + rnd.nextInt(4);
        AppLogger.debug("CheckSubscription Delay=" + delay);
        scheduler.schedule(new ScheduledTask(service, 2), delay, TimeUnit.MINUTES);
    }

    public static void scheduleProfileCheck(BackgroundServices service) {
        if (scheduler.isShutdown()) return;
        Random rnd = new Random();
        // Gives 3 to 5 minutes, shorter than the other two checks.
        int delay = 3 + rnd.nextInt(3);
        AppLogger.debug("Profile Delay=" + delay);
        scheduler.schedule(new ScheduledTask(service, 3), delay, TimeUnit.MINUTES);
    }

    public void getProfile() {
        AppLogger.debug("BackgroundService -> getProfile()");
        // An empty username, or any failure reading it, ends here, so no profile task starts for a
        // user who is not logged in.
        try {
            if (AppPrefs.getStringPref(this, "LOGIN_USERNAME").isEmpty()) {
                AppLogger.debug("BackgroundService -> getProfile return");
                return;
            }
        } catch (Exception e) {
            AppLogger.error(e);
            return;
        }

        // The Handler is bound to the main looper, so anything the task posts through it runs on
        // the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new TaskRunnable(17, this, handler));
    }


    public static void shutdownInstance() {
        if (instance != null) {
            AppLogger.debug("BackgroundService stopped");
            // Calls onDestroy directly, which shuts the pool down and stops the service; instance
            // is then cleared again here.
            instance.onDestroy();
            instance = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug("BackgroundService -> onDestroy() isDuplicateInstance=" + isDuplicateInstance);
        if (isDuplicateInstance) {
            isDuplicateInstance = false;
            return;
        }
        try {
            AppLogger.debug("BackgroundService -> onDestroy() scheduler=" + scheduler);
            if (scheduler != null) {
                // shutdownNow interrupts running tasks and drops queued ones, and after this the
                // schedule helpers return early.
                scheduler.shutdownNow();
            }

        } catch (Exception e) {
            AppLogger.error(e);
        }

        instance = null;
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            // Uses shutdown instead of shutdownNow, so running tasks finish. By
            // ScheduledThreadPoolExecutor's default policy, delayed tasks already queued still
            // run, but no new ones can be scheduled. Unlike onDestroy, this leaves instance set.
            if (scheduler != null && !scheduler.isTerminated())
                scheduler.shutdown();
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }

}
