/*
 * Accessibility delegate bound to a VerticalGridView. It exposes an AccessibilityActionHolder,
 * built over this object, as its compat accessibility delegate.
 */
package unnamed;

import androidx.leanback.widget.VerticalGridView;

public final class VerticalGridHolder
extends AccessibilityDelegate {
    public final VerticalGridView gridView;
    public final Presenter presenter;
    public final AccessibilityActionHolder delegate;

    public VerticalGridHolder(VerticalGridView verticalGridView) {
        super(verticalGridView);
        // Copies the inherited basePresenter field, which is available once the superclass
        // constructor has run.
        this.presenter = basePresenter;
        this.delegate = new AccessibilityActionHolder(this, 6);
        this.gridView = verticalGridView;
    }

    @Override
    public final AccessibilityDelegateCompat getAccessibilityDelegate() {
        return this.delegate;
    }
}
