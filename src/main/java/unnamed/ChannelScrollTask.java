/*
 * Holds an activity, a row index and a kind, and when run it asks the activity to scroll its mini
 * guide to that index.
 */
package unnamed;

import com.welvetro.access.activities.SubscriptionActivity;

/**
 * Scrolls the mini guide to a channel row once its layout pass is done (kind 1).
 */
public final class ChannelScrollTask implements Runnable {
    private final SubscriptionActivity activity;
    private final int index;
    private final int kind;

    public ChannelScrollTask(SubscriptionActivity activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        // For any kind other than 1, run does nothing.
        if (kind == 1) {
            SubscriptionActivity.runScrollToChannelIndex(activity, index);
        }
    }
}
