/*
 * Drives a view's property animation without keeping the view alive: the view is held weakly, and
 * every method does nothing once it has been collected. Each call goes through View.animate(),
 * which hands back the same ViewPropertyAnimator per view, so settings from separate calls
 * combine.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {

    public final WeakReference<View> viewRef;

    public WeakViewAnimator(View view) {
        viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float alpha) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().alpha(alpha);
        }
    }

    public final void cancelAnimation() {
        View v = viewRef.get();
        if (v != null) {
            v.animate().cancel();
        }
    }

    public final void setDuration2(long duration) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().setDuration(duration);
        }
    }

    public final void setListener2(ViewAnimatorListener animatorListener) {
        View v = viewRef.get();
        if (v != null) {
            // A listener is wrapped in an AnimatorCallback of kind 5 together with the view; null
            // clears any listener previously set.
            if (animatorListener != null) {
                v.animate().setListener(new AnimatorCallback(5, animatorListener, v));
            } else {
                v.animate().setListener(null);
            }
        }
    }

    public final void setTranslationY(float translationY) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().translationY(translationY);
        }
    }
}
