/*
 * Passes a view's long press to its owner and returns false, so the press is reported as not
 * consumed.
 */
package unnamed;

import android.view.View;

public final class LongClickRelay implements View.OnLongClickListener {
    public final LongPressOwner owner;

    public LongClickRelay(LongPressOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.handleLongPress();
        return false;
    }
}
