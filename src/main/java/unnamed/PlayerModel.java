/*
 * Extends the leanback MediaPlayerAdapter only to carry one public, mutable shuffle flag next to
 * the player.
 */
package unnamed;

import android.content.Context;

import androidx.leanback.media.MediaPlayerAdapter;

/**
 * MediaPlayer adapter of the playlist player (PlaybackController), with the playlist's shuffle
 * state: while shuffleEnabled, previous/next and the "Up Next" row follow the shuffled order.
 */
public final class PlayerModel extends MediaPlayerAdapter {
    /**
     * Defaults to false, so a new adapter starts in unshuffled order until a caller sets it.
     */
    public boolean shuffleEnabled;

    public PlayerModel(Context context) {
        super(context);
    }
}
