/*
 * Transition listener that, when a transition ends, is cancelled or is paused, passes itself to
 * the transition, hides target and makes every view in hiddenViews visible.
 */
package unnamed;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class HideViewOnTransitionEnd implements TransitionCallbacks {
    public final View target;
    public final ArrayList hiddenViews;

    @Override
    public final void onTransitionEnd(Transition transition) {
        // End, cancel and pause all take one path, so the views are switched however the
        // transition stops. Running it twice repeats the same visibility settings.
        this.onTransitionCancel(transition);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        transition.F(this);
        // 8 is View.GONE, so target also gives up its layout space.
        this.target.setVisibility(8);
        ArrayList views = this.hiddenViews;
        int i = 0;

        // 0 is View.VISIBLE. The list is walked by index in its stored order.
        for(int size = views.size(); i < size; ++i) {
            ((View)views.get(i)).setVisibility(0);
        }

    }

    /**
     * Start removes this listener from the transition and adds it again.
     */
    @Override
    public final void onTransitionStart(Transition transition) {
        transition.F(this);
        transition.c(this);
    }

    /**
     * Resume, ready and finished deliberately change nothing.
     */
    @Override
    public final void onTransitionResume(Transition transition) {

    }

    @Override
    public final void onTransitionReady() {

    }

    @Override
    public final void onTransitionPause(Transition transition) {
        this.onTransitionCancel(transition);
    }

    @Override
    public final void onTransitionsFinished() {
    }

    public HideViewOnTransitionEnd(View target, ArrayList hiddenViews) {
        super();
        this.target = target;
        this.hiddenViews = hiddenViews;
    }
}
