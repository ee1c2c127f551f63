/*
 * Listens for the refreshGuideTiming broadcast. When it arrives, the receiver redraws the refresh
 * and EPG version preferences, closes ProfileFragment's refresh dialog if one is open, and shows
 * any error text carried by the intent.
 */
package com.welvetro.access.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the guide preferences when the guide timing has been refreshed.
 */
public final class RefreshGuideReceiver extends BroadcastReceiver {

    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public RefreshGuideReceiver(ProfileFragment.ProfilePreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (intent.getAction().equals("refreshGuideTiming")) {
            ProfileFragment.ProfilePreferenceFragment prefFragment = fragment;
            prefFragment.updateRefreshPreference(prefFragment.refreshEpgOption);
            prefFragment.updateEpgVersionPreference(prefFragment.epgVersionOption);
            Dialog dialog = ProfileFragment.refreshDialog;
            // refreshDialog is a static field and is null when no refresh dialog exists.
            if (dialog != null) {
                dialog.dismiss();
            }

            if (intent.hasExtra("error")) {
                prefFragment.activity.showMessageToUser(intent.getStringExtra("error"));
            }

        }
    }
}
