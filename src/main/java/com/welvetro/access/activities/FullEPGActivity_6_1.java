package com.welvetro.access.activities;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted to the timebar so the insert notice runs after the scroll callback has returned.
 */
class FullEPGActivity_6_1 implements Runnable {
    final FullEPGActivity_6 this$1;
    final int val$total;

    public FullEPGActivity_6_1(FullEPGActivity_6 fullEPGActivity$6, int i) {
        this.this$1 = fullEPGActivity$6;
        this.val$total = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        RecyclerView.Adapter adapter = this.this$1.this$0.hgvSmallTimebar.getAdapter();
        int i = this.val$total;
        // Reports the items added at index total, the item count read before the slots were added.
        adapter.notifyItemRangeInserted(i, adapter.getItemCount() - i);
    }
}
