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
                fragment.hostActivity.generateClickEvent("Tutorial", "Settings");
                fragment.hostActivity.sendBroadcast(new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(fragment.hostActivity.getPackageName()));
                if (MyApplication.isWelveTro(AppPrefs.getProvisioningModel(fragment.hostActivity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                    fragment.hostActivity.startActivity(new Intent(fragment.hostActivity, TutorialsActivity.class));
                } else if (MyApplication.isHospitality(AppPrefs.getProvisioningModel(fragment.hostActivity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                    fragment.hostActivity.startActivity(new Intent(fragment.hostActivity, FreeAccessActivity.class).putExtra("SELECTED_ID", "Tutorial"));
                } else if (MyApplication.isSnavigation(AppPrefs.getProvisioningModel(fragment.hostActivity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                    fragment.hostActivity.startActivity(new Intent(fragment.hostActivity, SNavigationActivity.class).putExtra("SELECTED_ID", "Tutorial"));
                } else {
                    fragment.hostActivity.startActivity(new Intent(fragment.hostActivity, TutorialsActivity.class));
                }
                break;
            default:
                fragment.hostActivity.generateClickEvent("MarketPlace", "Settings");
                fragment.hostActivity.sendBroadcast(new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(fragment.hostActivity.getPackageName()));
                fragment.hostActivity.startActivity(new Intent(fragment.hostActivity, MarketPlaceActivity.class));
                break;
        }
    }
}
