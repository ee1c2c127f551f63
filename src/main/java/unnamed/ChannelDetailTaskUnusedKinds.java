/*
 * Requests the apps list for an AppsFragment and passes the reply on through an AppsListCallback
 * built from the same fragment, Handler and List. The constructors only fill three untyped slots
 * and a taskId, and run casts those slots back, so whatever the caller places in arg1, arg2 and
 * arg3 decides whether run succeeds. The token, user id, region and control address are read from
 * the fragment's activity and stored preferences when run executes, not when the task is built.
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

/**
 * One Runnable serves many unrelated jobs chosen by taskId. arg1 to arg3 must hold exactly the
 * types that branch casts to, or a ClassCastException is thrown when it runs.
 */
// The default of ChannelDetailTask (the apps list of AppsFragment), which nothing in the app reaches (AppsFragment makes that request itself); it reaches a class absent from the tree (AppsListCallback). Excluded from the build.
public final class ChannelDetailTaskUnusedKinds implements Runnable {

    public final Object arg1, arg2, arg3;
    public final int taskId;

    /**
     * The handler is stored in arg3 and the third parameter in arg2, which is not the parameter
     * order.
     */
    public ChannelDetailTaskUnusedKinds(Object arg1, Handler handler, Object arg2, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = handler;
    }

    /**
     * Keeps the parameters in their given order, unlike the Handler constructor, so arg1 to arg3
     * line up one to one.
     */
    public ChannelDetailTaskUnusedKinds(Object arg1, Object arg2, Object arg3, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Always runs task 23. The service is not stored, regionId goes to arg2 and context to arg3.
     */
    public ChannelDetailTaskUnusedKinds(MyA3LMessagingService service, MiddlewareClient middlewareClient, Context context, String regionId) {
        this.taskId = 23;
        this.arg1 = middlewareClient;
        this.arg3 = context;
        this.arg2 = regionId;
    }



    @Override
    public void run() {
        // The switch holds only a default branch, so every taskId from any constructor takes the
        // apps-list path below.
        switch (taskId) {
            // Any taskId not listed above, negative or 29 and up, lands here. It expects an
            // AppsFragment, a List and a Handler.
            default: {
                AppsFragment fragment = (AppsFragment) arg1;
                Handler handler = (Handler) arg3;
                List apps = (List) arg2;
                // A new MiddlewareClient is created on each run for the control address of the
                // stored provisioning model; the device id and type come from static
                // MasterActivity methods.
                retrofit2.Call<String> call = ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(fragment.activity).getControl()).create(MiddlewareClient.class))
                        .getAppsList(fragment.activity.loadToken(), AppPrefs.getLoginUserDatum(fragment.activity).getUserId(), MasterActivity.getDeviceID(),
                                AppPrefs.getProvisioningModel(fragment.activity).getRegionId(), MasterActivity.getDeviceType());
                // run returns right after handing the call over, so the list arrives only through
                // the callback, never as a result of run.
                ApiClient.callWhenOnline(fragment.activity, call, new AppsListCallback(fragment, handler, apps));
                return;
            }
        }
    }
}
