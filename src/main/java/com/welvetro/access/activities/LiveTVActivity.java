/*
 * Hosts the live TV landing screen. onCreate binds the header views and styles the header menu,
 * then builds a LiveTvLandingController whose host callbacks send the user to the guide, the
 * no-subscription screen, a free-access screen or an external app. The controller is kept in a
 * static field that the lifecycle methods, the static release() and the broadcast receiver all
 * read, so a later instance replaces the reference an earlier one left. Pause and screen-off
 * broadcasts release its player, and onDestroy tears down only the instance's own controller.
 * Styling applies resource colors first, then the splash style model, or fetches provisioning and
 * restyles when no model exists.
 */
package com.welvetro.access.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.leanback.widget.HorizontalGridView;

import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.livetv.LiveTVButton;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.navigation.StyleNavigation;

import java.util.List;

import unnamed.AppContainer;
import unnamed.ApiClient;
import unnamed.AppLogger;
import androidx.lifecycle.MutableLiveData;
import unnamed.LiveTvHost;
import unnamed.LiveTvLandingController;
import unnamed.StyleCallback;

public class LiveTVActivity extends MasterActivity {
    /**
     * Holds the last controller created by any instance; it is static so release() and the
     * receiver can reach it without an activity reference.
     */
    private static LiveTvLandingController liveTVHelper;
    // The controller created by this instance, kept so that onDestroy releases only its own.
    private LiveTvLandingController ownHelper;
    /**
     * One receiver object handles all three registered actions; onDestroy unregisters it.
     */
    private final PausePlayerReceiver receiver = new PausePlayerReceiver();

    // Declare your views
    private RelativeLayout livetvContainer;
    private LinearLayout topHeader;
    private HorizontalGridView horizontalGridView;
    private ImageView actionLogo;
    private ImageView menuButton;
    private View menuSelector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        generateScreenOpen("LiveTV", this.getClass().getSimpleName());
        setContentView(R.layout.activity_live_tv);
        // Each action gets its own filter, but all three go to the same receiver, whose onReceive
        // branches on the action string.
        registerBroadcastReceiver(this, this.receiver, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));
        registerBroadcastReceiver(this, this.receiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        registerBroadcastReceiver(this, this.receiver, new IntentFilter("android.intent.action.SCREEN_ON"));

        // Views must be bound before setData and setStyle, which dereference horizontalGridView,
        // menuButton, livetvContainer and topHeader.
        Init();
        setData();

        // Assigned to both fields: the static one serves shared callers, and the instance one lets
        // onDestroy release this controller even after a newer instance has replaced the static
        // reference.
        liveTVHelper = ownHelper = new LiveTvLandingController(
                findViewById(R.id.livetv_container),
                this,
                new LiveTvHost() {
                    public void launchEPGGuideScreen() {
                        // Subscribed users go to SubscriptionActivity with focus on the player;
                        // others get the no-subscription screen.
                        if (LiveTVActivity.this.isSubscribed()) {
                            LiveTVActivity.this.moveToSubscriptionActivity();
                        } else {
                            LiveTVActivity.this.openNoSubscriptionScreen();
                        }
                    }

                    public void launchFreeAccessScreen() {
                        Intent intent = new Intent(LiveTVActivity.this, YFActivity.class);
                        LiveTVActivity.this.startActivity(intent);
                        // Finishing removes this screen, so going back does not return to it.
                        LiveTVActivity.this.finish();
                    }

                    public void launchThirdPartyApplication(int position, LiveTVButton LiveTVButton) {
                        // The position argument is ignored; only the button's package and
                        // deep-link data are used.
                        LiveTVActivity.this.openApplication(LiveTVButton);
                    }

                    public void moveFocusUpDirection() {
                        // Moves focus back to the header menu, using the same "3" key that setData
                        // passes.
                        LiveTVActivity.this.setHeaderSelection(LiveTVActivity.this.horizontalGridView, "3");
                    }

                    public void yondooIconFocusChange(boolean isFocused) {
                    }
                }
        );

        // Runs last, after the controller exists; it may start a provisioning fetch that calls
        // setStyle again on success.
        setStyle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reads the static controller, which may belong to a newer instance than this one.
        if (liveTVHelper != null) {
            liveTVHelper.controlsHelper.cancelAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
        if (liveTVHelper != null) {
            // Shows the landing controller again each time the activity returns to the foreground.
            liveTVHelper.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
        if (ownHelper != null) {
            // Stop order: clear the playback flag, stop playback only if a player exists, then
            // release the player and cancel pending control work.
            ownHelper.playbackActive = false;
            if (ownHelper.player != null) {
                ownHelper.setPlayback(false);
            }
            ownHelper.releasePlayer();
            ownHelper.controlsHelper.cancelAll();
        }
    }

    private void Init() {
        livetvContainer = (RelativeLayout) findViewById(R.id.livetv_container);
        topHeader = (LinearLayout) findViewById(R.id.top_header);
        horizontalGridView = (HorizontalGridView) findViewById(R.id.horizontal_gridview_id);
        actionLogo = (ImageView) findViewById(R.id.actionLogo);
        menuButton = (ImageView) findViewById(R.id.menuButton);
        menuSelector = (View) findViewById(R.id.menuSelector);
    }

    private void setData() {
        setHeaderMenuStyle(this.horizontalGridView, "3");
        setHeaderToasterStyle(this.menuButton, this.menuSelector);
    }

    // Reset the shared channel state before opening the guide.
    private void moveToSubscriptionActivity() {
        AppContainer.getInstance().pendingChannelInfo = null;
        ((MutableLiveData) AppContainer.getInstance().channelNumberStore).setValue(-1);
        ((MutableLiveData) AppContainer.getInstance().channelNumberChangePending).setValue(Boolean.valueOf(false));
        // Set on SubscriptionActivity's static field before the start call, so it is already in
        // place when that activity runs.
        SubscriptionActivity.isRequiredToPause = true;
        Intent intent = new Intent(this, SubscriptionActivity.class).putExtra("FOCUS_ON", "PLAYER");
        startActivity(intent);
        finish();
    }

    private void openApplication(LiveTVButton LiveTVButton) {
        AppLogger.log("openApplication -> " + LiveTVButton);
        // Set before either branch, so a store redirect also counts as an external launch.
        MyApplication.externalAppLaunched = true;
        // Amazon devices use the Amazon package and deep link, and other devices use the Google
        // package; an installed app is launched, and a missing one opens its store page.
        if (checkAmazonDevice(this)) {
            if (appInstalledOrNot(LiveTVButton.getAmazonPackage())) {
                startAppForAmazon(LiveTVButton.getAmazonPackage(), LiveTVButton.getDeepLinkAmazon(), null);
            } else {
                moveToAmazonStore(LiveTVButton.getAmazonPackage());
            }
        } else if (appInstalledOrNot(LiveTVButton.getGooglePackage())) {
            startAppForPlayStore(LiveTVButton.getGooglePackage(), LiveTVButton.getDeepLink(), null);
        } else {
            moveToPlayStore(LiveTVButton.getGooglePackage());
        }
    }

    /**
     * Static so the receiver and handleOnBackPressed can release the player without an instance;
     * does nothing when no controller was ever created.
     */
    public static void release() {
        if (liveTVHelper != null) {
            liveTVHelper.releasePlayer();
        }
    }

    /**
     * Same effect as release(), reached through an instance.
     */
    public void pause() {
        if (liveTVHelper != null) {
            liveTVHelper.releasePlayer();
        }
    }

    public class PausePlayerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions other than the EPG pause and screen-off, including screen-on, fall through
            // without effect.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("ACTION_EPG_PLAYER_PAUSE")) {
                    LiveTVActivity.release();
                } else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    String action = intent.getAction();
                    if (!(liveTVHelper == null || liveTVHelper.controlsHelper == null)) {
                        // Any open controls dialog is dismissed before the player is released.
                        liveTVHelper.controlsHelper.dismissDialog();
                    }
                    LiveTVActivity.release();
                }
            }
        }
    }

    public void handleOnBackPressed() {
        // The static player is released after handleBack runs and before the activity finishes.
        MyApplication.handleBack(this);
        LiveTVActivity.release();
        finish();
    }

    private void setStyle() {
        // Resource colors are applied first, so the screen has a background even when no style
        // model loads or the model lacks a body or header.
        livetvContainer.setBackgroundColor(getResources().getColor(R.color.partnerTutorialColor4, getTheme()));
        topHeader.setBackgroundColor(getResources().getColor(R.color.partnerHeaderTopbarColor, getTheme()));
        if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getGlobals() != null) {
            StyleBody mStyleBody = SplashActivity.mStyleModel.getGlobals().getBody();
            StyleHeader mStyleHeader = SplashActivity.mStyleModel.getGlobals().getHeader();

            if (mStyleBody != null && mStyleHeader != null) {
                setLTVStyle(mStyleBody, mStyleHeader);
            }
        } else {
            // With no style model, provisioning is fetched and onSuccess calls setStyle again.
            setLTVStyleAgain();
        }
    }

    private void setLTVStyle(StyleBody mStyleBody, StyleHeader mStyleHeader) {
        // Server colors are hex strings, and checkValueIsNull is given a default hex for each.
        livetvContainer.setBackgroundColor(Color.parseColor(checkValueIsNull(mStyleBody.getBackgroundColor(), "#002856")));
        topHeader.setBackgroundColor(Color.parseColor(checkValueIsNull(mStyleHeader.getBackgroundColor(), "#33284282")));

        try {
            // A header height such as "92px auto" is cut at the first space and stripped of "px",
            // giving 92 for getViewHeight; an empty value uses 92. A parse failure here also skips
            // the logo height, since both share one try.
            if (!mStyleHeader.getHeight().isEmpty()) {
                String height = mStyleHeader.getHeight().split(" ")[0].replace("px", "");
                topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt(height));
            } else {
                topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt("92"));
            }
            if (!mStyleHeader.getImageHeight().isEmpty()) {
                // A logo height of "60px" splits at "px" to give 60; an empty value falls back to
                // 60.
                int height = Integer.parseInt(mStyleHeader.getImageHeight().split("px")[0]);
                actionLogo.getLayoutParams().height = getViewHeight(height);
            } else {
                actionLogo.getLayoutParams().height = getViewHeight(60.0F);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        try {
            // Reads the header again from the static model rather than the parameter; any
            // exception is only logged, and the logo is then not loaded.
            List<StyleNavigation> navigationList = SplashActivity.mStyleModel.getGlobals().getHeader().getNavigation();
            if (navigationList != null) {
                loadLogoImage(activity, actionLogo, navigationList);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    private void setLTVStyleAgain() {
        ApiClient.fetchProvisioning(activity, new StyleCallback() {
            public void onSuccess() {
                // Applies the header menu style again before restyling, once provisioning has
                // succeeded.
                LiveTVActivity.this.setHeaderMenuStyle(LiveTVActivity.this.horizontalGridView, "3");
                setStyle();
            }

            public void onRetry(int attempt) {
            }
        });
    }
}
