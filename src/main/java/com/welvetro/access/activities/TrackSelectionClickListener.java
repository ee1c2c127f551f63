/*
 * Opens the player's track selection dialog on click and keeps at most one open at a time.
 * onClicked sets the activity's isShowingTrackSelectionDialog flag and shows a
 * TrackSelectionDialog built for the current player. The dialog's dismiss listener calls
 * resetTrackSelection to clear that flag, and handleDismiss is a static entry to the same reset.
 */
package com.welvetro.access.activities;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import unnamed.ClickListenerBase;
import unnamed.TrackSelectionDialog;

class TrackSelectionClickListener extends ClickListenerBase {
    /**
     * The activity holds the flag, the player and the fragment manager used here, so the flag is
     * shared with any other code on that activity.
     */
    final FullScreenEPGPlayerActivity playerActivity;

    public TrackSelectionClickListener(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity) {
        this.playerActivity = fullScreenEPGPlayerActivity;
    }

    @Override
    public void onClicked(View view) {
        // The flag prevents a second dialog while one is showing. The dismiss listener clears it.
        if (!this.playerActivity.isShowingTrackSelectionDialog) {
            this.playerActivity.isShowingTrackSelectionDialog = true;
            try {
                // The dialog is built for the activity's current player; any exception while
                // building or showing it is caught below.
                TrackSelectionDialog dialog = TrackSelectionDialog.createForPlayer(this.playerActivity.getPlayer(), new DialogInterface.OnDismissListener() {
                    @Override // android.content.DialogInterface.OnDismissListener
                    public void onDismiss(DialogInterface dialogInterface) {
                        TrackSelectionClickListener.this.resetTrackSelection(dialogInterface);
                    }
                });
                FragmentManager supportFragmentManager = this.playerActivity.getSupportFragmentManager();
                // These two fields are set before the dialog is shown through the transaction
                // below.
                // Shows the dialog through a reordering-allowed transaction
                dialog.show(supportFragmentManager, null);
            } catch (Exception e) {
                // On failure the flag stays true, so the button does nothing after that.
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog interface is not read; the flag is cleared however the dialog was closed.
     */
    private void resetTrackSelection(DialogInterface dialogInterface) {
        this.playerActivity.isShowingTrackSelectionDialog = false;
    }

    /** Entry for the dismiss listener of the track dialog. */
    public static void handleDismiss(TrackSelectionClickListener owner, DialogInterface dialogInterface) {
        owner.resetTrackSelection(dialogInterface);
    }
}
