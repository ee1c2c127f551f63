/*
 * Forwards each dialog dismissal, together with the DialogInterface that closed, to
 * TrackSelectionClickListener.handleDismiss for the owner fixed at construction.
 */
package com.welvetro.access.activities;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final TrackSelectionClickListener owner;

    public DialogDismissListener(TrackSelectionClickListener listener) {
        this.owner = listener;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        TrackSelectionClickListener.handleDismiss(this.owner, dialogInterface);
    }
}
