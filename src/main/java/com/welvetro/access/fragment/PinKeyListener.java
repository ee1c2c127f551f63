/*
 * Attached as a View.OnKeyListener, it turns key-down events into the same onClick calls that the
 * PIN pad's buttons make on ProfileFragment.ProfilePreferenceFragment.
 */
package com.welvetro.access.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Remote keys on the PIN pad of the protected profile: the number keys press the matching digit
 * and the delete key the pad's delete button, so a PIN can be typed as well as picked.
 */
public final class PinKeyListener implements View.OnKeyListener {
    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public PinKeyListener(ProfileFragment.ProfilePreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down acts, so one press enters one digit; the up event is left to normal
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so keyCode - KEYCODE_0 is the digit. For
            // example, KEYCODE_7 gives index 7 and pinDigit7.
            TextView[] digits = {ProfileFragment.pinDigit0, ProfileFragment.pinDigit1, ProfileFragment.pinDigit2,
                    ProfileFragment.pinDigit3, ProfileFragment.pinDigit4, ProfileFragment.pinDigit5,
                    ProfileFragment.pinDigit6, ProfileFragment.pinDigit7, ProfileFragment.pinDigit8,
                    ProfileFragment.pinDigit9};
            fragment.onClick(digits[keyCode - KeyEvent.KEYCODE_0]);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL && fragment.pinDeleteButton != null) {
            fragment.onClick(fragment.pinDeleteButton);
            return true;
        }
        // Other keys, such as the D-pad, return false so that focus movement keeps working.
        return false;
    }
}
