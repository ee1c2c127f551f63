/*
 * Closes the dialog and then puts focus back on the activity's search input, whatever kind the
 * listener was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvetro.access.snavigation.SNavigationActivity;

/**
 * Button of a message dialog of the side-navigation home (kind 2: the voice-search permission
 * notice): closes the dialog and returns focus to the search text.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final SNavigationActivity activity;
    public final int kind;

    public DialogActionListener(SNavigationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog's window no longer holds focus when the search
        // input asks for it.
        dialog.dismiss();
        // The search input may not exist yet, and then only the dialog closes.
        if (activity.searchInput != null) {
            activity.searchInput.requestFocus();
        }
    }
}
