/*
 * Two-state leanback multi-action; the id passed in identifies it among the player's other control
 * actions.
 */
package unnamed;

import androidx.leanback.widget.PlaybackControlsRow;

/**
 * Favourite toggle of the playlist player's controls (PlaybackController): index 0 offers "add to
 * favourites", index 1 "remove from favourites" for the movie playing.
 */
public final class FavoriteAction extends PlaybackControlsRow.MultiAction {

    public FavoriteAction(int id) {
        super(id);
    }
}
