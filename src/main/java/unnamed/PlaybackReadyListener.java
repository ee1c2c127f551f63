/*
 * Player callback whose behaviour depends on kind. Kind 0 starts playback once the glue reports it
 * is prepared. Kind 1 advances the playlist when a movie ends. Other kinds do nothing.
 */
package unnamed;

import androidx.leanback.media.PlaybackGlue;

import com.welvetro.access.fragment.PlaybackVideoFragment;

/**
 * Player callbacks of the playlist player's glue (PlaybackController); kind picks the target.
 * Kind 0 (a PlaybackController): starts playback once the glue is prepared, then removes itself.
 * Kind 1 (a PlaybackVideoFragment): when a movie ends, the next one of the playlist plays and the
 * "Up Next" row follows it.
 */
public final class PlaybackReadyListener extends PlaybackGlue.PlayerCallback {
    public final Object target;
    public final int kind;

    public PlaybackReadyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPreparedStateChanged(PlaybackGlue glue) {
        if (kind == 0 && glue.isPrepared()) {
            // Removed before play so later prepared-state changes cannot start playback again.
            glue.removePlayerCallback(this);
            ((PlaybackController) target).play();
        }
    }

    @Override
    public void onPlayCompleted(PlaybackGlue glue) {
        if (kind == 1) {
            PlaybackVideoFragment fragment = (PlaybackVideoFragment) target;
            // The next item starts before focus moves, so focusSelectedPosition sees the new
            // position.
            fragment.playbackPresenter.playNext();
            fragment.focusSelectedPosition();
        }
    }
}
