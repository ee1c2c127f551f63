/*
 * Forwards a focused card to one of two activity methods; kind 0 selects forwardItemClick.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.activities.YFActivity;

/**
 * Card focus of the free-access rows of YFActivity: the focused movie's trailer is scheduled, for
 * the landing rows (kind 0) and for the genre-filtered rows (kind 1).
 */
public final class ViewListener implements CardFocusListener {
    public final YFActivity activity;
    public final int kind;

    public ViewListener(YFActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCardFocused(View card) {
        // Every non-zero kind takes the filtered-trailer path, not only 1.
        if (kind == 0) {
            activity.forwardItemClick(card);
        } else {
            activity.applyFilterTrailer(card);
        }
    }
}
