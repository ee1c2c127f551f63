/*
 * Click listener for the player 2 tile. A single click saves its channel and makes player 2 the
 * preferred player, then redraws the grid. A double click delegates to player2DoubleClick.
 */
package com.welvetro.access.activities;

import android.view.View;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.DoubleClickListener;

class Player2ClickListener implements DoubleClickListener {

     final SubscriptionChannelsCallback parent;

    public Player2ClickListener(SubscriptionChannelsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSingleClick(View view, int position) {
        // Single Click
        AppLogger.log("1111 Clicked-> " + SubscriptionActivity.channelDataModel);
        // Mirrors the player-1 handler, but reads channelDataModel and stores player 2 as the
        // preference.
        AppPrefs.putStringPref(parent.subscriptionActivity.activity, "LastPlayedChannelId", "" + SubscriptionActivity.channelDataModel.getChannelId());
        AppPrefs.setPlayerPref(parent.subscriptionActivity.activity, 2);
        // The grid is redrawn only after both preferences are saved.
        parent.subscriptionActivity.showEPGGridAsSelectedPlayer(SubscriptionActivity.channelDataModel.getChannelId());
    }

    @Override
    public void onDoubleClick(View view, int position) {
        // A double click on player 2 runs the same action as its long press.
        parent.subscriptionActivity.player2DoubleClick();
    }
}
