/*
 * Runnable that forwards one call to a LegacyPlayerControlView: kind 0 refreshes its progress and
 * any other kind hides it.
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlTask implements Runnable {
    /**
     * Fixed at construction; only 0 is distinguished from all other values.
     */
    public final int kind;
    public final LegacyPlayerControlView view;

    public PlayerControlTask(LegacyPlayerControlView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        LegacyPlayerControlView view = this.view;
        switch (kind) {
            case 0:
                view.updateProgress();
                return;
            default:
                view.hide();
                return;
        }
    }
}
