/*
 * Long-press listener for the player 1 tile that forwards to the activity's player1DoubleClick.
 */
package com.welvetro.access.activities;

import android.view.View;

class Player1LongClickListener implements View.OnLongClickListener {

     /**
      * Used only to reach subscriptionActivity.
      */
     final SubscriptionChannelsCallback parent;

    public Player1LongClickListener(SubscriptionChannelsCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press acts like a double click on player 1; returning false leaves the event
        // unconsumed.
        parent.subscriptionActivity.player1DoubleClick();
        return false;
    }
}
