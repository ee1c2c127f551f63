/*
 * Runnable built for each focus change with the new focus state. Only the focused state changes
 * anything.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Posted to a card row after one of its cards changed focus: while a card is focused the row and
 * its parent stop clipping children, so the focus zoom of the card is drawn whole.
 */
public final class GridFocusTask implements Runnable {
    public final HorizontalGridView grid;
    public final boolean focused;
    public final int kind;

    public GridFocusTask(HorizontalGridView grid, boolean focused, int kind) {
        this.grid = grid;
        this.focused = focused;
        this.kind = kind;
    }

    @Override
    public void run() {
        // An unfocused state changes nothing, so once clipping is turned off for a row and its
        // parent, it stays off.
        if (!focused) {
            return;
        }
        grid.setClipChildren(false);
        grid.setClipToPadding(false);
        if (grid.getParent() instanceof ViewGroup) {
            ((ViewGroup) grid.getParent()).setClipChildren(false);
        }
    }
}
