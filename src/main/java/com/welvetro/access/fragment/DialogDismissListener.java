/*
 * Empties the shared ProfileFragment.pinBuffer whenever the dialog it is attached to closes, so
 * its contents never carry into a later dialog.
 */
package com.welvetro.access.fragment;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public DialogDismissListener() {
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ProfileFragment.pinBuffer.setLength(0);
    }
}
