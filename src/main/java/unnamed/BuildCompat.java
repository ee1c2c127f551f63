/*
 * Records once, at class load, whether the device runs API 28 or later.
 */
package unnamed;

import android.os.Build;

public abstract class BuildCompat {
  public static final boolean isApi28OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
}
