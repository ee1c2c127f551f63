/*
 * Scroll listener whose mode picks one of two behaviours for the object in target: mode 0 tells a
 * ControlsFragment once when its list comes to rest, and mode 2 recomputes, on every scroll, which
 * bars of a ScrollBarController show and where their thumbs sit. Any other mode does nothing in
 * either callback. The target is cast on each call, so its type must match the mode.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Copies of library scroll listeners once merged into ScrollDispatcher: mode 0 is leanback BrowseSupportFragment's wait-for-idle listener, mode 2 RecyclerView FastScroller's listener; both reach private library members (excluded from the build).
public final class ScrollDispatcherLibraryKinds extends RecyclerView.OnScrollListener {
    /**
     * Picks the behaviour; only 0 and 2 do anything.
     */
    public final int mode;
    public final Object target;

    public ScrollDispatcherLibraryKinds(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (mode) {
            case 0:
                // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling states are ignored.
                if (i == 0) {
                    // Detaches on the first idle, so each registration yields at most one settle
                    // callback.
                    ArrayList arrayList = recyclerView.mScrollListeners;
                    if (arrayList != null) {
                        // Removal goes through the listener list field directly, not through
                        // removeOnScrollListener.
                        arrayList.remove(this);
                    }
                    ControlsFragment controlsFragment = (ControlsFragment) target;
                    // With skipIdleCallback set the listener still detaches, but onScrollSettled
                    // is not called.
                    if (!controlsFragment.skipIdleCallback) {
                        // This runs after the listener has already removed itself, so it is called
                        // at most once per registration.
                        controlsFragment.onScrollSettled();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (mode) {
            case 2: {
                ScrollBarController controller = (ScrollBarController) target;
                // Offsets come from recyclerView, while ranges and track lengths come from
                // controller.scrollView.
                int scrollX = recyclerView.computeHorizontalScrollOffset();
                int scrollY = recyclerView.computeVerticalScrollOffset();
                // minThumb is the shortest track that may carry a bar, in both directions.
                int trackLength = controller.minThumb;
                int verticalRange = controller.scrollView.computeVerticalScrollRange();
                // verticalTrackLength and horizontalTrackLength are the track sizes the thumbs are
                // scaled to.
                int range = controller.verticalTrackLength;
                // A bar shows only when content exceeds its track and the track is at least
                // minThumb long.
                controller.verticalVisible = verticalRange - range > 0 && range >= trackLength;
                int horizontalRange = controller.scrollView.computeHorizontalScrollRange();
                int range2 = controller.horizontalTrackLength;
                boolean horizontalVisible = horizontalRange - range2 > 0 && range2 >= trackLength;
                controller.horizontalVisible = horizontalVisible;
                boolean verticalVisible = controller.verticalVisible;
                // Neither bar is needed: fall back to state 0, calling setState only on a change.
                if (!verticalVisible && !horizontalVisible) {
                    if (controller.state != 0) {
                        controller.setState(0);
                    }
                } else {
                    if (verticalVisible) {
                        float length = range;
                        // Offset is the thumb centre. Example: track 400, range 2000, scroll 0:
                        // (200 + 0) * 400 / 2000 = 40, length min(400, 160000 / 2000) = 80, so the
                        // thumb spans 0 to 80.
                        controller.verticalThumbOffset = (int) (((length / 2.0f) + scrollY) * length / verticalRange);
                        controller.verticalThumbLength = Math.min(range, (range * range) / verticalRange);
                    }
                    if (controller.horizontalVisible) {
                        float length2 = range2;
                        // Same sums as the vertical bar, using the horizontal track and range;
                        // e.g. track 600, range 1200, scroll 300: offset (300 + 300) * 600 / 1200
                        // = 300, length min(600, 360000 / 1200) = 300.
                        controller.horizontalThumbOffset = (int) (((length2 / 2.0f) + scrollX) * length2 / horizontalRange);
                        controller.horizontalThumbLength = Math.min(range2, (range2 * range2) / horizontalRange);
                    }
                    int state = controller.state;
                    // Only states 0 and 1 move to 1; any other state is left as it is.
                    if (state == 0 || state == 1) {
                        controller.setState(1);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
