/*
 * Fetches the partner-app list from the provisioned control server and rebuilds two static lists
 * on YFActivity from it. run builds the client, sends the login token, user id, device id, region
 * and device type, and hands the call to ApiClient.callWhenOnline. The result comes back in
 * onSuccess, which parses the JSON and refills the lists, or in onFailure, which only logs. Both
 * lists are shared state, so readers see them emptied and refilled while onSuccess runs.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.apps.ApplicationDefaultModel;
import com.welvetro.access.model.apps.ApplicationModel;

import java.io.StringReader;

/**
 * Loads the partner-app list (apps endpoint on the control URL) into YFActivity.mAppList, and the
 * channel ids the apps serve (their comma-separated wtve_ids) into YFActivity.mAppChannelID; the
 * Watch Now buttons and the guide's app links look apps up there. Kind 1 is the load at the start
 * of a home screen.
 */
public final class AppLoadTask implements Runnable {
    public final MyApplication application;
    public final int kind;

    public AppLoadTask(MyApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When nothing has been provisioned, getProvisioningModel gives the text "NULL" as the
        // control URL, not a Java null.
        MiddlewareClient client = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(application).getControl())
                .create(MiddlewareClient.class);
        retrofit2.Call<String> call = client.getAppsList(AppPrefs.getLoginToken(application),
                AppPrefs.getLoginUserDatum(application).getUserId(), MasterActivity.getDeviceID(),
                AppPrefs.getProvisioningModel(application).getRegionId(), MasterActivity.getDeviceType());
        ApiClient.callWhenOnline(null, call, new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApplicationModel model = (ApplicationModel) new Gson().fromJson(new StringReader(response), TypeToken.get(ApplicationModel.class));
                    // This check comes before the clears, so an empty or defaults-less response
                    // leaves the previous lists in place.
                    if (model == null || model.getDefaults() == null) {
                        return;
                    }
                    // Both lists are cleared before refilling, so a reload replaces the old
                    // entries instead of appending to them.
                    YFActivity.mAppList.clear();
                    YFActivity.mAppChannelID.clear();
                    for (ApplicationDefaultModel defaults : model.getDefaults()) {
                        if (defaults.getApps() == null) {
                            continue;
                        }
                        for (ApplicationAppModel app : defaults.getApps()) {
                            // Every app is listed, including those without wtve_ids.
                            YFActivity.mAppList.add(app);
                            if (app.getWtve_ids() == null) {
                                continue;
                            }
                            // For example, "12, 7,,12" splits into "12", " 7", "" and "12": after
                            // trimming, 12 and 7 are added once each, the empty piece is skipped
                            // and the repeated 12 is dropped by the contains check.
                            for (String channelId : app.getWtve_ids().split(",")) {
                                if (!channelId.trim().isEmpty() && !YFActivity.mAppChannelID.contains(channelId.trim())) {
                                    YFActivity.mAppChannelID.add(channelId.trim());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception after the clears leaves the lists holding only the entries
                    // added before it.
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(String message, int code, String url) {
                // Only logs, so the lists keep whatever an earlier load put in them.
                AppLogger.log("App list not loaded: " + message + " code=" + code + " url=" + url);
            }
        });
    }
}
