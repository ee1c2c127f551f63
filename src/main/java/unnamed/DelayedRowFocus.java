/*
 * Gives focus back to the apps fragment's remembered tile when it has one.
 */
package unnamed;

/**
 * Posted after Back scrolled an app row back to its start (kind 0): the last selected app tile
 * takes focus again.
 */
public final class DelayedRowFocus implements Runnable {
    public final AppsFragment fragment;
    public final int kind;

    public DelayedRowFocus(AppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // focusView is null until a tile has been recorded, and then nothing happens.
        if (fragment.focusView != null) {
            fragment.focusView.requestFocus();
        }
    }
}
