package com.welvetro.access.activities;

import android.view.View;

class SubscriptionActivity_20_3 implements View.OnLongClickListener {

     final SubscriptionActivity_20 parent;

    public SubscriptionActivity_20_3(SubscriptionActivity_20 parent) {
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View view) {
        // Long click
        parent.subscriptionActivity.player2DoubleClick();
        return false;
    }
}
