/*
 * Shows the profile fragment in one container and keeps a single loader dialog, built on first use
 * and then reused, that other code shows and hides through the two public methods; onDestroy
 * dismisses it.
 */
package com.welvetro.access.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.welvetro.access.R;
import com.welvetro.access.fragment.ProfileFragment;

/**
 * Settings and profile screen: hosts ProfileFragment, whose preference screens show the account
 * and device details and change the skin, guide and player settings. A sign-out shows a loader
 * until its request ends.
 */
public class ProfileActivity extends MasterActivity {

    /**
     * Null until the first showLoaderDialog; hideLoaderDialog checks for null, so calling it
     * before any show does nothing.
     */
    public Dialog loaderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        generateScreenOpen("Settings", getClass().getSimpleName());
        // Only on a fresh start; after recreation the fragment manager restores the fragment, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new ProfileFragment()).commit();
        }
    }

    /** Shows a progress dialog that Back can't close; hideLoaderDialog removes it. */
    public void showLoaderDialog() {
        if (loaderDialog == null) {
            loaderDialog = new Dialog(this);
            loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loaderDialog.setContentView(new ProgressBar(this));
            loaderDialog.setCancelable(false);
        }
        if (!loaderDialog.isShowing()) {
            loaderDialog.show();
        }
    }

    public void hideLoaderDialog() {
        if (loaderDialog != null && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so a dialog still showing does not outlive its window.
        hideLoaderDialog();
        super.onDestroy();
    }
}
