/*
 * Closes the dialog whose button was pressed and does nothing else, whatever the kind or the
 * button.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button that only closes its dialog (kind 0).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
