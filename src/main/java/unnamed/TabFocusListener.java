/*
 * Restyles a live-TV tab as its focus changes, leaving the look to the hosting activity: gaining
 * focus applies the focus style and losing it restores the normal one.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Focus styling of the four tabs of the hospitality live-TV tab (index 0 to 3).
 */
public final class TabFocusListener implements View.OnFocusChangeListener {
    private final LiveTVFragment fragment;
    private final int index;

    public TabFocusListener(LiveTVFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The view must be a LinearLayout, or the cast throws.
            fragment.activity.setLiveTVFocusStyle((LinearLayout) view);
        } else {
            fragment.activity.setLiveTVNormalStyle((LinearLayout) view);
        }
    }
}
