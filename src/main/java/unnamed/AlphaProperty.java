/*
 * Adapts a Drawable's alpha to the Integer-typed android.util.Property interface: get boxes
 * getAlpha into an Integer, and set unboxes the value into setAlpha.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

public final class AlphaProperty extends Property {
    public static final AlphaProperty alphaProperty = new AlphaProperty(Integer.class, "drawableAlphaCompat");

    public AlphaProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        // Throws ClassCastException when the target object is not a Drawable.
        return Integer.valueOf(((Drawable) obj).getAlpha());
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        ((Drawable) obj).setAlpha(((Integer) obj2).intValue());
    }
}
