/*
 * Defers an update of a list: it carries a target, an insert position and an ArrayList of items,
 * and hands them on when run. Type 0 casts the target to EpgAdapter and calls
 * FullEPGTimebarScrollListener.updateList. Any other type casts it to GuideAdapter and calls
 * SubscriptionTimebarScrollListener.updateList.
 */
package com.welvetro.access.activities;

import java.util.ArrayList;

import unnamed.EpgAdapter;
import unnamed.GuideAdapter;

public final class ListDispatchTask implements Runnable {

    public final int type;
    public final androidx.recyclerview.widget.g target;
    public final int position;
    public final ArrayList items;

    /**
     * The list reference is kept as given and is read only when run executes.
     */
    public ListDispatchTask(androidx.recyclerview.widget.g adapter, int position, ArrayList items, int type) {
        this.type = type;
        this.target = adapter;
        this.position = position;
        this.items = items;
    }

    public final void run() {
        int operationType = this.type;
        ArrayList updatedList = this.items;
        int insertPosition = this.position;
        androidx.recyclerview.widget.g adapter = this.target;
        switch (operationType) {
            case 0:
                FullEPGTimebarScrollListener.updateList((EpgAdapter) adapter, insertPosition, updatedList);
                return;
            // Every value except 0 lands here, so the target must be a GuideAdapter.
            default:
                SubscriptionTimebarScrollListener.updateList((GuideAdapter) adapter, insertPosition, updatedList);
                return;
        }
    }
}
