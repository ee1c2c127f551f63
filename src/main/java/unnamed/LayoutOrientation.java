/*
 * Abstract helper that declares view measurement, padding, offset and child-handling operations
 * for subclasses, plus shared state: the layout manager or owner, lastLayoutStart and tempRect.
 * createHelper returns a new e for orientation 0 or a new f for orientation 1. The three
 * constructors set this state differently: the layout-manager one starts lastLayoutStart at
 * Integer.MIN_VALUE with a Rect, the LayoutOwner one at 0 with a ValueStore, and the first takes
 * both values from the caller.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class LayoutOrientation {

    public final Object layoutManager;

    /**
     * Integer.MIN_VALUE from the layout-manager constructor, 0 from the LayoutOwner one, or the
     * caller's value from the first constructor.
     */
    public int lastLayoutStart;

    /**
     * Typed Object because the constructors store a Rect, a ValueStore or any Comparable here.
     */
    public final Object tempRect;

    public LayoutOrientation(int lastLayoutStart, Comparable tempRect, Object layoutManager) {
        this.lastLayoutStart = lastLayoutStart;
        this.layoutManager = layoutManager;
        this.tempRect = tempRect;
    }

    public abstract void addDisappearingView(DatabaseConnection2 child);

    public abstract void removeView(DatabaseConnection2 child);

    public abstract int getViewEnd(View mViewToSelect);

    public abstract int getViewStart(View mViewToSelect);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getEndPadding();

    public abstract int getStartPadding();

    public abstract int getModeOffset();

    public abstract int getLayoutEnd();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract void offsetChildren(int amount);

    public static LayoutOrientation createHelper(androidx.recyclerview.widget.k layoutManager,
                                                 int orientation) {
        switch (orientation) {
            case 0:
                return new androidx.recyclerview.widget.e(layoutManager);
            case 1:
                return new androidx.recyclerview.widget.f(layoutManager);
            default:
                // Other orientation values reach this logging call and then the null return after
                // the switch, so callers have to handle null.
                ErrorLogger.i("invalid orientation");
        }
        return null;
    }

    public abstract void measureChild(DatabaseConnection2 view);

    public abstract void layoutChild(DatabaseConnection2 view);

    public LayoutOrientation(androidx.recyclerview.widget.k layoutManager) {
        lastLayoutStart = (Integer.MIN_VALUE);
        tempRect =new Rect();
        this.layoutManager = layoutManager;
    }

    public LayoutOrientation(LayoutOwner owner) {
        lastLayoutStart = 0;
        tempRect = new ValueStore();
        this.layoutManager = owner;
    }

    public abstract void detachView(DatabaseConnection2 view);

    public abstract void recycleView(DatabaseConnection2 view);

    public abstract AnimationInfo getAnimationInfo(DatabaseConnection2 view);

    public abstract LayoutOrientation createSlicer(KeyPart child);
}
