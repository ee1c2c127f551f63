/*
 * Holds either a loaded typeface with result code 0, or a null typeface with the given result
 * code.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult {
    public final int resultCode;
    public final Typeface typeface;

    public TypefaceResult(int n) {
        this.typeface = null;
        this.resultCode = n;
    }

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }
}
