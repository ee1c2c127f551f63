package com.welvetro.access.fragment;

import unnamed.LogCallback;
import unnamed.AppPrefs;

public final class DecoderLogListener implements LogCallback {
    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public DecoderLogListener(ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment) {
        this.fragment = profilePreferenceFragment;
    }

    @Override
    public final void log(Object message) {
        AppPrefs.putStringPref(this.fragment.activity, "MediaDecoder", message.toString());
    }
}
