/*
 * Fixed corner size for Material shapes: the stored pixel value is returned whatever bounds are
 * given.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;
import com.google.android.material.shape.CornerSize;

public final class PixelSize implements CornerSize {
    public final float pixels;

    public PixelSize(float pixels) {
        this.pixels = pixels;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return this.pixels;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PixelSize)) {
            return false;
        } else {
            // Compares with float ==, so two distinct instances holding NaN are never equal.
            return this.pixels == ((PixelSize) obj).pixels;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.pixels)});
    }

    @Override
    public final String toString() {
        // Example: 12 pixels prints as "12.0px".
        return this.pixels + "px";
    }
}
