package unnamed;

import android.util.SparseBooleanArray;

public final class ValueWrapper {
  public final BitFlags value;

  // Runs once when the class is loaded.
  static {
    new SparseBooleanArray();
    Checks.checkState(!false);
    PlatformUtil.toRadixString(0);
  }

  public ValueWrapper(BitFlags value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ValueWrapper)) {
      return false;
    }

    final BitFlags otherValue = ((ValueWrapper) obj).value;
    return value.equals(otherValue);
  }

  @Override
  public final int hashCode() {
    return value.hashCode();
  }
}
