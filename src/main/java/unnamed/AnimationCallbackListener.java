/*
 * Relays Animation.AnimationListener callbacks to one of two kinds of target, chosen by the type
 * given at construction. Type 0 reacts only to the end of an animation, calling j(true) on its
 * target. Any other type treats the target as a MediaRouteChooser: it raises the controller's
 * animating flag on start, and on end clears it and then refreshes.
 */
package unnamed;

import android.view.animation.Animation;

public final class AnimationCallbackListener implements Animation.AnimationListener {
    public final Object target;
    /**
     * Fixed at construction, it decides how each callback casts target, so a target of the other
     * class fails with ClassCastException at the first cast.
     */
    public final int type;

    public AnimationCallbackListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void onAnimationEndHandler(Animation animation) {
    }

    private final void onAnimationRepeatHandler(Animation animation) {
    }

    private final void onAnimationStartHandler(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                ((androidx.mediarouter.app.d) this.target).j(true);
                return;
            default:
                MediaRouteController mediaRouteController = ((MediaRouteChooser) this.target).controller;
                // The flag is cleared before refresh is called, so the refresh sees the animation
                // as over.
                mediaRouteController.animating = false;
                mediaRouteController.refresh();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 0:
                return;
            default:
                ((MediaRouteChooser) this.target).controller.animating = true;
                return;
        }
    }
}
