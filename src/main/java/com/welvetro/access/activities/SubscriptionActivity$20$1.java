package com.welvetro.access.activities;

import android.view.View;

class SubscriptionActivity$20$1 implements View.OnLongClickListener {

     final SubscriptionActivity$20 parent;

    public SubscriptionActivity$20$1(SubscriptionActivity$20 parent) {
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
