/*
 * Runnable that calls requestFocus on the stored view whenever it runs, whatever the kind. If the
 * view still cannot take focus at that moment, requestFocus returns false and nothing changes.
 */
package unnamed;

import android.view.View;

/**
 * Posted to move focus to a view that was only just made focusable (kind 1: the favourite icon of
 * a free-access row).
 */
public final class FocusRunnable implements Runnable {
    public final View view;
    public final int kind;

    public FocusRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
