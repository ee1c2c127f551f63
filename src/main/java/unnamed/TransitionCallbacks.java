/*
 * Callbacks for each stage of a transition's lifecycle, plus two signals without arguments for
 * readiness and for when transitions finish.
 */
package unnamed;

import androidx.transition.Transition;

public interface TransitionCallbacks {

    void onTransitionsFinished();

    void onTransitionStart(Transition transition);

    void onTransitionEnd(Transition transition);

    void onTransitionCancel(Transition transition);

    void onTransitionPause(Transition transition);

    void onTransitionResume(Transition transition);

    void onTransitionReady();

}
