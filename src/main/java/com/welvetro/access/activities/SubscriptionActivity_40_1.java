package com.welvetro.access.activities;

/**
 * Runnable posted to the small time bar once new slots have been added.
 */
class SubscriptionActivity_40_1 implements Runnable {

    final int total;
    final SubscriptionActivity_40 subscriptionActivity_40;

    public SubscriptionActivity_40_1(SubscriptionActivity_40 subscriptionActivity, int total) {
        this.subscriptionActivity_40 = subscriptionActivity;
        this.total = total;
    }

    @Override
    public void run() {
        // Passes the layout manager count captured at scroll time together with the number of slots added since.
        SubscriptionActivity.hgvSmallTimebar.getAdapter().notifyItemRangeInserted(total,
                SubscriptionActivity.hgvSmallTimebar.getAdapter().getItemCount() - total);
    }
}
