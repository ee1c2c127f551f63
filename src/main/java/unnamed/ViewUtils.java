/*
 * Holds a shared ViewHelper and a ViewFactory built reflectively at class load, plus a helper that
 * sets one visibility value on every View in a list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewUtils {
    public static final ViewHelper helper = new ViewHelper();
    public static final ViewFactory factory;

    static {
        ViewFactory viewFactory;
        try {
            // Any exception during construction leaves factory null, so code using it must handle
            // null.
            viewFactory = (ViewFactory) ViewFactoryImpl.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception e) {
            viewFactory = null;
        }
        factory = viewFactory;
    }

    public static final void setVisibilityAll(int i, ArrayList arrayList) {
        int size = arrayList.size();
        // Every element must be a View, or the cast throws ClassCastException.
        for (int i2 = 0; i2 < size; i2++) {
            ((View) arrayList.get(i2)).setVisibility(i);
        }
    }
}
