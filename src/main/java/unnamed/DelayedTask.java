/*
 * Three multiview steps picked by kind, all working on state the activity holds: the tile layout,
 * the index map and the overlay fragment slot.
 */
package unnamed;

import com.welvetro.access.R;
import com.welvetro.access.multiplayer.MultiPlayerActivity;

/**
 * Deferred steps of the multiview: kind 0 lays the tiles out again after one was added, kind 1
 * gives focus back to a tile once the controls have slid in, kind 2 opens the channel list once
 * the controls have slid out.
 */
public final class DelayedTask implements Runnable {
    private final MultiPlayerActivity activity;
    private final int kind;

    public DelayedTask(MultiPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // The layout is rebuilt from indexMap as it stands when this runs.
            activity.multiPlayerLayout.layoutChildren(activity.indexMap);
        } else if (kind == 1) {
            // With no tiles there is nothing to focus, so the lookup is skipped.
            if (activity.multiPlayerLayout.getChildCount() > 0) {
                // indexMap[0] is used as a child index, so it must be a valid position in the
                // layout.
                activity.multiPlayerLayout.getChildAt(activity.indexMap[0]).requestFocus();
            }
        } else {
            // Every kind other than 0 and 1 opens the list, replacing whatever the container held.
            // commitAllowingStateLoss lets the commit go through even after the activity saved its
            // state.
            activity.overlayFragment = new ChannelListFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, activity.overlayFragment).commitAllowingStateLoss();
        }
    }
}
