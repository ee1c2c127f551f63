/*
 * Deferred dispatcher: each instance stores an int selector with a target and an argument. run()
 * casts both to the types that selector expects and forwards them to one handler on an activity,
 * controller or callback. Selectors 2, 17, 23 and 24 do their work inline; the rest delegate to
 * static methods on the target's class. A selector without a case makes run() return doing
 * nothing. A target or argument of the wrong type for its selector fails with ClassCastException.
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

public final class DispatchTask3
implements Runnable {
    /**
     * Picks the switch branch in run(); it must match the runtime types of target and argument.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask3(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Fills the live TV landing panel from a loaded model. Defaults element 0 supplies the
            // stream URL and volume, and element 1 supplies the button list. That list must hold
            // at least four entries, or the get calls throw IndexOutOfBoundsException.
            case 2: {
                RendererHolder request = (RendererHolder)this.target;
                LiveTVModel model = (LiveTVModel)this.argument;
                LiveTvLandingController panel = (LiveTvLandingController)request.owner;
                View loadingView = panel.spinner;
                View thirdOptionButton = panel.xumoButton;
                View secondOptionButton = panel.crackleButton;
                View firstOptionButton = panel.plutoButton;
                View fallbackFocusView = panel.plutoButton;
                // The spinner is hidden and the button row shown before playback starts.
                loadingView.setVisibility(View.GONE);
                panel.buttonsContainer.setVisibility(View.VISIBLE);
                panel.pendingUrl = ((LiveTVDefault)model.getDefaults().get(0)).getLiveTvUrl();
                panel.volume = ((LiveTVDefault)model.getDefaults().get(0)).getVolume();
                panel.playStream(panel.pendingUrl, LiveTvLandingController.class.getSimpleName());
                List<LiveTVButton> buttons = ((LiveTVDefault)model.getDefaults().get(1)).getButtons();
                // Button entry 0 belongs to the subscription button, and entries 1 to 3 go to the
                // three option buttons, in the same order as the tags set below.
                LiveTvLandingController.loadLogo(panel, panel.subscriptionIcon, buttons.get(0).getImg());
                LiveTvLandingController.loadLogo(panel, panel.plutoIcon, buttons.get(1).getImg());
                LiveTvLandingController.loadLogo(panel, panel.crackleIcon, buttons.get(2).getImg());
                LiveTvLandingController.loadLogo(panel, panel.xumoIcon, buttons.get(3).getImg());
                View liveButton = panel.subscriptionButton;
                liveButton.setOnClickListener(panel);
                AppLogger.debug("=>" + liveButton);
                // Focus goes to the subscription button only when it is on screen; otherwise the
                // first option button takes it.
                if (liveButton.isShown()) {
                    liveButton.requestFocus();
                } else {
                    fallbackFocusView.requestFocus();
                }
                AppLogger.debug("=>" + liveButton.isShown());
                // Each option button carries its LiveTVButton as a tag, so the shared listener can
                // read the entry from the clicked view.
                firstOptionButton.setTag(buttons.get(1));
                firstOptionButton.setOnClickListener(panel);
                secondOptionButton.setTag(buttons.get(2));
                secondOptionButton.setOnClickListener(panel);
                thirdOptionButton.setTag(buttons.get(3));
                thirdOptionButton.setOnClickListener(panel);
                return;
            }
            case 3: {
                MarketPlaceActivity.handleResponse((MarketPlaceActivity)this.target, (String)this.argument);
                return;
            }
            case 5: {
                MasterActivity.runCall((MasterActivity)this.target, (retrofit2.Call)this.argument);
                return;
            }
            case 6: {
                MasterActivity.loadSubscriptionTvLanding((MasterActivity)this.target, (MasterActivity.SubscriptionTvLandingAPICallBack)this.argument);
                return;
            }
            case 7: {
                MasterActivity.refreshFromClient((MasterActivity)this.target, (MiddlewareClient)this.argument);
                return;
            }
            case 8: {
                MasterActivity.checkStatus((Context)this.target, (Handler)this.argument);
                return;
            }
            case 17: {
                MultiPlayerActivity activity = (MultiPlayerActivity)this.target;
                Fragment fragment = (Fragment)this.argument;
                ChannelDataModel model = MultiPlayerActivity.player1Channel;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Detaching and re-attaching the same fragment in one transaction makes the
                // manager tear down and rebuild its view, with a fade applied both ways.
                transaction.setCustomAnimations(R.anim.fragment_fade, R.anim.fragment_fade, 0, 0);
                transaction.detach(fragment);
                transaction.attach(fragment);
                // The transaction goes on the back stack. commitAllowingStateLoss lets it commit
                // even after the activity has saved its state, instead of throwing.
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                // Drops the overlay reference once the fragment has been reshown.
                activity.overlayFragment = null;
                return;
            }
            case 23: {
                // Selectors 23 and 24 act the same for two callback types: the loader dialog is
                // dismissed first, then the message is shown on the fragment's activity.
                ProfileRequestCallback callback = (ProfileRequestCallback)this.target;
                String message = (String)this.argument;
                ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment = callback.fragment;
                profilePreferenceFragment.activity.hideLoaderDialog();
                profilePreferenceFragment.activity.showMessageToUser(message);
                return;
            }
            case 24: {
                HandlerRequestCallback callback = (HandlerRequestCallback)this.target;
                String message = (String)this.argument;
                ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment = callback.fragment;
                profilePreferenceFragment.activity.hideLoaderDialog();
                profilePreferenceFragment.activity.showMessageToUser(message);
                return;
            }
            case 27: {
                ResetFranchiseActivity.dispatchResetFranchise((ResetFranchiseActivity)this.target, (Handler)this.argument);
                return;
            }
        }
    }
}
