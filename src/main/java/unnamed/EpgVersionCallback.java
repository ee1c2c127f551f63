/*
 * Handles the reply to an EPG version request. On success it parses the JSON body and compares
 * each entry's EPG and channel versions with the stored ones, then starts an EPG download when a
 * stored version is lower or the stored base date is more than four days old. On failure it only
 * records the reply. Each callback calls scheduleEpgCheck for the next check and writes a status
 * string to LAST_EPG_VERSION_PREF.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.BackgroundServices;
import com.welvetro.access.model.epg.EPGVersionModel;

import java.io.StringReader;
import java.util.Calendar;
import java.util.Iterator;

public final class EpgVersionCallback implements EpgCallback {
    public final BackgroundServices backgroundService;

    public EpgVersionCallback(BackgroundServices backgroundService) {
        this.backgroundService = backgroundService;
    }

    @Override
    public void onFailure(String response, int statusCode, String headers) {
        BackgroundServices instance = BackgroundServices.instance;
        this.backgroundService.scheduleEpgCheck();
        // Records the response text and status code; the headers argument is not stored.
        AppPrefs.putStringPref(this.backgroundService.service, "LAST_EPG_VERSION_PREF", "onFailure -" + response + ", code:" + statusCode);
    }

    @Override
    public void onSuccess(String response) {
        EPGVersionModel epgVersionModel;
        BackgroundServices backgroundService = this.backgroundService;
        try {
            // Any failure here, or an unchecked failure later in the loop, goes to the outer
            // catch, which abandons the remaining entries.
            epgVersionModel = (EPGVersionModel) new Gson().fromJson(new StringReader(response), TypeToken.get(EPGVersionModel.class));
            Iterator it2 = epgVersionModel.getResponseObject().iterator();
            while (it2.hasNext()) {
                EPGVersionModel.ResponseObject next = (EPGVersionModel.ResponseObject) it2.next();
                String epgVersion = next.getEpgVersion();
                String channelVersion = next.getChannelVersion();
                // Versions are compared as integers after every dot is removed, so "1.2.3" becomes
                // 123; a part that is not a number throws NumberFormatException into the outer
                // catch.
                String replace = epgVersion.replace(".", "");
                String replace2 = channelVersion.replace(".", "");
                int parseInt = Integer.parseInt(replace);
                int parseInt2 = Integer.parseInt(replace2);
                String thisEPGVersionBox2 = AppPrefs.getStringPref(backgroundService.service, "EPG_VERSION_PREF");
                String thisChannelVersionBox = AppPrefs.getStringPref(backgroundService.service, "CHANNEL_VERSION_PREF");
                AppLogger.log("Current EPG Version=" + thisEPGVersionBox2 + ", API EPG Version=" + parseInt + " Current Channel Version" + thisChannelVersionBox + ", API Channel Version=" + parseInt2);
                AppPrefs.putStringPref(backgroundService.service, "LAST_EPG_VERSION_PREF", "API Version-> EPG:" + parseInt + ", Channel:" + parseInt2);
                // A failed comparison is only logged; the next check still runs
                try {
                    // A stored "-" skips the comparison. Example: a stored "1.2.2" gives 122,
                    // which is below an API value of 123, so a download starts.
                    if (!thisEPGVersionBox2.equalsIgnoreCase("-") && Integer.parseInt(thisEPGVersionBox2.replace(".", "")) < parseInt) {
                        // Clears the download-started flag, marks the data as removed and stamps
                        // the start time before downloading; break stops the loop over further
                        // entries.
                        AppPrefs.putBooleanPref(backgroundService.service, ("isEPGDownloadStarted"), false);
                        AppPrefs.putBooleanPref(backgroundService.service, "isEPGDataRemoved", true);
                        AppPrefs.putLongPref(backgroundService.service, "EPG_Start_Date", Calendar.getInstance().getTimeInMillis());
                        MasterActivity.downloadEPGData(backgroundService);
                        break;
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                try {
                    // Reached only when the EPG check did not break; a lower stored channel
                    // version starts the same download.
                    if (!thisChannelVersionBox.equalsIgnoreCase("-") && Integer.parseInt(thisChannelVersionBox.replace(".", "")) < parseInt2) {
                        AppPrefs.putBooleanPref(backgroundService.service, ("isEPGDownloadStarted"), false);
                        AppPrefs.putBooleanPref(backgroundService.service, "isEPGDataRemoved", true);
                        AppPrefs.putLongPref(backgroundService.service, "EPG_Start_Date", Calendar.getInstance().getTimeInMillis());
                        MasterActivity.downloadEPGData(backgroundService);
                        break;
                    }
                } catch (Exception e2) {
                    AppLogger.logException(e2);
                }
            }
        } catch (Exception e3) {
            AppLogger.logException(e3);
            // The raw response goes into the crash report so that an unparsable body can be
            // inspected.
            CrashReporter.report(new Exception(e3 + " Response:\n" + response));
            AppPrefs.putStringPref(backgroundService.service, "LAST_EPG_VERSION_PREF", "Error " + e3);
        }
        try {
            // Runs even after a download was started above. The gap is the difference in
            // milliseconds divided by 86400000 and truncated, so a gap of 5 days downloads and a
            // gap of 4 does not.
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(AppPrefs.getLongPref(backgroundService.service, "EPG_base_Date"));
            // Re-download when the stored EPG base date is more than 4 days old
            if (((int) ((MasterActivity.resetToMidnight(calendar) - MasterActivity.resetToMidnight(calendar2)) / 86400000)) > 4) {
                MasterActivity.downloadEPGData(backgroundService);
            }
        } catch (Exception thises) {
            // A failed date check is only printed, so the reschedule below still runs.
            thises.printStackTrace();
        }
        BackgroundServices instance = BackgroundServices.instance;
        backgroundService.scheduleEpgCheck();
    }
}
