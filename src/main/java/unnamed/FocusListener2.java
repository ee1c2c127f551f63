/*
 * Registered as a global focus listener, so it sees every focus move in the window and keeps only
 * the moves that land inside rowView.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches focus moves for one browse row header: when a genre button of this row gains focus, its
 * index (the button's tag) becomes BrowseRowPresenter.focusedIndex, so a rebind keeps that button
 * focusable.
 */
public final class FocusListener2 implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final BrowseRowPresenter presenter;
    public final View rowView;

    public FocusListener2(BrowseRowPresenter presenter, View rowView) {
        this.presenter = presenter;
        this.rowView = rowView;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Skips focus leaving the window, views without a tag and views outside this row, so focus
        // in another row cannot overwrite the index through this listener.
        if (newFocus == null || newFocus.getTag() == null || !isInRow(newFocus)) {
            return;
        }
        try {
            // focusedIndex is static and shared by every row, so the latest tagged focus wins. A
            // tag that is not an integer string is logged and the previous index is kept.
            BrowseRowPresenter.focusedIndex = Integer.parseInt(newFocus.getTag().toString());
        } catch (NumberFormatException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Walks up the parent chain starting at the view's parent, so a view that is rowView itself
     * does not count as inside the row.
     */
    private boolean isInRow(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == rowView) {
                return true;
            }
        }
        return false;
    }
}
