/*
 * Animation callback for a multiview tile that acts only on the end event. There it asks
 * MultiPlayerActivity to remove the player at the index captured at construction.
 */
package unnamed;

import android.view.animation.Animation;

import com.welvetro.access.multiplayer.MultiPlayerActivity;

/**
 * Removes a multiview tile once its fade-out animation has finished.
 */
public final class FadeOutListener implements Animation.AnimationListener {
    private final MultiPlayerActivity activity;
    private final int playerIndex;

    public FadeOutListener(MultiPlayerActivity activity, int playerIndex) {
        this.activity = activity;
        this.playerIndex = playerIndex;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal waits for the end of the animation, so the tile stays on screen for the whole
        // fade.
        activity.removePlayer(playerIndex);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
