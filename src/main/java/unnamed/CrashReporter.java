/*
 * Sends crash data to Firebase Crashlytics. Every static entry point ends in report, which records
 * a non-fatal exception. An instance is meant to be installed as the default uncaught-exception
 * handler: it tags the thread, records and logs the crash, then passes it down the chain.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash reports over Crashlytics. The static methods record a caught exception as a
 * non-fatal report; an instance is the process's uncaught-exception handler, which records the
 * crash and then hands it to the handler that was installed before it.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final int kind;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashReporter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        // Read when the object is built, so the chain ends at whatever handler was the default at
        // that moment. If no default was set, this is null.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static FirebaseCrashlytics getInstance() {
        return FirebaseCrashlytics.getInstance();
    }

    /**
     * All the static aliases below call this, so every path records a non-fatal through the same
     * instance.
     */
    public static void report(Throwable e) {
        getInstance().recordException(e);
    }

    public static void recordException(Throwable e) {
        report(e);
    }

    public static void reportException(Throwable e) {
        report(e);
    }

    public static void logException(Throwable e) {
        report(e);
    }

    public static void log(Throwable e) {
        report(e);
    }

    public static void record(Throwable e) {
        report(e);
    }

    public static void recordError(Throwable e) {
        report(e);
    }

    public static void recordWarning(Throwable e) {
        report(e);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The thread name is set as a custom key before the report, so it goes out with this
        // crash.
        getInstance().setCustomKey("thread", thread.getName());
        report(e);
        AppLogger.logException(e);
        // With no earlier handler, the crash is only recorded and logged and is not passed on.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
