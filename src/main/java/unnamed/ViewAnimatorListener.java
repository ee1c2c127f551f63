/*
 * Animator listener with two behaviours, chosen by constructor. Mode 0 targets a View and uses the
 * boolean as a show-or-hide choice: true makes the view visible at start, and false makes it
 * invisible at end. Mode 1 targets a ScrollBarController: it records cancellation, and at the end
 * it updates the controller according to the animator's final value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter  {

    public final int mode;

    public boolean cancelled;

    public final Object target;

    public ViewAnimatorListener(View view, boolean z) {
        super();
        this.mode = 0;
        this.cancelled = z;
        this.target = view;
    }

    public ViewAnimatorListener(ScrollBarController scrollBarController) {
        super();
        this.mode = 1;
        this.target = scrollBarController;
        this.cancelled = false;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1: {
                this.cancelled = true;
                return;
            }
            default: {
                super.onAnimationCancel(animator);
                return;
            }
        }

    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 1: {
                ScrollBarController scrollBarController = (ScrollBarController) this.target;
                // A cancelled run skips the state change and clears the flag, so the next run
                // starts fresh.
                if (this.cancelled) {
                    cancelled = false;
                } else if (((Float) scrollBarController.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    scrollBarController.animationState = 0;
                    scrollBarController.setState(0);
                } else {
                    scrollBarController.animationState = 2;
                    scrollBarController.recyclerView.invalidate();
                }
                return;
            }
            case 0: {
                // With the flag false, the view is set to INVISIBLE (4) once the animation ends.
                if (this.cancelled == false) {

                ((View) this.target).setVisibility(4);
                }

                return;
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1: {
                super.onAnimationStart(animator);
                return;
            }

            default: {
                // With the flag true, the view is made VISIBLE (0) as soon as the animation
                // starts.
                if (this.cancelled == true) {

                    ((View) this.target).setVisibility(0);
                }
                return;
            }
        }

    }
}
