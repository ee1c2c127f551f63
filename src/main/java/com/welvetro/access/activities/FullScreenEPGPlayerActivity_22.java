package com.welvetro.access.activities;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import unnamed.ClickListenerBase;
import unnamed.TrackSelectionDialog;

class FullScreenEPGPlayerActivity_22 extends ClickListenerBase {
    final FullScreenEPGPlayerActivity this$0;

    public FullScreenEPGPlayerActivity_22(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity) {
        this.this$0 = fullScreenEPGPlayerActivity;
    }

    @Override
    public void onClicked(View view) {
        // The flag prevents a second dialog while one is showing. The dismiss listener clears it.
        if (!this.this$0.isShowingTrackSelectionDialog) {
            this.this$0.isShowingTrackSelectionDialog = true;
            try {
                TrackSelectionDialog dialog = TrackSelectionDialog.createForPlayer(this.this$0.getPlayer(), new DialogInterface.OnDismissListener() {
                    @Override // android.content.DialogInterface.OnDismissListener
                    public void onDismiss(DialogInterface dialogInterface) {
                        FullScreenEPGPlayerActivity_22.this.resetTrackSelection(dialogInterface);
                    }
                });
                FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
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

    private void resetTrackSelection(DialogInterface dialogInterface) {
        this.this$0.isShowingTrackSelectionDialog = false;
    }

    /** Entry for the dismiss listener of the track dialog. */
    public static void handleDismiss(FullScreenEPGPlayerActivity_22 owner, DialogInterface dialogInterface) {
        owner.resetTrackSelection(dialogInterface);
    }
}
