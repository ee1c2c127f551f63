/*
 * Runnable that hands the row view captured at construction to
 * BrowseRowPresenter.setRowButtonsFocusable. The result depends only on that row view.
 */
package unnamed;

import android.view.View;

/**
 * Posted when a genre button of a browse row gains focus (kind 3): makes all six buttons of that
 * row focusable again after a bind limited focus to one of them.
 */
public final class FocusTask implements Runnable {
    public final Object owner;
    public final View rowView;
    public final int kind;

    public FocusTask(Object owner, View rowView, int kind) {
        this.owner = owner;
        this.rowView = rowView;
        this.kind = kind;
    }

    @Override
    public void run() {
        BrowseRowPresenter.setRowButtonsFocusable(rowView);
    }
}
