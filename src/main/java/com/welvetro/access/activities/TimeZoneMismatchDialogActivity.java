/*
 * Shows a blocking notice when the device's current time zone differs from the one saved with the
 * last EPG sync, then logs the user out when OK is pressed. It reuses the logout dialog layout and
 * styles its logo and background through inherited helpers. It fills the message with both zones'
 * short names.
 */
package com.welvetro.access.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.welvetro.access.R;

import java.util.TimeZone;

import unnamed.AppLogger;
import unnamed.AppPrefs;

public class TimeZoneMismatchDialogActivity extends MasterActivity {

    private TextView dialogTitle;
    private TextView dialogMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_logout_dialog);
        // The logo and background are styled in separate try blocks, so a failure in one still
        // lets the other and the message setup run.
        try {
            ImageView partnerLogo = findViewById(R.id.partnerLogo);
            this.setLogoInPopup(partnerLogo);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        try {
            View logout_dialog_layout = findViewById(R.id.logout_dialog_layout);
            this.setPopupBackground(logout_dialog_layout);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        // Init must run before the setText calls below, or both TextView fields are still null.
        Init();
        dialogTitle.setText("Logout");
        AppLogger.log("TimeZoneMismatched ->" + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

        // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so an unknown stored
        // value is shown as GMT instead of failing.
        TimeZone obj = TimeZone.getTimeZone(AppPrefs.getStringPref(TimeZoneMismatchDialogActivity.this, "EPGLastSyncTimeZone"));
        AppLogger.log("TimeZoneMismatched EPG ->" + obj.getDisplayName(false, TimeZone.SHORT));

        // With daylight set to false, getDisplayName gives the standard-time abbreviation even in
        // summer, so the message reads "PST", not "PDT".
        dialogMessage.setText("Your current time zone (" + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + ") does not match the time zone (" + obj.getDisplayName(false, TimeZone.SHORT) + ") for which the EPG data was downloaded. As a result, the application is automatically logging you out.");

        findViewById(R.id.okBtn).setOnClickListener(TimeZoneMismatchDialogActivity::performLogout);

        // Back press is swallowed so the dialog cannot be dismissed without logging out
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });
    }

    /**
     * It is static and ignores the clicked view, which lets it serve directly as the OK button's
     * click listener.
     */
    private static void performLogout(View view) {
        MasterActivity.logout();
    }

    private void Init() {
        dialogTitle = findViewById(R.id.loginTitle);
        dialogMessage = findViewById(R.id.loginHeading);
    }

}
