package unnamed;

import android.os.Build;

/**
 * The value is fixed once, when the class loads, from the running device's SDK level.
 */
public abstract class BuildFlags {
    // PendingIntent.FLAG_MUTABLE on API 31 and later
    public static final int pendingIntentFlags = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
