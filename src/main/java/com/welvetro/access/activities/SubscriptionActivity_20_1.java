package com.welvetro.access.activities;

import android.view.View;

class SubscriptionActivity_20_1 implements View.OnLongClickListener {

     final SubscriptionActivity_20 parent;

    public SubscriptionActivity_20_1(SubscriptionActivity_20 parent) {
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
