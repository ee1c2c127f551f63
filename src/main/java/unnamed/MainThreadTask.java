/*
 * Runnable that, for kind 0, hands the SubscriptionActivity and the handler to invokeGetTimebar.
 * Every other kind does nothing.
 */
package unnamed;

import android.os.Handler;

import com.welvetro.access.activities.SubscriptionActivity;

/**
 * Background work of the mini guide that reports back through a main-thread handler; kind 0
 * builds the half-hour time slots and then fills the time bar.
 */
public final class MainThreadTask implements Runnable {
    private final int kind;
    /**
     * Passed through so the time-bar work can post its results to this handler's thread.
     */
    private final Handler handler;
    private final SubscriptionActivity activity;

    public MainThreadTask(int kind, Handler handler, SubscriptionActivity activity) {
        this.kind = kind;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 0) {
            SubscriptionActivity.invokeGetTimebar(activity, handler);
        }
    }
}
