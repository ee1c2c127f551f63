/*
 * Cases 2 and 3 both fetch the user's apps from the middleware. They differ only in the fragment
 * type, the activity type and the callback that receives the reply. Case 10 applies a body, header
 * and program guide style to a SubscriptionActivity. Every other value sends a sign-in request.
 * The fetch cases build their client from the stored provisioning model on each run, while the
 * sign-in branch uses the client the task was built with.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.welvetro.access.activities.AllDeviceActivity;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.InitialScreenActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.fragment.AllDeviceFragment;
import com.welvetro.access.fragment.LoginCallback;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.login.LoginModel;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleProgramguide;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.tutorials.UserGuide;

import java.util.HashMap;
import java.util.List;

/**
 * Runs one of several deferred actions; {@code caseId} selects which one
 * and the four arguments carry its inputs.
 */
// Kinds of DispatchTask that nothing in the app constructs (2, 3, 10, and the sign-in default of the SignInFragment constructor); they reach classes and members absent from the tree (AppDetailFragment, AppListFragment, AppDetailCallback, AppListCallback, SubscriptionActivity.setStyleLambda1, SignInFragment). Excluded from the build.
public final class DispatchTaskUnusedKinds implements Runnable {
    /**
     * Matched against 2, 3 and 10 only; every other value runs the sign-in branch.
     */
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Fixed to case 14, which run() has no case for, so it falls to the default branch and submits
     * a sign-in request.
     */
    public DispatchTaskUnusedKinds(SignInFragment firstArg, MiddlewareClient secondArg, String thirdArg, Handler fourthArg) {
       this.caseId = 14;
       this.firstArg = firstArg;
       this.secondArg = secondArg;
       this.thirdArg = thirdArg;
       this.fourthArg = fourthArg;
    }

    /**
     * Each case casts its arguments to fixed types; a task built with a caseId that doesn't match
     * its arguments fails with ClassCastException when run.
     */
    @Override
    public final void run() {
        switch(this.caseId) {
            case 2: {
                AppDetailFragment fragment = (AppDetailFragment)this.firstArg;
                FreeAccessActivity activity = (FreeAccessActivity)this.secondArg;
                Handler handler = (Handler)this.fourthArg;
                List list = (List)this.thirdArg;
                int mode = AppDetailFragment.MODE;
                // The client and user id come from the activity's stored data, while the region id
                // is read through the fragment's host activity; both must refer to the same
                // provisioning setup for a consistent request.
                MiddlewareClient client = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl()).create(MiddlewareClient.class);
                String token = activity.loadToken();
                String userId = AppPrefs.getLoginUserDatum(activity).getUserId();
                String deviceID = MasterActivity.getDeviceID();
                String regionId = AppPrefs.getProvisioningModel(fragment.getHostActivity()).getRegionId();
                MasterActivity hostActivity = (MasterActivity) fragment.getHostActivity();
                // The reply goes to an AppDetailCallback holding the fragment, handler, activity
                // and list; run() returns before it arrives.
                ApiClient.callWhenOnline(
                        activity,
                        client.fetchUserApps(token, userId, deviceID, regionId, MasterActivity.getDeviceType()),
                        new AppDetailCallback(fragment, handler, activity, list)
                );
                break;
            }
            case 3: {
                AppListFragment fragment = (AppListFragment)this.firstArg;
                AppActivity activity = (AppActivity)this.secondArg;
                Handler handler = (Handler)this.fourthArg;
                List list = (List)this.thirdArg;
                ArrayObjectAdapter actions = AppListFragment.ACTIONS;
                MiddlewareClient client = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl()).create(MiddlewareClient.class);
                String token = activity.loadToken();
                String userId = AppPrefs.getLoginUserDatum(activity).getUserId();
                String deviceID = MasterActivity.getDeviceID();
                String regionId = AppPrefs.getProvisioningModel(fragment.getHostActivity()).getRegionId();
                MasterActivity hostActivity = (MasterActivity) fragment.getHostActivity();
                // Same request as case 2; only the activity type and the AppListCallback that
                // takes the reply differ.
                ApiClient.callWhenOnline(activity,
                        client.fetchUserApps(token, userId, deviceID, regionId, MasterActivity.getDeviceType()),
                        new AppListCallback(fragment, handler, activity, list));
                break;
            }
            case 10:
                // The body style is read from secondArg, the header style from fourthArg and the
                // program guide style from thirdArg.
                SubscriptionActivity.setStyleLambda1((SubscriptionActivity)this.firstArg, (StyleBody)this.secondArg, (StyleHeader)this.fourthArg, (StyleProgramguide)this.thirdArg);
                break;
            default: {
                SignInFragment fragment = (SignInFragment)this.firstArg;
                MiddlewareClient client = (MiddlewareClient)this.secondArg;
                String value = (String)this.thirdArg;
                Handler handler = (Handler)this.fourthArg;
                // The login token is read from preferences at run time rather than stored in the
                // task. thirdArg is sent as given, together with the host activity's extra
                // parameters.
                retrofit2.Call<String> call = client.submitSignIn(AppPrefs.getLoginToken(fragment.getHostActivity()), value, fragment.hostActivity.getExtraParameters());
                // The reply is handled by a SignInCallback of kind 0 holding the fragment and
                // handler.
                ApiClient.callWhenOnline(fragment.hostActivity, call, new SignInCallback(0, fragment, handler));
                break;
            }
        }
    }

    // The third and fourth parameters land in fourthArg and thirdArg respectively.
    public DispatchTaskUnusedKinds(Object firstArg, Object secondArg, Object fourthArg, Object thirdArg, int caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        // Example: new DispatchTaskUnusedKinds(activity, body, header, guide, 10) stores header in
        // fourthArg and guide in thirdArg, which is how case 10 reads them back.
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
    }
}
