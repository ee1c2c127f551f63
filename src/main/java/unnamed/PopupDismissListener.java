/*
 * Dismiss callback that clears the popup state held on a shared CardHost: the shown flag, the
 * marker animation and the pending hide.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closing the long-press popup of an up-next card (LongClickPopupListener): the card's marker stops
 * blinking, the pending 30-second hide is cancelled and the popup counts as closed.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final CardHost host;
    public final Movie movie;
    public final View markerView;

    public PopupDismissListener(CardHost host, Movie movie, View markerView) {
        this.host = host;
        this.movie = movie;
        this.markerView = markerView;
    }

    @Override
    public void onDismiss() {
        host.popupShown = false;
        // A card without a marker view only has its flag and handler reset.
        if (markerView != null) {
            markerView.clearAnimation();
        }
        // The handler is nulled after its hide task is removed, so a second dismiss finds it null
        // and skips this block.
        if (host.handler != null) {
            host.handler.removeCallbacks(host.hideRunnable);
            host.handler = null;
        }
    }
}
