/*
 * A zero-size view group that hides its children from everything except its own drawing pass.
 * getChildCount reports zero unless drawingChildren is set, layout requests and layout do nothing,
 * and children are drawn only when at least one of them is marked conditional.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public class ConditionalChildrenGroup extends ViewGroup {

    public boolean drawingChildren;

    public ConditionalChildrenGroup(Context context) {
        super(context);
        // With clipping off, children can draw outside this group's zero-size bounds.
        setClipChildren(false);
        setTag(R.id.Divider, Boolean.TRUE);
    }

    /**
     * Draws the unwrapped view of childWrapper through ViewGroup.drawChild.
     */
    public final void drawChild(ChildWrapper childWrapper, ConditionalChild conditionalChild, long drawingTime) {
        super.drawChild(WrapperHelper.unwrap(childWrapper), conditionalChild, drawingTime);
    }

    // Children are only reported while drawing, and only if one of them asks to be drawn.
    @Override public void dispatchDraw(Canvas canvas) {
        // Uses super.getChildCount because this class's own count is zero outside drawing.
        for (int i = 0, size = super.getChildCount(); i < size; i++) {
            View view = getChildAt(i);
            // Every child is cast to ConditionalChild; any other view type throws.
            if (((ConditionalChild)view).conditional) {
                drawingChildren = true;
                // The finally block clears the flag even if drawing throws, so the count returns
                // to zero.
                try {
                    super.dispatchDraw(canvas);
                } finally {
                    drawingChildren = false;
                }
                return;
            }
        }
    }

    @Override public final void requestLayout() {
    }

    @Override public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override public int getChildCount() {
        return drawingChildren ? super.getChildCount() : 0;
    }
}
