/*
 * Long-press listener for the player 2 tile that forwards to player2DoubleClick.
 */
package com.welvetro.access.activities;

import android.view.View;

class Player2LongClickListener implements View.OnLongClickListener {

     final SubscriptionChannelsCallback parent;

    public Player2LongClickListener(SubscriptionChannelsCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View view) {
        // Long click
        parent.subscriptionActivity.player2DoubleClick();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
