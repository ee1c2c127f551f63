/*
 * Saves each new value of the preference it listens to, converted with toString, as the
 * MediaDecoder string pref of the profile fragment's activity, and returns true so the preference
 * keeps the new value too.
 */
package com.welvetro.access.fragment;

import androidx.preference.Preference;

import unnamed.AppPrefs;

public final class DecoderLogListener implements Preference.OnPreferenceChangeListener {
    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public DecoderLogListener(ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment) {
        this.fragment = profilePreferenceFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object message) {
        AppPrefs.putStringPref(this.fragment.activity, "MediaDecoder", message.toString());
        return true;
    }
}
