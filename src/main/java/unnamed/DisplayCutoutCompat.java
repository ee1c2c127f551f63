/*
 * Wraps a platform DisplayCutout so that wrappers compare, hash and print by the cutout they hold.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutCompat {
    public final DisplayCutout displayCutout;

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (DisplayCutoutCompat.class != other.getClass()) {
            return false;
        } else {
            DisplayCutoutCompat that = (DisplayCutoutCompat)other;
            // Equality is delegated to the wrapped cutout, which must be non-null here and in
            // hashCode.
            return this.displayCutout.equals(that.displayCutout);
        }
    }

    @Override
    public final int	hashCode() {
        return this.displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.displayCutout + "}";
    }
}
