package com.welvetro.access.activities;

import android.content.DialogInterface;

/**
 * Forwards a dialog dismissal to the static handler of its owner, passing the dismissed dialog
 * through.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final FullScreenEPGPlayerActivity_22 owner;

    public DialogDismissListener(FullScreenEPGPlayerActivity_22 listener) {
        this.owner = listener;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        FullScreenEPGPlayerActivity_22.handleDismiss(this.owner, dialogInterface);
    }
}
