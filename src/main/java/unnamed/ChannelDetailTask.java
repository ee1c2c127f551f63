/*
 * A Runnable that stores up to three untyped arguments and a task id. On run it casts them as the
 * id's case requires and performs one action. Cases 0, 18, 23 and 24 build a Retrofit call and
 * send it through ApiClient.callWhenOnline with a callback. The other cases forward to activity
 * helpers for styles, a banner image, the date display, EPG and provisioning. The values placed in
 * each slot must match what the chosen id casts them to, or run fails with ClassCastException. Ids
 * without a case do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.request.RequestOptions;

import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.InitialScreenActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ResetFranchiseActivity;
import com.welvetro.access.comman.MyA3LMessagingService;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.fragment.AllDeviceFragment;
import com.welvetro.access.fragment.DeviceLoginCallback;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleFullscreen;
import com.welvetro.access.model.style.StyleHeader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public final class ChannelDetailTask implements Runnable {

    public final Object arg1, arg2, arg3;
    public final int taskId;

    /**
     * Puts the Handler in arg3, which matches cases 0, 16, 18, 19 and 28, where arg3 is cast to
     * Handler.
     */
    public ChannelDetailTask(Object arg1, Handler handler, Object arg2, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = handler;
    }

    public ChannelDetailTask(Object arg1, Object arg2, Object arg3, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Fixes the id at 23 and lays the slots out as case 23 reads them: client in arg1, region id
     * in arg2, context in arg3. The service argument is not stored.
     */
    public ChannelDetailTask(MyA3LMessagingService service, MiddlewareClient middlewareClient, Context context, String regionId) {
        this.taskId = 23;
        this.arg1 = middlewareClient;
        this.arg3 = context;
        this.arg2 = regionId;
    }



    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                AllDeviceFragment.DeviceListFragment fragment = (AllDeviceFragment.DeviceListFragment) arg1;
                String deviceId = (String) arg2;
                Handler handler = (Handler) arg3;
                // Builds a new MiddlewareClient from the provisioning model's middleware value,
                // then sends the stored login token together with the device id.
                retrofit2.Call<String> call = ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(fragment.activity).getMiddleware()).create(MiddlewareClient.class))
                        .sendDeviceRequest(AppPrefs.getLoginToken(fragment.activity), deviceId);
                ApiClient.callWhenOnline(fragment.activity, call, new DeviceLoginCallback(fragment, handler));
                return;
            }
            case 1:
                AppActivity.invokeSetStyleHeader((AppActivity) arg1, (StyleBody) arg2, (StyleHeader) arg3);
                return;
            case 13:
                FullEPGActivity.loadBannerImage((FullEPGActivity) arg1, (StyleFullscreen) arg2, (RequestOptions) arg3);
                return;
            case 14:
                FullEPGActivity.invokeSetStyleHeader((FullEPGActivity) arg1, (StyleBody) arg2, (StyleHeader) arg3);
                return;
            case 15:
                FullEPGActivity.invokeCurrentDateTimeUpdate((FullEPGActivity) arg1, (SimpleDateFormat) arg2, (Calendar) arg3);
                return;
            case 16:
                ((InitialScreenActivity) arg1).runProvisioningWithId((retrofit2.Call) arg2, (Handler) arg3);
                return;
            case 18: {
                LiveTvLandingController fragment = (LiveTvLandingController) arg1;
                MiddlewareClient middlewareClient = (MiddlewareClient) arg2;
                Handler handler = (Handler) arg3;
                MasterActivity activity = fragment.activity;
                // Uses the client passed in arg2 with the activity's token and extra parameters,
                // and delivers the result to a RendererHolder built from 0, the fragment and the
                // handler.
                ApiClient.callWhenOnline(activity, middlewareClient.getLanding(activity.loadToken(), activity.getExtraParameters()), new RendererHolder(0, fragment, handler));
                return;
            }
            case 19:
                MasterActivity.dispatchEpgCallback((MasterActivity) arg1, (Handler) arg3, (EpgCallback) arg2);
                return;
            case 23: {
                MiddlewareClient middlewareClient = (MiddlewareClient) arg1;
                Context context = (Context) arg3;
                String regionId = (String) arg2;
                int requestCode = MyA3LMessagingService.DEFAULT_VALUE;
                // Passes null where cases 0 and 18 pass an activity, and reads the login token
                // from the stored context.
                ApiClient.callWhenOnline(null, middlewareClient.updateDevice(AppPrefs.getLoginToken(context), regionId), new DeviceUpdateCallback(context));
                return;
            }
            case 24: {
                Context application = (MyApplication) arg1;
                LoginUserDatum user = (LoginUserDatum) arg2;
                EpgCallback callback = (EpgCallback) arg3;
                boolean initialized = MyApplication.initialized;
                // Registers this device under the user's id through a freshly built client; the
                // IndexedCallback gets the application, callback, user, 29 and false.
                ApiClient.callWhenOnline(null,
                        ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(application.getApplicationContext()).getMiddleware()).create(MiddlewareClient.class))
                                .registerDevice(AppPrefs.getLoginToken(application), MasterActivity.getDeviceID(), user.getUserId()),
                        new IndexedCallback(application, callback, user, 29, false));
                return;
            }
            case 28:
                ResetFranchiseActivity.dispatchSetProvisioningWithId((ResetFranchiseActivity) arg1, (String) arg2, (Handler) arg3);
                return;
        }
    }
}
