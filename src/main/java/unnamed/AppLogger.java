/*
 * Routes every logging method through write, which takes an Android priority and turns the
 * argument into text. Several names share one priority: log, debug and logDebug use DEBUG; info,
 * logInfo and logMessage use INFO; warn and logWarning use WARN; and the error, logError and
 * logException methods use ERROR.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: messages and caught exceptions go to logcat under one tag. A Throwable is
 * logged with its stack trace; anything else by its string form.
 */
public final class AppLogger {
    public static final String TAG = "WelvetroAccess";

    private AppLogger() {
    }

    public static void log(Object message) {
        write(Log.DEBUG, message);
    }

    public static void debug(Object message) {
        write(Log.DEBUG, message);
    }

    public static void logDebug(Object message) {
        write(Log.DEBUG, message);
    }

    public static void info(Object message) {
        write(Log.INFO, message);
    }

    public static void logInfo(Object message) {
        write(Log.INFO, message);
    }

    public static void logMessage(Object message) {
        write(Log.INFO, message);
    }

    public static void warn(Object message) {
        write(Log.WARN, message);
    }

    public static void logWarning(Object message) {
        write(Log.WARN, message);
    }

    public static void error(Object error) {
        write(Log.ERROR, error);
    }

    public static void logError(Object error) {
        write(Log.ERROR, error);
    }

    public static void logException(Throwable e) {
        write(Log.ERROR, e);
    }

    /** Logs the exception and hands it to the crash reports. */
    public static void report(Throwable e) {
        write(Log.ERROR, e);
        // The log line is written first, so the stack trace reaches logcat even if reporting
        // throws.
        CrashReporter.report(e);
    }

    private static void write(int priority, Object message) {
        // A Throwable gives its full stack trace, and String.valueOf turns a null message into the
        // text "null" instead of throwing.
        String text = message instanceof Throwable
                ? Log.getStackTraceString((Throwable) message)
                : String.valueOf(message);
        Log.println(priority, TAG, text);
    }
}
