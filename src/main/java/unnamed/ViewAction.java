/*
 * Clears a view's animation when run; kind is stored, but run ignores it, so every kind does the
 * same.
 */
package unnamed;

import android.view.View;

/**
 * Posted after a view was animated out (kind 10, the favorites button of the free-access screen):
 * ends the animation so the view stays in its final, hidden state.
 */
public final class ViewAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.clearAnimation();
    }
}
