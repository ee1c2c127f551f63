package com.welvetro.access.activities;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import unnamed.ClickListenerBase;
import unnamed.PlayerDialogs;
import unnamed.TrackSelectionDialog;
import unnamed.qp;

class FullScreenEPGPlayerActivity$22 extends ClickListenerBase {
    final FullScreenEPGPlayerActivity this$0;

    public FullScreenEPGPlayerActivity$22(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity) {
        this.this$0 = fullScreenEPGPlayerActivity;
    }

    @Override
    public void onClicked(View view) {
        // The flag prevents a second dialog while one is showing. The dismiss listener clears it.
        if (!this.this$0.isShowingTrackSelectionDialog) {
            this.this$0.isShowingTrackSelectionDialog = true;
            try {
                TrackSelectionDialog dialog = PlayerDialogs.createTrackSelectionDialog(this.this$0.getPlayer(), new DialogInterface.OnDismissListener() {
                    @Override // android.content.DialogInterface.OnDismissListener
                    public void onDismiss(DialogInterface dialogInterface) {
                        FullScreenEPGPlayerActivity$22.this.resetTrackSelection(dialogInterface);
                    }
                });
                FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
                // These two fields are set before the dialog is shown through the transaction
                // below.
                dialog.D0 = false;
                dialog.E0 = true;
                // Shows the dialog through a reordering-allowed transaction
                qp fragmentTransaction = new qp(supportFragmentManager);
                // Field p is set to true before the dialog is added.
                fragmentTransaction.p = true;
                fragmentTransaction.g(0, dialog, null, 1);
                fragmentTransaction.e(false);
            } catch (Exception e) {
                // On failure the flag stays true, so the button does nothing after that.
                e.printStackTrace();
            }
        }
    }

    private void resetTrackSelection(DialogInterface dialogInterface) {
        this.this$0.isShowingTrackSelectionDialog = false;
    }
}
