/*
 * Handles the result of a profile request made for a background service. A failure simply
 * schedules the next profile check. On success, the JSON is parsed and the signed-in user's
 * profile is stored. The device list shown by MasterActivity is rebuilt, and the current device is
 * checked to be registered and within the login limit. A lock, an unknown device or too many
 * active devices posts a ProfileCheckAction to the handler (codes 0, 1, 2) and stops without
 * rescheduling. Every other path ends in scheduleProfileCheck.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.os.Handler;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.BackgroundServices;
import com.welvetro.access.model.device.MyDeviceModelData;
import com.welvetro.access.model.device.MyProfileModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProfileResponseCallback implements EpgCallback {
    public final BackgroundServices service;
    public final Handler handler;

    public ProfileResponseCallback(BackgroundServices backgroundServices, Handler handler) {
        this.service = backgroundServices;
        this.handler = handler;
    }

    @Override
    public final void onFailure(String response, int statusCode, String tryAgain) {
        BackgroundServices services = this.service;
        // All failures are handled the same way: the status code and messages are ignored and
        // another check is scheduled.
        BackgroundServices.scheduleProfileCheck(services);
    }

    @Override
    public final void onSuccess(String response) {
        BackgroundServices services = this.service;
        try {
            MyProfileModel myProfileModel = (MyProfileModel) new Gson().fromJson(new StringReader(response), TypeToken.get(MyProfileModel.class));
            // The shared device list is replaced before parsing continues. An exception later in
            // this method leaves it partly filled.
            MasterActivity.myDeviceList = new ArrayList<>();
            // This ID is compared below with each registered device to confirm that this
            // installation is still known.
            String deviceId = AppPrefs.getLoginUserDatum(services.getApplicationContext()).getDeviceId();
            boolean deviceFound = false;
            int i = 0;
            // Only the first response object that carries user data is applied
            for (int i2 = 0; i2 < myProfileModel.getResponseObject().size(); i2++) {
                List<MyProfileModel.UserDatum> userData = myProfileModel.getResponseObject().get(i2).getUserData();
                if (userData != null) {
                    for (MyProfileModel.UserDatum userDatum : userData) {
                        // A locked account posts action 0 and returns at once. Any user records
                        // before it in this list have already been saved, and no further check is
                        // scheduled.
                        if (userDatum.getAccountLock()) {
                            this.handler.post(new ProfileCheckAction(this, 0));
                            return;
                        }
                        AppPrefs.saveProfileUser(services, userDatum);
                    }
                    break;
                }
            }
            // Only the first response object that carries device data is counted
            for (int i3 = 0; i3 < myProfileModel.getResponseObject().size(); i3++) {
                List<MyDeviceModelData> deviceData = myProfileModel.getResponseObject().get(i3).getDeviceData();
                if (deviceData != null) {
                    Iterator<MyDeviceModelData> iterator = deviceData.iterator();
                    // The count is reset for the first object that has device data. Later objects
                    // are skipped by the break below.
                    i = 0;
                    while (iterator.hasNext()) {
                        MyDeviceModelData next = iterator.next();
                        // Only devices whose ID contains "UNEE." are considered. Only the active
                        // ones count toward the limit and can match the current device, but
                        // inactive ones are still listed.
                        if (next.getDeviceId().contains("UNEE.")) {
                            if (next.getDeviceActive()) {
                                i++;
                                if (next.getDeviceId().equals(deviceId)) {
                                    deviceFound = true;
                                }
                            }
                            MasterActivity.myDeviceList.add(next);
                        }
                    }
                    break;
                }
            }
            int maxLoginLimit = AppPrefs.getLoginUserDatum(services.getApplicationContext()).getMaxLoginLimit();
            // The current device must appear among the active matching devices, or action 1 is
            // posted. This check runs before the limit check.
            if (!deviceFound) {
                this.handler.post(new ProfileCheckAction(this, 1));
                return;
            } else if (i > maxLoginLimit) {
                this.handler.post(new ProfileCheckAction(this, 2));
                return;
            }
        } catch (Exception e) {
            AppLogger.log(e);
            CrashReporter.record(new Exception(e + " Response:\n" + response));
        }
        BackgroundServices.scheduleProfileCheck(services);
    }
}
