/*
 * Runs one deferred step chosen by kind, casting target to the type that kind expects. Kinds 0 and
 * 1 call straight into YFActivity, and kinds 19 and 20 pick a remembered view and share the focus
 * request at the end of run. Kind 23 starts a network request; its answer is parsed in the
 * callback and handed to the main looper, where show fills the fragment's player, logos and tab
 * listeners. Any other kind does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.livetv.LiveTVButton;
import com.welvetro.access.model.livetv.LiveTVDefault;
import com.welvetro.access.model.livetv.LiveTVModel;

import java.util.List;

/**
 * Delayed focus work after Back scrolled a row back to its start. Kind 0 (YFActivity): focus goes
 * back to the browse screen's last focused view; kind 1 (YFActivity, after every Back): a D-pad
 * down moves focus into the rows when it is outside them. Kinds 19 (FreeAccessFragment) and 20
 * (PodcastFragment): the last selected card takes focus again.
 *
 * Kind 23 (LiveTVFragment), deferred work of the hospitality live-TV tab: asks the control API for
 * the live-TV landing (as LiveTvLandingController does) and then, on the main thread, plays its
 * preview stream, shows the partner logos and wires the partner tabs.
 */
public final class DelayedAction implements Runnable {
    /**
     * Owner of the work. Its runtime type must match kind, since run casts it without checking and
     * a mismatch throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Stays null for kinds that return early and for unknown kinds, so the focus step at the
        // end only acts for 19 and 20.
        View view = null;
        switch (kind) {
            case 0:
                ((YFActivity) target).focusBrowseView();
                return;
            case 1:
                ((YFActivity) target).sendDownKeyEvent();
                return;
            case 19:
                view = ((FreeAccessFragment) target).lastFocusedView;
                break;
            case 20:
                view = ((PodcastFragment) target).lastFocusedView;
                break;
            case 23:
                loadLanding((LiveTVFragment) target);
                return;
            default:
        }
        // A fragment that has not yet recorded a focused card leaves lastFocusedView null, and
        // then focus stays where it is.
        if (view != null) {
            view.requestFocus();
        }
    }

    private static void loadLanding(LiveTVFragment fragment) {
        // Without an attached activity there is no context for preferences, token or parameters,
        // so no request is made.
        if (fragment.activity == null) {
            return;
        }
        // show touches views, so the parsed model is posted to the main looper instead of being
        // used on the thread that delivers the callback.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        MiddlewareClient client = ApiClient.createService(AppPrefs.getProvisioningModel(fragment.activity).getControl()).create(MiddlewareClient.class);
        ApiClient.callWhenOnline(fragment.activity, client.getLanding(fragment.activity.loadToken(), fragment.activity.getExtraParameters()), new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A malformed body throws here and is only logged, so the tab keeps whatever
                    // it showed before.
                    LiveTVModel model = new Gson().fromJson(response, LiveTVModel.class);
                    mainHandler.post(() -> show(fragment, model));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(String message, int code, String url) {
                AppLogger.log("LiveTVFragment landing failed: " + code + " " + message);
            }
        });
    }

    private static void show(LiveTVFragment fragment, LiveTVModel model) {
        // The view may be gone by the time the answer arrives, for example after the user left the
        // tab, and then nothing is touched.
        if (fragment.getView() == null) {
            return;
        }
        // The first default carries the stream and the second the partner buttons, so the model
        // needs at least two defaults and four buttons. With fewer, IndexOutOfBoundsException is
        // thrown on the main thread, where nothing here catches it.
        LiveTVDefault stream = (LiveTVDefault) model.getDefaults().get(0);
        fragment.pendingUrl = stream.getLiveTvUrl();
        fragment.pendingTitle = model.getScreen();
        fragment.playStream(fragment.pendingUrl, fragment.pendingTitle);
        List<LiveTVButton> buttons = ((LiveTVDefault) model.getDefaults().get(1)).getButtons();
        LiveTVFragment.loadImage(fragment, fragment.logoImage1, buttons.get(0).getImg());
        LiveTVFragment.loadImage(fragment, fragment.logoImage2, buttons.get(1).getImg());
        LiveTVFragment.loadImage(fragment, fragment.logoImage3, buttons.get(2).getImg());
        LiveTVFragment.loadImage(fragment, fragment.logoImage4, buttons.get(3).getImg());
        // Tabs are shifted by one against the buttons: the second tab opens button 0, the third
        // button 1 and the fourth button 2, while the four logos use buttons 0 to 3. The tab views
        // are static fields of LiveTVFragment.
        LiveTVFragment.tabLayoutSecond.setOnClickListener(new LiveTvButtonClickListener(fragment, buttons, 0));
        LiveTVFragment.tabLayoutThird.setOnClickListener(new LiveTvButtonClickListener(fragment, buttons, 1));
        LiveTVFragment.tabLayoutFourth.setOnClickListener(new LiveTvButtonClickListener(fragment, buttons, 2));
    }
}
