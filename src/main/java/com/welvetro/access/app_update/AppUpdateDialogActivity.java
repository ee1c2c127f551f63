/*
 * Builds a non-cancelable AlertDialog from the launching intent in onCreate and shows it from
 * onResume, so the dialog comes back each time the activity returns to the foreground. Button
 * labels come from the AppDeployModel extra and fall back to string resources when the model is
 * missing or a label is blank. Both update buttons go through openStore, which picks the store by
 * the result of checkAmazonDevice.
 */
package com.welvetro.access.app_update;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.AppDeployModel;

import java.util.Calendar;

import unnamed.AppPrefs;

/**
 * Asks the user to update the app (extras title, message, isForceUpdate and appDeployModel with
 * the button texts). The update button opens the app's page in the store of the device. An
 * optional update can be declined, and the day it was shown is kept as KEY_LAST_APP_UPDATE_SHOW;
 * a forced one can't be closed and comes back whenever the screen does.
 */
public class AppUpdateDialogActivity extends MasterActivity {

    /**
     * Read once from the intent; it decides which buttons are built and whether back closes the
     * screen.
     */
    public boolean isForceUpdate;
    /**
     * Created once in onCreate; onResume depends on it being non-null.
     */
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isForceUpdate = getIntent().getBooleanExtra("isForceUpdate", false);
        AppDeployModel model = (AppDeployModel) getIntent().getSerializableExtra("appDeployModel");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle(getIntent().getStringExtra("title"))
                .setMessage(getIntent().getStringExtra("message"))
                .setCancelable(false);
        // The forced dialog has only the update button. Clicking it dismisses the dialog but
        // leaves the activity open, so onResume shows the dialog again when the user returns from
        // the store.
        if (isForceUpdate) {
            builder.setPositiveButton(buttonText(model == null ? "" : model.getButtonTextForce(), getString(R.string.ok)),
                    (d, which) -> openStore());
        } else {
            // The time is saved when the optional dialog is built, so it records the showing even
            // if the user never presses a button.
            AppPrefs.putLongPref(this, "KEY_LAST_APP_UPDATE_SHOW", Calendar.getInstance().getTimeInMillis());
            builder.setPositiveButton(buttonText(model == null ? "" : model.getButtonTextOptionalAffirm(), getString(R.string.ok)),
                    (d, which) -> {
                        openStore();
                        finish();
                    });
            builder.setNegativeButton(buttonText(model == null ? "" : model.getButtonTextOptionalDisaffirm(), getString(R.string.in_store_cancel)),
                    (d, which) -> finish());
        }
        dialog = builder.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Back closes an optional update only. */
    @Override
    public void handleOnBackPressed() {
        if (!isForceUpdate) {
            finish();
        }
    }

    private static String buttonText(String text, String fallback) {
        // A blank or whitespace-only label, such as "  ", or the "" used for a missing model,
        // gives the fallback; any other label keeps its own spacing.
        return text.trim().isEmpty() ? fallback : text;
    }

    private void openStore() {
        if (checkAmazonDevice(this)) {
            moveToAmazonStore(getPackageName());
        } else {
            moveToPlayStore(getPackageName());
        }
    }
}
