/*
 * Mirrors the horizontal scroll of the shared guide recycler onto the time bar and every other
 * attached row, guarded by a static flag against re-entry.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the rows of the mini guide in step: when the focused row scrolls sideways, the time bar and
 * every other attached row move by the same amount, and the offset is kept for rows bound later.
 */
public final class ProgramScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Static, so it covers all instances; set while the scrollBy calls below run, it stops their
     * own onScrolled callbacks from scrolling the rows again.
     */
    private static boolean syncing;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only the recycler in sharedGuideRecycler drives the sync; dy is ignored.
        if (syncing || recyclerView != ScrollStateHolder.sharedGuideRecycler) {
            return;
        }
        syncing = true;
        try {
            if (ScrollStateHolder.guideRecycler != null) {
                ScrollStateHolder.guideRecycler.scrollBy(dx, 0);
            }
            for (Object row : ScrollStateHolder.attachedRecyclers) {
                if (row != recyclerView) {
                    ((RecyclerView) row).scrollBy(dx, 0);
                }
            }
        } finally {
            // Cleared in finally so an exception from one row cannot leave syncing stuck on.
            syncing = false;
        }
        if (dx == 0) {
            return;
        } else {
            ScrollStateHolder.viewportWidth += dx;
        }
    }
}
