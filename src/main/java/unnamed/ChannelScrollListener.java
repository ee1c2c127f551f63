/*
 * Keeps the owning fragment's adapter informed of whether the channel grid is moving by setting
 * its flag on every scroll-state change. On each scroll step it posts ChannelLoadTask kind 12 with
 * this listener, so the focus work runs after the current layout pass.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the channel grid of an embedded guide (kind 0: EpgFragment, kind 1:
 * EpgGuideFragment): keeps the adapter's scrolling flag and, after a programmatic scroll, gives
 * focus to the row at focusPosition once it is laid out (ChannelLoadTask kind 12).
 */
public final class ChannelScrollListener extends RecyclerView.OnScrollListener {
    private final int kind;
    private final Object owner;
    /**
     * -1 means there is no row to focus. The posted task reads it together with pendingFocus.
     */
    public int focusPosition = -1;
    public boolean pendingFocus = false;

    public ChannelScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Both dragging and settling count as scrolling. Only IDLE clears the flag.
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        // Kind 0 expects an EpgFragment owner, and any other kind expects an EpgGuideFragment. A
        // null adapter is skipped.
        if (kind == 0) {
            ChannelAdapter adapter = ((EpgFragment) owner).channelAdapter;
            if (adapter != null) {
                adapter.isScrolling = scrolling;
            }
        } else {
            RightScrollSync adapter = ((EpgGuideFragment) owner).channelAdapter;
            if (adapter != null) {
                adapter.isScrolling = scrolling;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Posted once per scroll callback, so a long scroll queues many of these tasks.
        recyclerView.post(new ChannelLoadTask(12, this, recyclerView));
    }
}
