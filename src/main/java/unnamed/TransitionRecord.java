/*
 * Plain mutable record grouping a transition with its name, view, captured values, window id and
 * animator; it has no behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class TransitionRecord {
    public String transitionName;
    public View transitionView;
    public TransitionValues transitionState;
    public WindowId windowId;
    public Transition transition;
    public Animator animator;
}
