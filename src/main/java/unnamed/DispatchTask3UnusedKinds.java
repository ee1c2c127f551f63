/*
 * Runs one of two backend requests picked by kind. Kind 4 asks the middleware for the user's
 * content and hands the reply to a TextWatcherHolder built with the fragment and handler. Any
 * other kind asks for navigation content and hands the reply to a MultiTypeHolder of kind 9. Both
 * branches build a MiddlewareClient from the provisioning model's control value, then gather
 * token, user id, device id, region id and device type. They submit the call through
 * ApiClient.callWhenOnline, with an activity as the context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvetro.access.R;

import com.welvetro.access.activities.MarketPlaceActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ResetFranchiseActivity;
import com.welvetro.access.fragment.HandlerRequestCallback;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.fragment.ProfileRequestCallback;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.livetv.LiveTVButton;
import com.welvetro.access.model.livetv.LiveTVDefault;
import com.welvetro.access.model.livetv.LiveTVModel;
import com.welvetro.access.multiplayer.MultiPlayerActivity;
import com.welvetro.access.snavigation.SNavigationActivity;

import java.util.List;

// Kinds of DispatchTask3 that nothing in the app constructs (4; and the default, which AppsFragment now does itself through MultiTypeHolder 9); they reach classes absent from the tree (UserDataFragment, NavigationFragment). Excluded from the build.
public final class DispatchTask3UnusedKinds
implements Runnable {
    /**
     * Only 4 is matched; every other value takes the navigation branch.
     */
    public final int kind;
    /**
     * A UserDataFragment for kind 4 and a NavigationFragment otherwise; a mismatch with kind fails
     * with ClassCastException in run().
     */
    public final Object target;
    /**
     * A Handler for kind 4 and an SNavigationActivity otherwise.
     */
    public final Object argument;

    public DispatchTask3UnusedKinds(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                UserDataFragment fragment = (UserDataFragment)this.target;
                Handler handler = (Handler)this.argument;
                // The client is built afresh on every run from the stored provisioning model, so a
                // changed control value applies to the next request.
                MiddlewareClient client = (MiddlewareClient)ApiClient.createService(AppPrefs.getProvisioningModel(fragment.hostActivity).getControl()).create(MiddlewareClient.class);
                String token = fragment.hostActivity.loadToken();
                String userId = AppPrefs.getLoginUserDatum(fragment.hostActivity).getUserId();
                String deviceID = MasterActivity.getDeviceID();
                String regionId = AppPrefs.getProvisioningModel(fragment.g()).getRegionId();
                MasterActivity activity = (MasterActivity)fragment.g();
                retrofit2.Call<String> call = client.requestUserContent(token, userId, deviceID, regionId, MasterActivity.getDeviceType());
                // The reply is delivered to the TextWatcherHolder, not returned; false and 5 are
                // passed to it as given.
                ApiClient.callWhenOnline(fragment.hostActivity, call, new TextWatcherHolder(fragment, handler, false, 5));
                return;
            }
            default: {
                // requireContext() below throws IllegalStateException when the fragment is not
                // attached, so this branch must run while the fragment is attached.
                Fragment fragment = (NavigationFragment)this.target;
                MasterActivity activity = (SNavigationActivity)this.argument;
                int mode = NavigationFragment.screenMode;
                MiddlewareClient client = (MiddlewareClient)ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl()).create(MiddlewareClient.class);
                String token = activity.loadToken();
                String userId = AppPrefs.getLoginUserDatum(activity).getUserId();
                String deviceID = MasterActivity.getDeviceID();
                String regionId = AppPrefs.getProvisioningModel(fragment.requireContext()).getRegionId();
                MasterActivity hostActivity = (MasterActivity)fragment.requireContext();
                // The MultiTypeHolder of kind 9 receives the navigation reply together with the
                // fragment; run() returns before the reply arrives.
                ApiClient.callWhenOnline(activity, client.requestNavigationContent(token, userId, deviceID, regionId, MasterActivity.getDeviceType()), new MultiTypeHolder(fragment, 9));
                return;
            }
        }
    }
}
