/*
 * Brings a card view's selected state back in line with its focus each time the view's layout
 * changes. A card laid out while focused therefore shows as selected, and one laid out without
 * focus does not.
 */
package unnamed;

import android.view.View;

/**
 * Layout listener of the presenters' card views (kind = the presenter's card kind): when a card is
 * laid out again, for example after being rebound, its selected look is brought back in line with
 * whether it holds focus.
 */
public final class CardLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;

    public CardLayoutListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean focused = view.hasFocus();
        // The state is written only on a mismatch, so a card that is already in step is left
        // untouched.
        if (view.isSelected() != focused) {
            view.setSelected(focused);
        }
    }
}
