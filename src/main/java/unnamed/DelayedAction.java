package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.welvetro.access.model.livetv.LiveTVButton;
import com.welvetro.access.model.livetv.LiveTVDefault;
import com.welvetro.access.model.livetv.LiveTVModel;

import java.util.List;

/**
 * Deferred work of the hospitality live-TV tab. Kind 23 asks the control API for the live-TV
 * landing (as LiveTvLandingController does) and then, on the main thread, plays its preview
 * stream, shows the partner logos and wires the partner tabs.
 */
public final class DelayedAction implements Runnable {
    private final LiveTVFragment fragment;
    private final int kind;

    public DelayedAction(LiveTVFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 23 || fragment.activity == null) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        MiddlewareClient client = ApiClient.createService(AppPrefs.getProvisioningModel(fragment.activity).getControl()).create(MiddlewareClient.class);
        ApiClient.callWhenOnline(fragment.activity, client.getLanding(fragment.activity.loadToken(), fragment.activity.getExtraParameters()), new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    LiveTVModel model = new Gson().fromJson(response, LiveTVModel.class);
                    mainHandler.post(() -> show(model));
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

    private void show(LiveTVModel model) {
        if (fragment.getView() == null) {
            return;
        }
        LiveTVDefault stream = (LiveTVDefault) model.getDefaults().get(0);
        fragment.pendingUrl = stream.getLiveTvUrl();
        fragment.pendingTitle = model.getScreen();
        fragment.playStream(fragment.pendingUrl, fragment.pendingTitle);
        List<LiveTVButton> buttons = ((LiveTVDefault) model.getDefaults().get(1)).getButtons();
        LiveTVFragment.loadImage(fragment, fragment.logoImage1, buttons.get(0).getImg());
        LiveTVFragment.loadImage(fragment, fragment.logoImage2, buttons.get(1).getImg());
        LiveTVFragment.loadImage(fragment, fragment.logoImage3, buttons.get(2).getImg());
        LiveTVFragment.loadImage(fragment, fragment.logoImage4, buttons.get(3).getImg());
        LiveTVFragment.tabLayoutSecond.setOnClickListener(new LiveTvButtonClickListener(fragment, buttons, 0));
        LiveTVFragment.tabLayoutThird.setOnClickListener(new LiveTvButtonClickListener(fragment, buttons, 1));
        LiveTVFragment.tabLayoutFourth.setOnClickListener(new LiveTvButtonClickListener(fragment, buttons, 2));
    }
}
