/*
 * Delays each first click on a main-thread Handler and keeps the posted Runnable in pendingSingle.
 * A second click that finds it still pending removes it and reports a double click. Otherwise the
 * Runnable clears the field and reports a single click. Both reports pass position 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A click listener that tells single clicks from double clicks: a second click within
 * DOUBLE_CLICK_MS is a double click; otherwise the single click is reported once that time has
 * passed.
 */
public class ClickListenerWrapper implements View.OnClickListener {
    public static final long DOUBLE_CLICK_MS = 300L;

    private final DoubleClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSingle;

    public ClickListenerWrapper(DoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        // A third quick click finds pendingSingle null again and starts a new cycle.
        if (pendingSingle != null) {
            handler.removeCallbacks(pendingSingle);
            pendingSingle = null;
            listener.onDoubleClick(view, 0);
            return;
        }
        pendingSingle = () -> {
            pendingSingle = null;
            listener.onSingleClick(view, 0);
        };
        handler.postDelayed(pendingSingle, DOUBLE_CLICK_MS);
    }
}
