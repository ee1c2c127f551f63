/*
 * A FrameLayout placed in the overlay of overlayParent. It passes added children to the superclass
 * only while attached is set. When its last child is removed, it clears a tag on the parent, takes
 * itself out of the overlay and clears attached.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class GhostViewHolder extends FrameLayout {
    public boolean attached;
    public static final int ZERO = 0;
    public ViewGroup overlayParent;

    public GhostViewHolder(Context context) {
        super(context);
    }

    @Override
    public final void onViewAdded(View child) {
        if (this.attached) {
            super.onViewAdded(child);
            return;
        }
        // When detached, the child is not passed to super.onViewAdded; only an error is reported.
        ErrorLogger.report("This GhostViewHolder is detached!");
    }

    @Override
    public final void onViewRemoved(View child) {
        ViewGroup overlayParent2 = this.overlayParent;
        super.onViewRemoved(child);
        // The removed child may still be counted at this point, so both "only that child left" and
        // "no children" count as empty.
        if (getChildCount() == 1 && getChildAt(ZERO) == child || getChildCount() == 0) {
            overlayParent2.setTag(2131427890, (Object) null);
            overlayParent2.getOverlay().remove(this);
            this.attached = false;
        }
    }

    public static void collectAncestors(View v, ArrayList<View> ancestors) {
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            // Recursing before adding puts the root first and v last in the list.
            collectAncestors((View) parent, ancestors);
        }
        ancestors.add(v);
    }
}
