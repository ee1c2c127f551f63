/*
 * Runnable that starts a ProfileActionTask in mode 2 for the fragment of its
 * ProfileDialogListener, on a new single-thread executor. The Handler is bound to the main looper
 * explicitly, so it targets the UI thread whichever thread runs this.
 */
package com.welvetro.access.fragment;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

import unnamed.ProfileActionTask;

public final class ProfileTaskFirst implements Runnable {
    public final ProfileDialogListener owner;

    public ProfileTaskFirst(ProfileDialogListener profileDialogListener) {
        this.owner = profileDialogListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileFragment.ProfilePreferenceFragment fragment = this.owner.fragment;
        int defaultValue = ProfileFragment.ProfilePreferenceFragment.defaultValue;
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new ProfileActionTask(fragment, handler, 2));
    }
}
