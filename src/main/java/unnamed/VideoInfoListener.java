/*
 * Mirrors MediaPlayer buffering state into a PlayerModel. MEDIA_INFO_BUFFERING_START (701) sets
 * buffering and MEDIA_INFO_BUFFERING_END (702) clears it, and each then calls refresh.
 */
package unnamed;

import android.media.MediaPlayer;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final PlayerModel player;

    public VideoInfoListener(final PlayerModel player) {
        this.player = player;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        final PlayerModel player = this.player;
        if (what == 701) {
            player.buffering = true;
            player.refresh();
            return true;
        }
        if (what == 702) {
            player.buffering = false;
            player.refresh();
            return true;
        }
        // Returning false for any other code tells MediaPlayer the info was not handled.
        return false;
    }
}
