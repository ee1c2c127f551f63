/*
 * Runnable whose kind picks the work; kind 0 calls runInitDateTime on a SubscriptionActivity
 * target, and any other kind does nothing.
 */
package unnamed;

import com.welvetro.access.activities.SubscriptionActivity;

/**
 * Periodic work of the mini guide; kind 0 refreshes the clock in the header.
 */
public final class SubscriptionRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public SubscriptionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a SubscriptionActivity when kind is 0, or the cast throws.
        if (kind == 0) {
            SubscriptionActivity.runInitDateTime((SubscriptionActivity) target);
        }
    }
}
