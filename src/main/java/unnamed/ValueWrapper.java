/*
 * Immutable wrapper around a media3 FlagSet whose equality and hash code both come from the
 * wrapped set, so wrappers compare by flag contents.
 */
package unnamed;

import android.util.SparseBooleanArray;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class ValueWrapper {
  public final FlagSet value;

  // Runs once when the class is loaded.
  static {
    new SparseBooleanArray();
    Assertions.checkState(!false);
    Util.intToStringMaxRadix(0);
  }

  public ValueWrapper(FlagSet value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Only another ValueWrapper can be equal; the class is final, so no subclass can exist.
    if (!(obj instanceof ValueWrapper)) {
      return false;
    }

    final FlagSet otherValue = ((ValueWrapper) obj).value;
    return value.equals(otherValue);
  }

  @Override
  public final int hashCode() {
    return value.hashCode();
  }
}
