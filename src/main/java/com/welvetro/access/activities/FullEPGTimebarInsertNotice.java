/*
 * Runnable that tells the timebar adapter how many time slots were appended, once the scroll
 * callback that added them has returned.
 */
package com.welvetro.access.activities;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted to the timebar so the insert notice runs after the scroll callback has returned.
 */
class FullEPGTimebarInsertNotice implements Runnable {
    final FullEPGTimebarScrollListener scrollListener;
    final int total;

    public FullEPGTimebarInsertNotice(FullEPGTimebarScrollListener scrollListener, int i) {
        this.scrollListener = scrollListener;
        this.total = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The item count is read when run executes, e.g. total 48 and 95 items now give an insert
        // of 47 items at position 48.
        RecyclerView.Adapter adapter = this.scrollListener.guideActivity.hgvSmallTimebar.getAdapter();
        int i = this.total;
        // Reports the items added at index total, the item count read before the slots were added.
        adapter.notifyItemRangeInserted(i, adapter.getItemCount() - i);
    }
}
