/*
 * Overrides leanback's focus search only for upward moves. Returning null for every other
 * direction lets the frame use its normal search.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

/**
 * Focus search of a browse screen's frame (kind 2): moving up out of the rows lands on the given
 * title view; other directions keep the default search.
 */
public final class FocusSearchHandler implements BrowseFrameLayout.OnFocusSearchListener {
    public final View titleView;
    public final int kind;

    public FocusSearchHandler(View titleView, int kind) {
        this.titleView = titleView;
        this.kind = kind;
    }

    @Override
    public View onFocusSearch(View focused, int direction) {
        // The title must be shown and must not already hold focus. So pressing up on the title
        // itself falls back to the default search instead of returning the title again.
        if (direction == View.FOCUS_UP && titleView != null && titleView.isShown() && focused != titleView) {
            return titleView;
        }
        return null;
    }
}
