/*
 * A Leanback action that only carries its id; its handling is done by whoever receives the click.
 */
package unnamed;

import androidx.leanback.widget.Action;

/**
 * Skip-next action of the playlist player's controls (PlaybackController); the id is
 * R.id.action_next and the media "next" key selects it.
 */
public final class NextAction extends Action {

    public NextAction(long id) {
        super(id);
    }
}
