/*
 * Runs one delayed focus step on the SNavigationActivity, picked by the kind fixed at
 * construction. The grid and button steps check their views for null first, so they do nothing
 * when a view is absent.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.snavigation.SNavigationActivity;

/**
 * Delayed focus work of the side-navigation home. 0 and 5: focus goes back to the content shown
 * (after returning from a detail screen). 1: the first search result takes focus (retry while the
 * grid was empty). 2, 3 and 4: the primary button becomes focusable again after focus was kept on
 * a row card.
 */
public final class NavigationRunnable implements Runnable {
    public final SNavigationActivity activity;
    public final int kind;

    public NavigationRunnable(SNavigationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 5:
                activity.restoreFocus();
                return;
            case 1:
                // Kind 1 does nothing while appGrid is null or has no first child yet.
                View first = activity.appGrid == null ? null : activity.appGrid.getChildAt(0);
                if (first != null) {
                    first.requestFocus();
                }
                return;
            // Reached by 2, 3 and 4, and also by any other kind except 0, 1 and 5.
            default:
                if (activity.primaryButton != null) {
                    activity.primaryButton.setFocusable(true);
                }
        }
    }
}
