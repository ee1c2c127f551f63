/*
 * Runs when the user confirms a profile dialog. It dismisses the dialog, shows the activity's
 * loader and broadcasts a pause to the app's EPG player, then starts ProfileTaskFirst for action 1
 * or ProfileTaskSecond for action 2 on a new thread.
 */
package com.welvetro.access.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvetro.access.activities.ProfileActivity;

/**
 * Confirmation dialog listener that pauses playback and runs the chosen profile action in the background.
 */
public final class ProfileDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public ProfileDialogListener(ProfileFragment.ProfilePreferenceFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activity.showLoaderDialog();
        ProfileActivity activity = fragment.activity;
        activity.sendBroadcast(new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(activity.getPackageName()));
        // Any other action value still dismisses the dialog, shows the loader and pauses playback,
        // but starts no task.
        if (action == 1) {
            new Thread(new ProfileTaskFirst(this)).start();
        } else if (action == 2) {
            new Thread(new ProfileTaskSecond(this)).start();
        }
    }
}
