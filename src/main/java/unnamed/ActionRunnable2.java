/*
 * Defers one of four calls until run: each instance carries a target, a name, four untyped
 * arguments and a taskType that picks the call. Type 0 builds a login request through ApiClient
 * and MiddlewareClient from a DeviceListFragment and hands it to ApiClient.callWhenOnline with a
 * LoginCallback. Type 1, type 2 and every other value forward to static MasterActivity methods.
 * Arguments are cast only inside run, so a mismatch between taskType and the argument types
 * surfaces as a ClassCastException when the runnable executes, not when it is built.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.fragment.AllDeviceFragment;
import com.welvetro.access.fragment.LoginCallback;
import com.welvetro.access.model.apps.ApplicationAppModel;

import java.util.Locale;

public final class ActionRunnable2 implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final String name;

    /**
     * Parameters come in the order target, name, four arguments, then taskType; the caller must
     * match the argument types to the branch that taskType selects in run.
     */
    public ActionRunnable2(Object obj, String str, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.taskType = i;
        this.target = obj;
        this.name = str;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
        this.fourthArg = obj5;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        Object obj = this.fourthArg;
        Object obj2 = this.thirdArg;
        Object obj3 = this.secondArg;
        Object obj4 = this.firstArg;
        Object obj5 = this.target;
        switch (i) {
            case 0: {
                AllDeviceFragment.DeviceListFragment deviceListFragment = (AllDeviceFragment.DeviceListFragment) obj5;
                String str = (String) obj4;
                String str2 = (String) obj3;
                String str3 = (String) obj2;
                String str4 = (String) obj;
                int selectedPosition = ((AllDeviceFragment.DeviceListFragment) null).DEFAULT_VALUE;
                // The service comes from ApiClient.createService(name), and firstArg gets the
                // "auth=" prefix. secondArg and thirdArg are passed both to login and to
                // LoginCallback, and fourthArg goes right after the "Android" literal; five values
                // are read from the fragment's intent extras by key.
                retrofit2.Call<String> object = ((MiddlewareClient) ApiClient.createService(name).create(MiddlewareClient.class))
                        .login("auth=".concat(str),
                                str2, str3,
                                deviceListFragment.getIntentExtra("deviceId"),
                                "1",
                                "1",
                                "1.8.80",
                                deviceListFragment.getIntentExtra("deviceName"),
                                deviceListFragment.getIntentExtra("deviceSize"),
                                deviceListFragment.getIntentExtra("firmware"),
                                deviceListFragment.getIntentExtra("macAddress"),
                                "" + Locale.getDefault().getDisplayName(), "Android", str4,
                                deviceListFragment.getIntentExtra("token"));
                // LoginCallback receives the fragment, secondArg, thirdArg and the unprefixed
                // firstArg, and the sending is left to callWhenOnline with the fragment's
                // activity.
                ApiClient.callWhenOnline(deviceListFragment.activity, object, new LoginCallback(deviceListFragment, str2, str3, str));
                return;
            }
            case 1: {
                MasterActivity.processRequest((MasterActivity) obj5, this.name, (String) obj4, (String) obj3, (String) obj2, (String) obj);
                return;
            }
            case 2: {
                MasterActivity.processHandlerRequest((MasterActivity) obj5, this.name, (String) obj4, (String) obj3, (Handler) obj2, (EpgCallback) obj);
                return;
            }
            // Any taskType other than 0, 1 or 2 lands here, so arguments meant for another branch
            // fail on these casts.
            default: {
                MasterActivity.processAppModel((MasterActivity) obj5, this.name, (ApplicationAppModel) obj4, (View) obj3, (ImageView) obj2, (ProgressBar) obj);
            }
        }
    }
}
