/*
 * Makes the given view visible when run with kind 6.
 */
package unnamed;

import android.view.View;

/**
 * Start step of a view animation (kind 6, PlaybackVideoFragment.animateFadeZoom): shows the view,
 * which the end step (NetworkCallbackTask kind 3) hides and resets again.
 */
public final class ViewAnimationStep implements Runnable {
    public final View view;
    public final int kind;

    public ViewAnimationStep(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind leaves the view untouched, so the step does nothing for it.
        if (kind == 6) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
