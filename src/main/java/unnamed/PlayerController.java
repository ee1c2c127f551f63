/*
 * Fragment hosting the live TV landing screen. The LiveTvLandingController built in onViewCreated
 * does the work, and the fragment answers its callbacks by opening screens of the side-navigation
 * activity or launching partner apps. The landing is shown on every resume and its player released
 * on every pause, so it plays only while visible. The host activity must be a MasterActivity, or
 * the casts throw ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.livetv.LiveTVButton;
import com.welvetro.access.snavigation.SNavigationActivity;

/**
 * Live TV landing of the side-navigation home (menu entry "3"): the landing player with the
 * subscription button and the free partner apps, run by a LiveTvLandingController. The guide and
 * free-access entries open those screens of the home; a partner app is launched, or its store page
 * opened when it is not installed.
 */
public class PlayerController extends Fragment implements LiveTvHost {
    public LiveTvLandingController landingController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_live_tv, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View root = view.findViewById(R.id.livetv_container);
        // Falls back to the whole view when the layout lacks livetv_container.
        landingController = new LiveTvLandingController(root != null ? root : view, (MasterActivity) requireActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with releasePlayer in onPause, so each return to the screen restarts the player.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    /** Shows the landing again and restarts its player. */
    public void refresh() {
        if (landingController != null) {
            landingController.show();
        }
    }

    public void releasePlayer() {
        if (landingController != null) {
            landingController.releasePlayer();
        }
    }

    private void open(String id) {
        // Outside an SNavigationActivity the request is silently ignored.
        if (getActivity() instanceof SNavigationActivity) {
            HeaderItem item = new HeaderItem();
            // The string id selects the screen just as a menu entry would: "10" is the guide and
            // "2" free access.
            item.setStrId(id);
            ((SNavigationActivity) getActivity()).onHeaderSelected(item);
        }
    }

    public void launchEPGGuideScreen() {
        MasterActivity activity = (MasterActivity) requireActivity();
        // Users without a subscription get the no-subscription screen instead of the guide.
        if (activity.isSubscribed()) {
            open("10");
        } else {
            activity.openNoSubscriptionScreen();
        }
    }

    public void launchFreeAccessScreen() {
        open("2");
    }

    public void launchThirdPartyApplication(int position, LiveTVButton button) {
        MasterActivity activity = (MasterActivity) requireActivity();
        // Set before launching, so it is already true when this app is paused by the other app.
        MyApplication.externalAppLaunched = true;
        // Devices checkAmazonDevice accepts use the Amazon package, deep link and store. Others
        // use the Google package, deep link and Play Store. In both cases the app is opened if
        // installed, else its store page.
        if (MasterActivity.checkAmazonDevice(activity)) {
            if (activity.appInstalledOrNot(button.getAmazonPackage())) {
                activity.startAppForAmazon(button.getAmazonPackage(), button.getDeepLinkAmazon(), null);
            } else {
                activity.moveToAmazonStore(button.getAmazonPackage());
            }
        } else if (activity.appInstalledOrNot(button.getGooglePackage())) {
            activity.startAppForPlayStore(button.getGooglePackage(), button.getDeepLink(), null);
        } else {
            activity.moveToPlayStore(button.getGooglePackage());
        }
    }

    public void moveFocusUpDirection() {
        // Moving up from the landing expands the side menu.
        if (getActivity() instanceof SNavigationActivity) {
            ((SNavigationActivity) getActivity()).setMenuExpanded(true);
        }
    }

    public void yondooIconFocusChange(boolean isFocused) {
    }
}
