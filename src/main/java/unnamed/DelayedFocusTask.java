/*
 * Two focus steps on the section browser, picked by kind: kind 0 focuses the first grid child, and
 * any other kind makes the primary button focusable again.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.hospitality.FreeAccessActivity;

/**
 * Delayed focus work of the hospitality section browser. Kind 0: the first search result takes
 * focus (retry while the result grid was empty). Other kinds (after the menu closed or Back): the
 * primary button becomes focusable again, after focus was kept on a row card.
 */
public final class DelayedFocusTask implements Runnable {
    public final FreeAccessActivity activity;
    public final int kind;

    public DelayedFocusTask(FreeAccessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // getChildAt(0) is the first laid-out child, so an empty grid or a missing recycler
            // gives null and the step does nothing.
            View first = activity.gridRecycler == null ? null : activity.gridRecycler.getChildAt(0);
            if (first != null) {
                first.requestFocus();
            }
            return;
        }
        // Only focusability is restored here; focus itself is not moved.
        if (activity.primaryButton != null) {
            activity.primaryButton.setFocusable(true);
        }
    }
}
