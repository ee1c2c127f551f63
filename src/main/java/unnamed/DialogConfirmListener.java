/*
 * Dialog click listener that stores a host, a track-overrides target and a load-error policy when
 * it is built. On any click it passes all three to TrackOverridesListener.handleConfirm and
 * ignores which dialog or button fired.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogHost host;
    public final TrackOverridesListener target;
    public final LoadErrorPolicy callback;

    public DialogConfirmListener(ConfirmDialogHost host, TrackOverridesListener target, LoadErrorPolicy callback) {
        this.host = host;
        this.target = target;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDialogHost selectionMgr = this.host;
        TrackOverridesListener trackOverridesListener = this.target;
        LoadErrorPolicy trackGroup = this.callback;
        TrackOverridesListener.handleConfirm(selectionMgr, trackOverridesListener, trackGroup);
    }
}
