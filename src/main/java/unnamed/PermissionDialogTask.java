/*
 * Dialog button listener. Any button closes the dialog, then asks FreeAccessActivity to restore
 * focus.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvetro.access.hospitality.FreeAccessActivity;

/**
 * Button of the hospitality home's permission notice (kind 0): closes the notice and gives focus
 * back to the content shown.
 */
public final class PermissionDialogTask implements DialogInterface.OnClickListener {
    public final FreeAccessActivity activity;
    /**
     * Not read here.
     */
    public final int kind;

    public PermissionDialogTask(FreeAccessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The notice is dismissed before focus is requested, so the request is made with the
        // dialog already closing.
        dialog.dismiss();
        activity.onFocusRequested();
    }
}
