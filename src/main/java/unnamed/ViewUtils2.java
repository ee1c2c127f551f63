/*
 * Static entry point that forwards view bounds, transition alpha and horizontal offset changes to
 * one implementation chosen at class load: ViewUtilsApi29 on API 29 and above, ViewUtilsBase
 * otherwise. It also holds two IndexedProperty constants for translation alpha and clip bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils2 {

    /**
     * Public and not final, so reassigning it changes where every later call goes.
     */
    public static ViewUtilsBase implementation;

    public static final IndexedProperty translationAlphaProperty;

    public static final IndexedProperty clipBoundsProperty;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            implementation = new ViewUtilsApi29();
        } else {
            implementation = new ViewUtilsBase();
        }
        translationAlphaProperty = new IndexedProperty(25, Float.class, "translationAlpha");
        clipBoundsProperty = new IndexedProperty(26, Rect.class, "clipBounds");
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        implementation.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View v, float alpha) {
        implementation.setTransitionAlpha(v, alpha);
    }

    public static void setHorizontalOffset(View v, int offset) {
        implementation.setHorizontalOffset(v, offset);
    }
}
