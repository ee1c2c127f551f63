/*
 * Click listener for the player 1 tile. A single click saves its channel as the last played, makes
 * player 1 the preferred player and redraws the EPG grid for that channel. A double click
 * delegates to player1DoubleClick.
 */
package com.welvetro.access.activities;

import android.view.View;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.DoubleClickListener;

class Player1ClickListener implements DoubleClickListener {

     /**
      * Gives access to the subscription activity and its context.
      */
     final SubscriptionChannelsCallback parent;

    public Player1ClickListener(SubscriptionChannelsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSingleClick(View view, int position) {
        // Reads the static channelDataModel1 shared with SubscriptionActivity.
        AppLogger.log("111 Clicked-> " + SubscriptionActivity.channelDataModel1);
        // The last played channel and player 1 are stored before the grid is redrawn for the
        // channel, so the grid reflects the saved selection.
        AppPrefs.putStringPref(parent.subscriptionActivity.activity, "LastPlayedChannelId", "" + SubscriptionActivity.channelDataModel1.getChannelId());
        AppPrefs.setPlayerPref(parent.subscriptionActivity.activity, 1);
        parent.subscriptionActivity.showEPGGridAsSelectedPlayer(SubscriptionActivity.channelDataModel1.getChannelId());
    }

    @Override
    public void onDoubleClick(View view, int position) {
        // A double click on player 1 runs the same action as its long press.
        parent.subscriptionActivity.player1DoubleClick();
    }
}
