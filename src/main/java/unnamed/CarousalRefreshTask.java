/*
 * Runs SubscriptionActivity's style loading for the given activity and passes it the handler. Only
 * kind 1 does this; any other kind makes run a no-op.
 */
package unnamed;

import android.os.Handler;

import com.welvetro.access.activities.SubscriptionActivity;

/**
 * Applies the downloaded style to the mini guide (kind 1); the views are changed through the
 * main-thread handler.
 */
public final class CarousalRefreshTask implements Runnable {
    private final int kind;
    /**
     * The handler is handed on unchanged to runLoadStyle.
     */
    private final Handler handler;
    private final SubscriptionActivity activity;

    public CarousalRefreshTask(int kind, Handler handler, SubscriptionActivity activity) {
        this.kind = kind;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 1) {
            SubscriptionActivity.runLoadStyle(activity, handler);
        }
    }
}
