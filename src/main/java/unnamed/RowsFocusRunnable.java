/*
 * Runnable that restores focus on a free-access rows screen, falling back from the last focused
 * card to the rows grid.
 */
package unnamed;

import android.view.View;

/**
 * Posted to a free-access rows screen (kind 0 after Back scrolled a row to its start, kind 1 after
 * returning from a detail screen): focus goes to the last selected card, or else to the rows.
 */
public final class RowsFocusRunnable implements Runnable {
    public final FreeAccessFragment fragment;
    public final int kind;

    public RowsFocusRunnable(FreeAccessFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        View target = fragment.lastFocusedView;
        // The grid is used only when no card was remembered and the rows fragment exists; if
        // neither gives a view, focus is left where it is.
        if (target == null && fragment.getRowsSupportFragment() != null) {
            target = fragment.getRowsSupportFragment().getVerticalGridView();
        }
        if (target != null) {
            target.requestFocus();
        }
    }
}
