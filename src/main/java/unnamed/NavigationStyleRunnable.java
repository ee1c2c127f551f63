/*
 * Runnable whose index picks one of three navigation actions on an SNavigationActivity. Index 1
 * selects menu entry "2", any index other than 0 and 1 selects entry "10", and 0 applies the
 * cached style model. Case 0 reads the static style model from SplashActivity. If its globals are
 * missing, it asks ApiClient for provisioning with a callback tied to the same activity. Otherwise
 * it shows the details layout and opens a matching header navigation entry through SplashUiTask.
 */
package unnamed;

import android.view.View;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.snavigation.SNavigationActivity;

public final class NavigationStyleRunnable
implements Runnable {
    public final int index;
    public final SNavigationActivity activity;

    public NavigationStyleRunnable(SNavigationActivity navigationActivity, int index) {
        this.index = index;
        this.activity = navigationActivity;
    }

    @Override
    public final void run() {
        int n = this.index;
        SNavigationActivity navigationActivity = this.activity;
        switch (n) {
            default: {
                navigationActivity.menuFragment.selectById("10");
                return;
            }
            case 1: {
                navigationActivity.menuFragment.selectById("2");
                return;
            }
            // Index 0 leaves the switch and continues into the styling code below.
            case 0: 
        }
        SNavigationActivity current = SNavigationActivity.instance;
        StyleModel styleModel = SplashActivity.mStyleModel;
        // With no cached style model there is nothing to apply, so the runnable ends without
        // action.
        if (styleModel == null) return;
        if (styleModel.getGlobals() == null) {
            ApiClient.fetchProvisioning(SNavigationActivity.instance, new NavigationStyleCallback(this.activity));
            return;
        } else {
            StyleBody styleBody = SplashActivity.mStyleModel.getGlobals().getBody();
            StyleHeader styleHeader = SplashActivity.mStyleModel.getGlobals().getHeader();
            n = 0;
            // The body is shown only when both body and header exist; a header alone still gets
            // the navigation scan below.
            if (styleBody != null && styleHeader != null) {
                this.activity.detailsLayout.setVisibility(View.VISIBLE);
                this.activity.runOnUiThread(new SplashUiTask(7, this.activity, styleBody));
            }
            if (styleHeader != null) {
                // open the first entry with action "1" and id "0"
                while (true) {
                    // The scan ends without opening anything when no entry matches, and the first
                    // match wins.
                    if (n >= styleHeader.getHospitalityNavigation().size()) return;
                    if (((StyleHospitalityNavigation) styleHeader.getHospitalityNavigation().get(n)).getAction().contains("1")) {
                        if (((StyleHospitalityNavigation) styleHeader.getHospitalityNavigation().get(n)).getId().equals("0")) {
                            StyleHospitalityNavigation navigation = (StyleHospitalityNavigation) styleHeader.getHospitalityNavigation().get(n);
                            SNavigationActivity.instance.runOnUiThread(new SplashUiTask(6, this.activity, navigation));
                            return;
                        }
                    }
                    ++n;
                }
            }
            return;
        }
    }
}
