/*
 * Static helpers that keep no state. report and logThrowable both pass the throwable to
 * AppLogger.logException, while the string variants log a warning instead.
 */
package unnamed;

import java.net.URL;

/**
 * Shared error reporting of the app's screens and helpers: most calls log the problem and let the
 * caller go on; raise stops the caller with an IllegalStateException.
 */
public final class FragmentErrors {
    private FragmentErrors() {
    }

    public static void report(Throwable e) {
        AppLogger.logException(e);
    }

    public static void logThrowable(Throwable e) {
        AppLogger.logException(e);
    }

    public static void reportError(String message) {
        AppLogger.warn(message);
    }

    /**
     * The URL follows the message after a colon; for example, message "timeout" gives "timeout: "
     * followed by the URL's string form.
     */
    public static void reportUrlError(URL url, String message) {
        AppLogger.warn(message + ": " + url);
    }

    /** Throws "prefix + target + suffix", e.g. "Fragment X not attached to Activity". */
    public static void raise(Object target, String suffix, String prefix) {
        throw new IllegalStateException(prefix + target + suffix);
    }
}
