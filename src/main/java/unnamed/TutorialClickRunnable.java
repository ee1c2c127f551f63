/*
 * Runs one of two settings click actions on a ProfilePreferenceFragment's activity, chosen by the
 * action code fixed at construction. Each action logs a click event, broadcasts
 * ACTION_EPG_PLAYER_PAUSE limited to the app's own package, and then starts an activity. Any
 * non-zero code opens the market place. Code 0 opens a tutorial screen picked from the
 * provisioning franchise, the skin id and the trimmed skin layout.
 */
package unnamed;

import android.content.Intent;

import com.welvetro.access.activities.MarketPlaceActivity;
import com.welvetro.access.activities.TutorialsActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.snavigation.SNavigationActivity;

public final class TutorialClickRunnable implements Runnable {

    public final int action;
    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public TutorialClickRunnable(ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment, int i) {
        this.action = i;
        this.fragment = profilePreferenceFragment;
    }

    @Override
    public final void run() {
        ProfileFragment.ProfilePreferenceFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.activity.generateClickEvent("Tutorial", "Settings");
                // The pause broadcast is sent before the next screen starts, and setPackage limits
                // delivery to receivers inside this app.
                fragment.activity.sendBroadcast(new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(fragment.activity.getPackageName()));
                // The checks run in order and the first match wins: TutorialsActivity, then
                // FreeAccessActivity, then SNavigationActivity, the last two with SELECTED_ID
                // "Tutorial". Each check reads the provisioning model again.
                if (MyApplication.isWelveTro(AppPrefs.getProvisioningModel(fragment.activity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                    fragment.activity.startActivity(new Intent(fragment.activity, TutorialsActivity.class));
                } else if (MyApplication.isHospitality(AppPrefs.getProvisioningModel(fragment.activity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                    fragment.activity.startActivity(new Intent(fragment.activity, FreeAccessActivity.class).putExtra("SELECTED_ID", "Tutorial"));
                } else if (MyApplication.isSnavigation(AppPrefs.getProvisioningModel(fragment.activity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                    fragment.activity.startActivity(new Intent(fragment.activity, SNavigationActivity.class).putExtra("SELECTED_ID", "Tutorial"));
                } else {
                    // When no check matches, the same screen as the first branch is opened.
                    fragment.activity.startActivity(new Intent(fragment.activity, TutorialsActivity.class));
                }
                break;
            default:
                fragment.activity.generateClickEvent("MarketPlace", "Settings");
                fragment.activity.sendBroadcast(new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(fragment.activity.getPackageName()));
                fragment.activity.startActivity(new Intent(fragment.activity, MarketPlaceActivity.class));
                break;
        }
    }
}
