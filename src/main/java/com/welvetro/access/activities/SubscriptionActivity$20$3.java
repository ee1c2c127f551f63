package com.welvetro.access.activities;

import android.view.View;

class SubscriptionActivity$20$3 implements View.OnLongClickListener {

     final SubscriptionActivity$20 parent;

    public SubscriptionActivity$20$3(SubscriptionActivity$20 parent) {
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View view) {
        // Long click
        parent.subscriptionActivity.player2DoubleClick();
        return false;
    }
}
