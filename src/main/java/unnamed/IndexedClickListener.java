/*
 * One listener class serves three buttons of LoginActivity. The index given at construction picks
 * which static LoginActivity handler receives the activity and the clicked view.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.activities.LoginActivity;

/**
 * Click listener of the log-in screen; index picks the button: 0 the back button (reset the
 * provisioning), 1 "recover password", 2 the button of the log-in message dialog.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int index;

    public IndexedClickListener(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                LoginActivity.onResetProvisionClick(activity, view);
                break;
            case 1:
                LoginActivity.onRecoverPasswordClick(activity, view);
                break;
            // Any index other than 0 or 1 dismisses the dialog, so a new button needs its own case
            // before this default.
            default:
                LoginActivity.onDialogDismissClick(activity, view);
                break;
        }
    }
}
