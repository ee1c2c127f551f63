/*
 * Only the action id is set here; the constructor gives the action no states or icons.
 */
package unnamed;

import androidx.leanback.widget.PlaybackControlsRow;

/**
 * Shuffle toggle of the playlist player's controls (PlaybackController): index 0 plays the list
 * in order, index 1 in the shuffled order.
 */
public final class ShuffleControl extends PlaybackControlsRow.MultiAction {

    public ShuffleControl(int id) {
        super(id);
    }
}
