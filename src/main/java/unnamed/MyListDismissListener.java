/*
 * When the dialog closes, the listener goes through owner to its activity and calls
 * onFocusRequested, so the owner must hold a non-null activity by then.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Runs when the "my list" message of the free-access screen closes (kind 1): focus goes back to
 * the screen's content.
 */
public final class MyListDismissListener implements DialogInterface.OnDismissListener {
    public final FreeAccessClickListener owner;
    public final int kind;

    public MyListDismissListener(FreeAccessClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.onFocusRequested();
    }
}
