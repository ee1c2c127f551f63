/*
 * Passes the outcome of a version check to the settings fragment held by the callback. By result,
 * it starts a download, refreshes the version row, or only closes the dialog.
 */
package unnamed;

import android.app.Dialog;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.welvetro.access.fragment.EpgVersionResponseCallback;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.workers.FetchChannelListWorker;

/**
 * Result of the guide version check of the settings screen, run on the UI thread. Result 0: the
 * server has a newer guide, so the channel and guide download starts and the refresh dialog stays
 * until the download's "refreshGuideTiming" broadcast. Result 1: the guide is current, so the
 * version row is refreshed and the dialog closed. Result 2: the answer could not be read; the
 * dialog is closed.
 */
public final class EpgResponseTask implements Runnable {
    public final EpgVersionResponseCallback callback;
    public final int result;

    public EpgResponseTask(EpgVersionResponseCallback callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        ProfileFragment.ProfilePreferenceFragment fragment = callback.fragment;
        if (result == 0) {
            // Both flags are written before the work is enqueued, so they are in place by the time
            // the worker starts.
            AppPrefs.putBooleanPref(fragment.activity, "isEPGDownloadStarted", false);
            AppPrefs.putBooleanPref(fragment.activity, "isNotifyEPGDownloadComplete", true);
            WorkManager.getInstance(fragment.activity).enqueue(OneTimeWorkRequest.from(FetchChannelListWorker.class));
            return;
        }
        if (result == 1) {
            fragment.updateEpgVersionPreference(fragment.epgVersionOption);
        }
        // refreshDialog is static and may be null when no dialog is showing, so it is closed only
        // if present. Any result other than 0 and 1 takes the same close path as 2.
        Dialog dialog = ProfileFragment.refreshDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
