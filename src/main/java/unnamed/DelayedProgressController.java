/*
 * Holds a progress bar shown inside a container, with a one-second delay setting. hideProgress
 * takes the bar down: it clears showing, removes and drops the bar if there is one, and cancels
 * hideRunnable on the handler.
 */
package unnamed;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public final class DelayedProgressController {

    public long delayMillis = 1_000;

    public final boolean enabled = true;
    public ViewGroup container;
    public ProgressBar progressBar;
    public boolean showing;

    public final Handler handler = new Handler();
    public final NetworkCallbackTask hideRunnable;

    public DelayedProgressController() {
        this.hideRunnable = new NetworkCallbackTask(this, 6);
    }

    public final void hideProgress() {
        showing = false;
        // The container has to be set whenever progressBar is non-null.
        if (progressBar != null) {
            container.removeView(progressBar);
            progressBar = null;
        }
        handler.removeCallbacks(hideRunnable);
    }

}
