package com.welvetro.access.activities;

import android.content.DialogInterface;

/**
 * Forwards a dialog dismissal to the static handler of its owner, passing the dismissed dialog
 * through.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final FullScreenEPGPlayerActivity$22 owner;

    public DialogDismissListener(FullScreenEPGPlayerActivity$22 listener) {
        this.owner = listener;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        FullScreenEPGPlayerActivity$22.handleDismiss(this.owner, dialogInterface);
    }
}
