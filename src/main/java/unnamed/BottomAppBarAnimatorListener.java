/*
 * Reacts to animation start and end events for a BottomAppBar, with one listener class serving
 * several animations chosen by the mode given at construction. Each callback switches on that mode
 * and works on the bar's fields directly: modes 1 and 2 clear state when their animation ends,
 * mode 0 may call E when its animation starts, and any other mode forwards the start event to K0
 * and shifts the attached floating action button.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final int mode;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, int i) {
        this.mode = i;
        this.bottomAppBar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        int i = this.mode;
        BottomAppBar bottomAppBar = this.bottomAppBar;
        switch (i) {
            case 1: {
                int ignored = BottomAppBar.M0;
                bottomAppBar.r0 = null;
                return;
            }
            case 2: {
                int ignored = BottomAppBar.M0;
                // Mode 2's end clears E0, the same flag that mode 0's start checks before calling
                // E, so a later mode-0 start can reach that call again.
                bottomAppBar.E0 = false;
                bottomAppBar.s0 = null;
                return;
            }
            default:
                // Every mode except 1 and 2, mode 0 included, ends with the adapter's default
                // handling.
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.mode;
        BottomAppBar bottomAppBar = this.bottomAppBar;
        switch (i) {
            case 0:
                if (!bottomAppBar.E0) {
                    bottomAppBar.E(bottomAppBar.t0, bottomAppBar.F0);
                    return;
                }
                return;
            case 1: {
                int ignored = BottomAppBar.M0;
                return;
            }
            case 2: {
                int ignored = BottomAppBar.M0;
                return;
            }
            default:
                bottomAppBar.K0.onAnimationStart(animator);
                View view = bottomAppBar.A();
                // Only a FloatingActionButton returned by A() is moved; any other view, or null,
                // leaves the translation as it was.
                FloatingActionButton floatingActionButton = view instanceof FloatingActionButton ? (FloatingActionButton) view : null;
                if (floatingActionButton != null) {
                    floatingActionButton.setTranslationX(BottomAppBar.v(bottomAppBar));
                    return;
                }
                return;
        }
    }
}
