/*
 * Transition listener whose behaviour is fixed by the constructor used. In mode 0 it hides and
 * shows target as the transition pauses and resumes. At the end it unregisters itself, removes the
 * ghost drawn for the view in holder, then clears two tags on that view. In mode 1 the end
 * callback removes the finished transition from the list that the ObjectArrayMap keeps for the
 * listener's sceneRoot, then unregisters itself.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class TransitionGhostListener extends TransitionListenerAdapter {

    public Object holder;
    public Object target;
    public final int mode;

    public TransitionGhostListener(SceneTransitionListener listener, ObjectArrayMap wrapperMap) {
        super();
        this.mode = 1;
        this.target = listener;
        this.holder = wrapperMap;
    }

    /**
     * The no-argument form leaves holder and target null; the mode 0 callbacks cast and use both,
     * so they must be assigned first.
     */
    public TransitionGhostListener() {
        super();
        this.mode = 0;
    }

    @Override
    public void onTransitionPause(Transition transition) {
        switch (mode) {
            case 0:
                ((GhostTargetView) target).setVisibility(4);
                break;
            default:
                break;
        }
    }


    @Override
    public final void onTransitionEnd(Transition transition) {
        View view;
        switch (mode) {
            case 0:
                transition.removeListener(this);
                view = (View) holder;
                if (Build.VERSION.SDK_INT == 28) {
                    // On API 28 the ghost is removed through the hidden removeGhost method.
                    boolean fetched = GhostViewReflection.removeGhostFetched;
                    // The lookup runs only once: the flag is set even when the method is not
                    // found, so later calls skip reflection and see a null method.
                    if (!fetched) {
                        try {
                            GhostViewReflection.fetchGhostViewClass();
                            Method declaredMethod = GhostViewReflection.ghostViewClass.getDeclaredMethod("removeGhost", View.class);
                            GhostViewReflection.removeGhostMethod = declaredMethod;
                            declaredMethod.setAccessible(true);
                        } catch (NoSuchMethodException e) {
                            Log.i("GhostViewApi21", "Failed to retrieve removeGhost method", e);
                        }
                        GhostViewReflection.removeGhostFetched = true;

                    }
                    Method method = GhostViewReflection.removeGhostMethod;
                    if (method != null) {
                        try {
                            // The hidden method is static, so the receiver is null; an access
                            // error is ignored, while an exception thrown inside is passed to
                            // FragmentErrors.rethrow, and if that returns, the tags are left
                            // uncleared.
                            method.invoke(null, view);

                        } catch (IllegalAccessException e2) {
                        } catch (InvocationTargetException e3) {
                            FragmentErrors.rethrow(e3.getCause());
                            return;
                        }
                    }
                } else {
                    // Other API levels keep a reference-counted port view in a tag; each end drops
                    // one reference, and the port is removed from its parent only when the count
                    // reaches zero.
                    int marker = GhostPortView.MARKER;
                    GhostPortView port = (GhostPortView) view.getTag(2131427889);
                    if (port != null) {
                        int refCount = port.refCount - 1;
                        port.refCount = refCount;
                        if (refCount <= 0) {
                            ((GhostViewHolder) port.getParent()).removeView(port);
                        }
                    }
                }
                view.setTag(2131428680, null);
                view.setTag(2131428375, null);
                break;
            // Mode 1: the transition leaves the scene root's list before the listener is
            // unregistered.
            default:

                ((ArrayList) ((ObjectArrayMap) holder).get(((SceneTransitionListener) target).sceneRoot)).remove(transition);
                transition.removeListener(this);
                break;
        }
    }

    @Override
    public void onTransitionResume(Transition transition) {
        switch (mode) {
            case 0:
                ((GhostTargetView) target).setVisibility(0);
                break;
            default:
                break;
        }
    }
}
