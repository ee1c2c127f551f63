/*
 * Resets the stored EPG flags and start date on the calling thread, then posts the download to the
 * handler; a failure to start the download is logged and sent as an error broadcast.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ProfileActivity;
import com.welvetro.access.fragment.ProfileFragment;

import java.util.Calendar;

/**
 * "Refresh guide" of the settings screen (kind 0, the only one), run off the UI thread: the stored
 * guide is marked as removed and the channel and EPG download starts again from today, on the
 * handler's thread. The download workers end with the refreshGuideTiming broadcast, which
 * updates the screen and closes its dialog; if the download can't be started, that broadcast
 * carries the error.
 */
public final class RefreshGuideTask implements Runnable {
    public final ProfileFragment.ProfilePreferenceFragment fragment;
    public final Handler handler;
    public final int kind;

    public RefreshGuideTask(ProfileFragment.ProfilePreferenceFragment fragment, Handler handler, int kind) {
        this.fragment = fragment;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileActivity activity = fragment.profileActivity;
        AppPrefs.putLongPref(activity, "EPG_Start_Date", Calendar.getInstance().getTimeInMillis());
        // All four preferences are written before the download is posted, so it starts from the
        // removed, not-downloaded, not-started state.
        AppPrefs.putBooleanPref(activity, "isEPGDataRemoved", true);
        AppPrefs.putBooleanPref(activity, "isSingleDayDataDownloaded", false);
        AppPrefs.putBooleanPref(activity, "isEPGDownloadStarted", false);
        handler.post(() -> {
            try {
                // Runs on the handler's thread, not the one that wrote the preferences.
                MasterActivity.downloadEPGData(activity);
            } catch (Exception e) {
                AppLogger.logException(e);
                // String.valueOf turns a null message into "null", so the error extra is never
                // null; setPackage keeps the broadcast inside this app.
                activity.sendBroadcast(new Intent("refreshGuideTiming").putExtra("error", String.valueOf(e.getMessage()))
                        .setPackage(activity.getPackageName()));
            }
        });
    }
}
