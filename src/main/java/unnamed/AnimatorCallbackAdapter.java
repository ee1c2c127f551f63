/*
 * Routes Animator callbacks by kind to one of seven handlers, each casting target and extra to the
 * types its case expects. Kinds 1 and 4 pair work at start and end: kind 1 installs extra as a
 * reveal overlay drawable and clears it, and kind 4 adds the animator to a transition's running
 * list and removes it. Kind 5 forwards start, end and cancel to an AnimationCallbacks object.
 * Kinds 0, 2, 3 and every other value act only at the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.transition.Transition;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.navigation.NavigationView;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    /**
     * The type and role of target and extra depend on kind; a mismatch throws ClassCastException
     * in the callbacks.
     */
    public final Object target;
    public final int kind;
    public final Object extra;
    
    /**
     * Takes extra before target, unlike the other constructor; passing the objects in the wrong
     * order swaps what each case casts; overloadFlag is not stored.
     */
    public AnimatorCallbackAdapter(Object extra, Object target, boolean overloadFlag, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }
    
    public AnimatorCallbackAdapter(int kind, Object target, Object extra) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        switch (this.kind) {
            // Any kind outside 0..5 lands here and expects an InsetsAnimationController target and
            // a View extra.
            default: {
                final InsetsAnimationController mController = (InsetsAnimationController) this.target;
                // The fraction is forced to 1 before the end dispatch, so listeners see the
                // finished state.
                mController.impl.setFraction(1.0f);
                InsetsAnimationUtils.dispatchOnEnd((View)this.extra, mController);
                return;
            }
            case 0: {
                final DrawerLayout target = (DrawerLayout) this.target;
                // The drawer is closed without animation, then the scrim color is set again.
                target.closeDrawer((NavigationView) this.extra, false);
                target.setScrimColor(-1728053248);
                return;
            }
            case 1: {
                ((RevealView) this.target).setCircularRevealOverlayDrawable(null);
                return;
            }
            case 2: {
                final HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.extra;
                // currentAnimator is cleared before the state check, so a new animation can start
                // from this end callback; the view is hidden only in state 1 while it is still
                // visible.
                hideBottomViewOnScrollBehavior.currentAnimator = null;
                if (hideBottomViewOnScrollBehavior.currentState == 1 && ((View)this.target).getVisibility() == View.VISIBLE) {
                    ((View)this.target).setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 3: {
                final HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.extra;
                // Same handling as kind 2, for the other behavior type.
                hideViewOnScrollBehavior.currentAnimator = null;
                if (hideViewOnScrollBehavior.currentState == 1 && ((View)this.target).getVisibility() == View.VISIBLE) {
                    ((View)this.target).setVisibility(View.INVISIBLE);
                }
                return;
            }
            // Undoes the add made in onAnimationStart for kind 4, both in the map and in the
            // transition's list.
            case 4: {
                ((ObjectArrayMap)this.target).remove(animator);
                ((Transition)this.extra).mCurrentAnimators.remove(animator);
                return;
            }
            case 5: {
                ((AnimationCallbacks)this.target).onEnd();
                return;
            }
        }
    }
    
    @Override
    public void onAnimationStart(final Animator animator) {
        final int kind = this.kind;
        if (kind != 1) {
            if (kind != 4) {
                if (kind != 5) {
                    // The adapter's own start callback does nothing, so kinds 0, 2, 3 and others
                    // take no start action.
                    super.onAnimationStart(animator);
                }
                else {
                    ((AnimationCallbacks)this.target).onStart();
                }
            }
            else {
                ((Transition)this.extra).mCurrentAnimators.add(animator);
            }
        }
        else {
            ((RevealView) this.target).setCircularRevealOverlayDrawable((Drawable) this.extra);
        }
    }
    
    @Override
    public void onAnimationCancel(final Animator animator) {
        final int kind = this.kind;
        // Only kind 5 reacts to cancel; Animator.cancel also calls onAnimationEnd, so its onEnd
        // follows onCancel.
        if (kind != 5) {
            super.onAnimationCancel(animator);
        }
        else {
            ((AnimationCallbacks)this.target).onCancel();
        }
    }
}
