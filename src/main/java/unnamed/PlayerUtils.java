/*
 * Static helper that tears down a media3 Player; any exception is logged and reported as a false
 * result instead of being thrown.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

/**
 * Player helpers.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * Stops and releases the player and detaches it from its view; answers whether that succeeded.
     */
    public static boolean releasePlayer(Player player, PlayerView playerView) {
        try {
            // Playback is paused and stopped before the view drops the player, and release comes
            // last; a throw at any step skips the steps after it.
            player.setPlayWhenReady(false);
            player.stop();
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            player.release();
            return true;
        } catch (Exception e) {
            AppLogger.logException(e);
            return false;
        }
    }
}
