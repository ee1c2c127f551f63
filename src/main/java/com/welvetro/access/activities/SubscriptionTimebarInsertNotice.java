/*
 * Tells the time bar's adapter that the slots appended during an extension were inserted, so the
 * bar shows them without a full rebind.
 */
package com.welvetro.access.activities;

/**
 * Runnable posted to the small time bar once new slots have been added.
 */
class SubscriptionTimebarInsertNotice implements Runnable {

    /**
     * The item count seen before the slots were added, used as the first inserted position; for
     * example, 20 before and 67 after reports 47 items inserted at 20.
     */
    final int total;
    final SubscriptionTimebarScrollListener subscriptionActivity_40;

    public SubscriptionTimebarInsertNotice(SubscriptionTimebarScrollListener subscriptionActivity, int total) {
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
