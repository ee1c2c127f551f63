package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Attaches a non-drawing overlay view as the first child of a ViewGroup and feeds the overlay's
 * window-inset updates and inset animations back into this holder. The holder keeps the group's
 * solid background color and two inset values that start at zero.
 */
public final class ViewHolder {
    public final InsetsOverlayView overlayView;
    public final ArrayList items = new ArrayList();
    public InsetValues currentInterpolator = InsetValues.ZERO;
    public InsetValues activeInterpolator = InsetValues.ZERO;
    public int backgroundColor;

    public ViewHolder(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        // Only a solid ColorDrawable background gives a color. Any other background, or none,
        // leaves it at 0.
        this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        InsetsOverlayView overlay = new InsetsOverlayView(this, viewGroup.getContext(), viewGroup);
        this.overlayView = overlay;
        // With drawing turned off, the overlay receives insets and layout without painting
        // anything.
        overlay.setWillNotDraw(true);
        LoadErrorPolicy layoutListener = new LoadErrorPolicy(this, 27);
        WeakHashMap weakHashMap = ViewSupport.viewRegistry;
        ViewSupportApi21.setInsetsListener(overlay, layoutListener);
        ViewSupport.setAnimationCallback(overlay, new InsetsAnimationCallback(this));
        // Index 0 places the overlay first, behind every existing child in drawing order.
        viewGroup.addView(overlay, 0);
    }
}
