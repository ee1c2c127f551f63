/*
 * Adapts animator callbacks into an animating flag on the owner's target. A listener built with
 * kind 0 sets the flag on start, and one built with kind 1 clears it on end, so both must be
 * registered to cover a full run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationListener extends AnimatorListenerAdapter {
   public final int kind;
   public final AnimationHost owner;

   public AnimationListener(AnimationHost owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // Every kind other than 1 falls through to the adapter's empty end handler.
      switch(this.kind) {
         case 1:
            this.owner.target.setAnimating(false);
            break;
         default:
            super.onAnimationEnd(animator);
      }

   }

   @Override
   public void onAnimationStart(Animator animator) {
      // Every kind other than 0 falls through to the adapter's empty start handler.
      switch(this.kind) {
         case 0:
            this.owner.target.setAnimating(true);
            break;
         default:
            super.onAnimationStart(animator);
      }

   }
}
