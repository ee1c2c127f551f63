/*
 * A ChangeBounds transition that gives each animator it creates a start delay chosen for its
 * target view. The delay is looked up by view instance first, then by view id, then by the view's
 * class name, and is 0 when none matches. Animators with no end values or no end view keep their
 * own delay.
 */
package unnamed;

import android.animation.Animator;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public final class DelayedChangeBounds extends ChangeBounds {

    /**
     * Delays keyed by View instance, checked first. Values must be Integers or the cast fails.
     */
    public final HashMap viewDelays = new HashMap();
    /**
     * Delays keyed by view id. The lookup uses -1 as "no entry", so a stored -1 falls through to
     * the class lookup.
     */
    public final SparseIntArray idDelays = new SparseIntArray();
    /**
     * Delays keyed by fully qualified class name, checked last.
     */
    public final HashMap classDelays = new HashMap();

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
        if (animator != null) {
            if (endValues != null) {
                View target = endValues.view;
                if (target != null) {
                    Object delay = viewDelays.get(target);
                    int delayMillis;
                    if (delay != null) {
                        delayMillis = ((Integer) delay).intValue();
                    } else {
                        // Example: with no instance entry and id 42 mapped to 150, the animator
                        // starts after 150 ms.
                        delay = Integer.valueOf(idDelays.get(target.getId(), -1));
                        if (!((Integer) delay).equals(-1)) {
                            delayMillis = ((Integer) delay).intValue();
                        } else {
                            Object delay2 = classDelays.get(target.getClass().getName());
                            if (delay2 != null) {
                                delayMillis = ((Integer) delay2).intValue();
                            } else {
                                delayMillis = 0;
                            }
                        }
                    }
                    animator.setStartDelay(delayMillis);
                }
            }
        }
        return animator;
    }
}
