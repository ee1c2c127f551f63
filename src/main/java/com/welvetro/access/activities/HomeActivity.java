/*
 * Runs a TV-style home screen with a six-tile menu, a clock, the weather, a selectable background
 * audio stream and a slide show that starts when the viewer stops pressing keys. onCreate binds
 * the views and click handlers, then applies the style model's header navigation entries to the
 * tiles and logos. onResume registers the broadcast receivers and creates the shared scheduled
 * executor. It then loads background settings and audio, arms the inactivity timer, requests the
 * weather and starts a one-second clock. stopHandlers shuts that executor down and nulls it, so
 * the clock, weather retries, idle timer and slide show all stop together until the next onResume
 * builds a new one. One static ExoPlayer is rebuilt on every audio selection and released on pause
 * or when a tile navigates away.
 */
package com.welvetro.access.activities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvetro.access.R;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.AudioListItem;
import com.welvetro.access.model.EmergencyAlertHelper;
import com.welvetro.access.model.Franchise;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.model.playlist.PlaylistChannel;
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.model.subscription.SubscriptionModel;
import com.welvetro.access.model.weather.WeatherNewModel;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.EpgCallback;
import unnamed.ApiClient;
import unnamed.MiddlewareClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.AudioMenuAdapter;
import unnamed.ChannelRepository;
import unnamed.CrashReporter;
import unnamed.GenreListHolder;
import unnamed.PlayerUtils;
import retrofit2.Call;
import unnamed.ImageLoader;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import unnamed.PlayerFactory;
import unnamed.StyleCallback;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.common.MediaMetadata;

/**
 * Handles clicks for all six menu tiles and the audio row through the single onClick method, which
 * branches on the view id.
 */
public class HomeActivity extends MasterActivity implements View.OnClickListener {
    /**
     * Static, so one player exists per process; configurePlayer stops and releases any previous
     * instance before building the next, and releasePlayer clears it only when the release reports
     * success.
     */
    private static ExoPlayer player;
    /**
     * Registered for four actions in onResume and unregistered in onPause, so broadcasts reach it
     * only while the screen is in the foreground.
     */
    private final Receiver receiver = new Receiver();
    /**
     * Listens only for the style-downloaded broadcast and reapplies style, background settings and
     * audio when it arrives.
     */
    private final StyleReceiver styleReceiver = new StyleReceiver();
    private DefaultTrackSelector mTrackSelector;
    /**
     * Hosts the player with its controller hidden; it exists to hold the audio player, so no
     * playback controls are shown.
     */
    private PlayerView playerView;

    private TextView txtDate, txtTime, txtWelcomeMsg, txtWeatherNumber, txtWeatherStatus;
    private ImageView imgWeatherImage, background, appLogo, powerByLogo;
    private ImageView menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, menuItem6;
    private TextView menuTitle1, menuTitle2, menuTitle3, menuTitle4, menuTitle5, menuTitle6;

    //Audio List Ui
    private LinearLayout linearAudioContainer;
    /**
     * Shows the current audio title; its tag holds the list index of the last stream picked from
     * the popup, which takes priority when the popup chooses its initial selection.
     */
    private TextView txtAudioTitle;

    /**
     * Runs every second on an executor thread; the finishing check stops it from touching views
     * once the activity is closing.
     */
    private final Runnable mUpdateClockTask = new Runnable() {
        public void run() {
            if (!isFinishing()) {
                getCurrentDateTime();
            }
        }
    };

    /**
     * Created in onResume with a pool of five threads and set back to null by stopHandlers, so
     * every scheduling path has to check it for null or shutdown first.
     */
    private ScheduledExecutorService scheduledExecutorService = null;

    /**
     * The single pending idle timer; each key press cancels it and schedules a fresh one, and
     * startSlideShow nulls it once it has fired.
     */
    private ScheduledFuture inActiveScheduler = null;
    /**
     * Repeating task that advances the slide show; cancelled by any key on the dialog, by an
     * app-update broadcast and by stopHandlers.
     */
    private ScheduledFuture slideShowScheduler = null;
    /**
     * First tile still in the focus list after setStyle hides unused tiles; target for left and
     * down from the audio row and for wrap-around focus.
     */
    private View firstMenuOption = null;

    private Dialog mSlideShowDialog = null;

    /**
     * Player volume on the 0 to 1 scale, derived from a percentage in the style; for example a
     * style value of "40" becomes 40 / 100f = 0.4.
     */
    private float audioVolume = .15f;
    /**
     * Audio list key to play when the viewer has never picked a stream; matched exactly against
     * each item's key in loadAudioList.
     */
    private String defaultAudio = "";
    /**
     * URL of the stream now loaded; the error listener reads it to rebuild the player with the
     * same source.
     */
    private String audioUrl = "";
    /**
     * Index of the next slide to load; reset to 0 whenever the dialog closes and wrapped to 0 when
     * it runs past the list.
     */
    private int imageIndex = 0;
    /**
     * Seconds without a key press before the slide show opens; 5 unless the style supplies an
     * inactivity timeout.
     */
    private int inActiveDelayInSec = 5;
    /**
     * Seconds between slides; it stays 0 until the style supplies a value, and at 0 or below only
     * the first image is shown.
     */
    private int imageTimerInSec;
    private ImageView dialogImageView;
    /**
     * Set by the app-update broadcast; while true, the idle timer keeps re-arming itself instead
     * of opening the slide show.
     */
    private boolean isAppUpdateRequired = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Init must run before setData and setStyle, because both use the view fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page_banner_nav);
        generateScreenOpen("Home", getClass().getSimpleName());
        Init();
        setData();
        setStyle();
        // Search defaults are fetched only when the shared search results are still empty, so a
        // return to this screen does not refetch them.
        if (GenreListHolder.searchResults.isEmpty()) {
            getSearchDefaults();
        }
        // Records the skin layout preference so other screens can read which franchise layout is
        // active.
        AppPrefs.putStringPref(HomeActivity.this, "DevSkinType", Franchise.HOSPITALITY.skinLayout);
    }

    private void Init() {
        playerView = findViewById(R.id.videoView);
        // The view only carries the audio player, so the on-screen controller is turned off.
        playerView.setUseController(false);

        txtDate = findViewById(R.id.textViewDate);
        txtTime = findViewById(R.id.textViewTime);
        txtWelcomeMsg = findViewById(R.id.textViewMessageOfTheDay);
        txtWeatherNumber = findViewById(R.id.textViewTodayTemperature);
        txtWeatherStatus = findViewById(R.id.textViewTodayWeatherStatus);
        imgWeatherImage = findViewById(R.id.imageViewWeather);
        background = findViewById(R.id.imageViewBackground);
        appLogo = findViewById(R.id.imageViewLogo);
        powerByLogo = findViewById(R.id.imgPoweredByLogo);

        menuItem1 = findViewById(R.id.menuItem1);
        menuItem2 = findViewById(R.id.menuItem2);
        menuItem3 = findViewById(R.id.menuItem3);
        menuItem4 = findViewById(R.id.menuItem4);
        menuItem5 = findViewById(R.id.menuItem5);
        menuItem6 = findViewById(R.id.menuItem6);

        menuTitle1 = findViewById(R.id.textItem1);
        menuTitle2 = findViewById(R.id.textItem2);
        menuTitle3 = findViewById(R.id.textItem3);
        menuTitle4 = findViewById(R.id.textItem4);
        menuTitle5 = findViewById(R.id.textItem5);
        menuTitle6 = findViewById(R.id.textItem6);

        linearAudioContainer = findViewById(R.id.linear_audio_layout_container);
        // The audio row opens the track popup on click, and its key handler below passes focus
        // from it into the menu.
        linearAudioContainer.setOnClickListener(this);
        txtAudioTitle = findViewById(R.id.text_audio_up_down_view);
        txtAudioTitle.setTypeface(getFont());
        linearAudioContainer.setOnKeyListener(this::runLinearKeyHandler);

        txtDate.setTypeface(getFont());
        txtTime.setTypeface(getFont());
        txtWelcomeMsg.setTypeface(getFont());
        txtWeatherNumber.setTypeface(getFont());
        txtWeatherStatus.setTypeface(getFont());
        menuTitle1.setTypeface(getFont());
        menuTitle2.setTypeface(getFont());
        menuTitle3.setTypeface(getFont());
        menuTitle4.setTypeface(getFont());
        menuTitle5.setTypeface(getFont());
        menuTitle6.setTypeface(getFont());
    }

    /**
     * Builds a fresh player for the given stream, replacing any existing one, and starts playback
     * at the stored volume. The URL is saved first so the error listener can rebuild with it. HTTP
     * requests carry the activity's user agent through the data source factory handed to the media
     * source factory.
     */
    private void configurePlayer(String audioUrl) {
        this.audioUrl = audioUrl;
        DefaultDataSource.Factory cacheDataSourceFactoryBuilder;

        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setUserAgent(getUserAgent());
        cacheDataSourceFactoryBuilder = new DefaultDataSource.Factory(this, factory);

        mTrackSelector = getTrackSelector(5);

        DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(cacheDataSourceFactoryBuilder);

        // Stop and release any player left over from a previous configuration
        try {
            if (player != null) {
                try {
                    player.setPlayWhenReady(false);
                    player.stop();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                try {
                    player.release();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        ExoPlayer.Builder playerBuilder =
                new ExoPlayer.Builder(this, renderersFactory);

        playerBuilder.setMediaSourceFactory(mediaItemFactory);
        playerBuilder.setTrackSelector(mTrackSelector);
        // Allows up to 5000 ms for the player's release before giving up on it.
        playerBuilder.setReleaseTimeoutMs(5000);
        player = playerBuilder.build();

        // Logs player analytics events under the given tag.
        player.addAnalyticsListener(new EventLogger("BannerNavAudioPlayer"));

        playerView.setPlayer(player);

        // The media item has to be set and prepared on the new player before volume and
        // play-when-ready are applied to it.
        prepareMediaForPlaying(audioUrl);
        player.setVolume(audioVolume);
        setPlayPause();
        // On any playback error, the listener records the error with the stream URL attached and
        // then rebuilds the player for the same URL. A rebuild that fails again triggers this
        // listener again, so retries continue for as long as the URL is non-empty.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException e) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                setCustomeFieldCrashlytics(CrashReporter.getInstance(), "audio", HomeActivity.this.audioUrl, activity);
                CrashReporter.getInstance().recordException(e);
                // An empty URL cannot be replayed, so the error is only logged and audio stays
                // stopped.
                if (HomeActivity.this.audioUrl.isEmpty()) {
                    AppLogger.log("Audio is stopped due to audio url is empty. Selected ->" + txtAudioTitle.getText());
                } else {
                    releasePlayer();
                    // Focus is read before the rebuild and restored by a posted request, so the
                    // audio row keeps focus if it had it when the error struck.
                    boolean hasFocus = linearAudioContainer.hasFocus();
                    configurePlayer(HomeActivity.this.audioUrl);
                    if (hasFocus) {
                        linearAudioContainer.post(() -> linearAudioContainer.requestFocus());
                    }
                }
            }
        });
    }

    /**
     * The time is captured on the calling thread, which is an executor thread for the clock task,
     * and the text is written on the UI thread.
     */
    private void getCurrentDateTime() {
        final Calendar calendar = Calendar.getInstance();

        runOnUiThread(() -> runUpdateDateTimeText(calendar));
    }

    /**
     * Builds a location query from the logged-in user's profile and fetches the weather off the UI
     * thread. A non-empty zip code wins; otherwise it uses city and state, for example city
     * "Austin" with state "TX" gives "Austin,TX", and city alone when the state is missing or
     * empty.
     */
    private void getWeather() {
        LoginUserDatum loginUserDatum = AppPrefs.getLoginUserDatum(this);
        String mZipCode = loginUserDatum.getZip_code();
        String mState = loginUserDatum.getState();
        String mCity = loginUserDatum.getCity();
        String mCountry = loginUserDatum.getCountry();

        // For India, matched by name or by "in" in any case, the zip is cleared so the query
        // always falls back to city and state.
        if (mCountry.equalsIgnoreCase("India") || mCountry.equalsIgnoreCase("in")) {
            mZipCode = "";
        }
        String mQuery = "";
        if (mZipCode != null) {
            if (mZipCode.isEmpty()) {
                if (mState != null && !mState.isEmpty()) {
                    mQuery = mCity + "," + mState;
                } else {
                    mQuery = mCity;
                }
            } else {
                mQuery = mZipCode;
            }
        } else {
            if (mState != null && !mState.isEmpty()) {
                mQuery = mCity + "," + mState;
            } else {
                mQuery = mCity;
            }
        }

        // An empty query sends no request, and then no retry is scheduled either.
        if (!mQuery.isEmpty()) {
            final String query = mQuery;
            // Each request gets its own new single-thread executor; the response later reschedules
            // this method through scheduleWeatherAPI.
            Executors.newSingleThreadExecutor().execute(() -> runGetWeatherResult(query));
        }
    }

    /**
     * The channel lookup and intent building run off the UI thread; runLiveTVLaunch posts the
     * actual start back to it.
     */
    private void handleLiveTVClickEvents() {
        Executors.newSingleThreadExecutor().execute(this::runLiveTVLaunch);
    }

    /**
     * Back on the home screen opens FinishActivity with a scene transition instead of finishing
     * this activity.
     */
    @Override
    public void handleOnBackPressed() {
        Intent mIntent = new Intent(HomeActivity.this, FinishActivity.class);

        ActivityOptions sm = ActivityOptions.makeSceneTransitionAnimation(this);
        Bundle b = sm.toBundle();

        startActivity(mIntent, b);
    }

    /**
     * Only the key-down of left or down is consumed, so the release event and all other keys keep
     * their normal focus handling. Returning true stops the default focus search from picking a
     * different view.
     */
    private boolean runLinearKeyHandler(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                // firstMenuOption is null until setStyle has a header to work from, and then the
                // first tile gets focus.
                if (firstMenuOption != null) {
                    firstMenuOption.requestFocus();
                } else {
                    menuItem1.requestFocus();
                }
                return true;
            }

        }

        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // The EPG is loaded only when the login preference equals 1; any failure is logged and
            // does not stop the screen from showing.
            if (AppPrefs.getLoginPref(activity) == 1) {
                loadEPG();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // One receiver object is registered under four separate filters; onPause unregisters it
        // with a single call.
        registerBroadcastReceiver(this, receiver, new IntentFilter("FranchiseChanged"));
        registerBroadcastReceiver(this, receiver, new IntentFilter("ACTION_APP_UPDATE"));
        registerBroadcastReceiver(this, receiver, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));
        registerBroadcastReceiver(this, receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerBroadcastReceiver(this, styleReceiver, new IntentFilter("com.welvetro.access.styleDownloaded"));

        // A new pool is needed after every pause, because stopHandlers shuts down and nulls the
        // previous one.
        if (scheduledExecutorService == null)
            scheduledExecutorService = Executors.newScheduledThreadPool(5);
        // A slide-show dialog left open from before the pause is closed so the menu is visible on
        // return.
        if (mSlideShowDialog != null) {
            mSlideShowDialog.dismiss();
            mSlideShowDialog = null;
        }
        // loadImages runs first because it reads the default audio, volume and timer values that
        // loadAudioList and startInActiveHandler then use.
        loadImages();
        loadAudioList();

        startInActiveHandler();
        setDefaultFocus();
        getWeather();
        getCurrentDateTime();
        // The clock task starts at once and repeats one second after each run finishes.
        scheduledExecutorService.scheduleWithFixedDelay(mUpdateClockTask, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each receiver is unregistered in its own try block, so a failure on the first does not
        // leave the second registered.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (styleReceiver != null) {
                unregisterReceiver(styleReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stopping the executor before releasing the player keeps the clock and timers from
        // running while the screen is hidden.
        stopHandlers();
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopHandlers();
    }

    /**
     * Cancels both scheduled tasks with interruption and shuts the executor down, which also drops
     * the clock task and any pending weather retry. Safe to repeat: each step checks for null
     * first and sets its field to null afterwards.
     */
    private void stopHandlers() {

        try {
            if (inActiveScheduler != null) {
                inActiveScheduler.cancel(true);
                inActiveScheduler = null;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            if (slideShowScheduler != null) {
                slideShowScheduler.cancel(true);
                slideShowScheduler = null;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so an emergency alert also shows when the screen returns from
        // the background.
        EmergencyAlertHelper.checkEmergencyAlert(this);
    }


    /**
     * Does nothing if the row at index has not been laid out yet. The caller scrolls to it and
     * posts this call so the layout can run first.
     */
    private static void runFocusChild(final RecyclerView recyclerView, final int index) {
        // The holder is null when the row is not laid out, and the call then does nothing.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Any key press restarts the idle countdown before normal key handling continues.
        startInActiveHandler();

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the idle timer with one that opens the slide show after inActiveDelayInSec seconds;
     * with the default of 5, the dialog appears five seconds after the last key press.
     */
    public void startInActiveHandler() {
        AppLogger.log("startInActiveHandler() inActiveDelayInSec=" + inActiveDelayInSec + " " + inActiveScheduler);

        if (inActiveScheduler != null) {
            inActiveScheduler.cancel(true);
        }

        // With no slide images there is nothing to show, so the previous timer is cancelled and no
        // new one is set.
        if (!ApiClient.imageList.isEmpty()) {
            // The timer is set only while the executor is alive; a call after stopHandlers cancels
            // the old timer and sets none.
            if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                inActiveScheduler = scheduledExecutorService.schedule(this::runInActiveCallback, inActiveDelayInSec, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Tiles two to five put extras on this FreeAccessActivity intent and fall through to the
        // start at the end; the other branches return early.
        Intent intent = new Intent(HomeActivity.this, FreeAccessActivity.class);
        // Live TV needs a subscription. When no last channel is stored, the landing API is asked
        // first. When it reports a players value of 2, the first channel of the first default is
        // stored. The launch then proceeds whether the API succeeds or fails.
        if (id == R.id.menuItem1) {
            generateClickEvent("LiveTV", "Home");
            AppPrefs.putIntPref(0, HomeActivity.this, "KeyLastVisible");
            if (isSubscribed()) {
                if (AppPrefs.getStringPref(activity, "LastPlayedChannelId").isEmpty()) {
                    apiCallForSubscriptionTvLanding(new SubscriptionTvLandingAPICallBack() {
                        @Override
                        public void onSuccess(SubscriptionModel data) {
                            if (data != null) {
                                if (data.getPlayers() != 0) {
                                    if (data.getPlayers() == 2) {
                                        String cId = data.getDefaults().get(0).getChannels().get(0).getChannel_id();

                                        try {
                                            // Parsing rejects a non-numeric id, which is logged
                                            // and left unstored; runLiveTVLaunch later parses the
                                            // stored value as an integer.
                                            int cIdInt = Integer.parseInt(cId);
                                            AppPrefs.putStringPref(activity, "LastPlayedChannelId", "" + cIdInt);
                                        } catch (Exception e) {
                                            AppLogger.logException(e);
                                        }
                                    }
                                }
                            }
                            // Launch, release and handler shutdown run on success, even when the
                            // landing data is null or stores nothing.
                            handleLiveTVClickEvents();
                            releasePlayer();
                            stopHandlers();
                        }

                        @Override
                        public void onFailure(String error, int code, String url) {
                            AppLogger.log(error + " code=" + code + " url=" + url);
                            handleLiveTVClickEvents();
                            releasePlayer();
                            stopHandlers();
                        }
                    });
                } else {
                    handleLiveTVClickEvents();
                    releasePlayer();
                    stopHandlers();
                }
            } else {
                // Without a subscription, the no-subscription screen opens and the player and
                // timers stay as they are.
                openNoSubscriptionScreen();
            }
            return;
        } else if (id == R.id.menuItem2) {
            releasePlayer();
            generateClickEvent("ProgramGuide", "Home");
            if (isSubscribed()) {

                // The program guide opens FreeAccessActivity in mode 1 with section id "10", the
                // same id setStyle maps to this tile.
                intent.putExtra("MODE", 1);
                intent.putExtra("SELECTED_INDEX", 2);
                intent.putExtra("SELECTED_ID", "10");//ProgramGuide
            } else {
                openNoSubscriptionScreen();
                return;
            }
        } else if (id == R.id.menuItem3) {
            releasePlayer();
            generateClickEvent("FreeAccess", "Home");
            intent.putExtra("MODE", 1);
            intent.putExtra("SELECTED_INDEX", 3);
            intent.putExtra("SELECTED_ID", "2");//Latest
        } else if (id == R.id.menuItem4) {
            releasePlayer();
            generateClickEvent("FreeAccess", "Home");
            intent.putExtra("SELECTED_INDEX", 4);
            intent.putExtra("SELECTED_ID", "4");//Browse
        } else if (id == R.id.menuItem5) {
            releasePlayer();
            generateClickEvent("Search", "Home");
            AppPrefs.putIntPref(4, HomeActivity.this, "KeyLastVisible");
            intent.putExtra("SELECTED_INDEX", 5);
            intent.putExtra("SELECTED_ID", "1");
        } else if (id == R.id.menuItem6) {
            releasePlayer();
            generateClickEvent("Settings", "Home");
            AppPrefs.putIntPref(5, HomeActivity.this, "KeyLastVisible");
            // Settings opens ProfileActivity directly, not FreeAccessActivity, so this branch
            // starts and stops handlers itself and returns.
            startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
            stopHandlers();
            return;
        } else if (id == R.id.linear_audio_layout_container) {
            // Builds a popup list of audio streams under the audio row. The initially selected row
            // is chosen in this order: the index stored in the title's tag, then the first key
            // whose trimmed text equals the shown title, then 0. For example, with keys "Jazz" and
            // "Rain" and title "Rain", the match gives 1 unless a tag is set.
            View menuContent = getLayoutInflater().inflate(R.layout.audio_menu_popup_window, null);
            final PopupWindow popupWindow = new PopupWindow(menuContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            RecyclerView recyclerViewPrograms = menuContent.findViewById(R.id.recyclerViewMenuList);

            recyclerViewPrograms.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            recyclerViewPrograms.setItemAnimator(new DefaultItemAnimator());
            if (!ApiClient.audioList.isEmpty()) {
                AudioMenuAdapter popUpMenuAdapter = new AudioMenuAdapter(this, ApiClient.audioList);
                popUpMenuAdapter.prepare();

                String selected = txtAudioTitle.getText().toString();
                int position = 0;
                boolean found = false;
                for (AudioListItem listItem : ApiClient.audioList) {
                    String title = listItem.getKey();
                    if (title.trim().equals(selected)) {
                        found = true;
                        break;
                    }
                    position++;
                }
                // No matching title selects the first entry
                if (!found) {
                    position = 0;
                }
                // The tag is set only by a popup selection, and it takes priority over the title
                // match.
                if (txtAudioTitle.getTag() != null) {
                    position = (int) txtAudioTitle.getTag();
                }
                popUpMenuAdapter.selectedPosition = position;

                recyclerViewPrograms.setAdapter(popUpMenuAdapter);
                final int focusPosition = position;
                recyclerViewPrograms.scrollToPosition(focusPosition);
                // Focus is requested in a posted call, after the scroll has laid out the selected
                // row, because runFocusChild does nothing for a row that is not yet laid out.
                recyclerViewPrograms.post(() -> runFocusChild(recyclerViewPrograms, focusPosition));

                // The adapter reports taps by list index, which runAudioItemSelected uses to look
                // up the stream.
                popUpMenuAdapter.onItemClickListener = (itemView, index) -> runAudioItemSelected(popupWindow, itemView, index);
            }

            // Closing the popup in any way returns focus to the audio row and restarts the idle
            // countdown.
            popupWindow.setOnDismissListener(() -> {
                linearAudioContainer.requestFocus();
                startInActiveHandler();
            });

            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            int[] point = new int[2];
            view.getLocationOnScreen(point);
            // Places the popup's top-left corner at the clicked view's left edge, just below its
            // bottom edge on screen.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, point[0], point[1] + view.getHeight());
            try {
                // The idle timer is cancelled while the popup is open, so the slide show cannot
                // open on top of it; the dismiss listener starts a new one.
                if (inActiveScheduler != null)
                    inActiveScheduler.cancel(true);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return;
        }

        // Only tiles two to five reach here; the timers stop because this screen is being left.
        startActivity(intent);
        stopHandlers();
    }

    /**
     * Switches playback to the chosen stream and stores its key and URL in preferences, so
     * loadAudioList resumes it on the next onResume. The tag keeps the index for the next time the
     * popup opens.
     */
    private void runAudioItemSelected(final PopupWindow window, View root, final int index) {

        configurePlayer(ApiClient.audioList.get(index).getValue());
        txtAudioTitle.setText(ApiClient.audioList.get(index).getKey());
        AppPrefs.putStringPref(activity, "AudioTitle", ApiClient.audioList.get(index).getKey());
        AppPrefs.putStringPref(activity, "AudioUri", ApiClient.audioList.get(index).getValue());
        txtAudioTitle.setTag(index);


        // Focus goes back to the audio row before the popup closes.
        linearAudioContainer.requestFocus();

        window.dismiss();
    }

    private void runStartActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Runs on a worker thread. It prepares the full-screen EPG player intent from the channel
     * repository and then starts it on the UI thread. An empty repository sends NO_DATA instead of
     * a channel. Otherwise it uses the last played channel when it exists, or else the first
     * channel in the list.
     */
    private void runLiveTVLaunch() {
        Intent mIntent = new Intent(activity, FullScreenEPGPlayerActivity.class);

        String mLastPlayedChannelId = AppPrefs.getStringPref(activity, "LastPlayedChannelId");

        AppLogger.log("Stored LastWatchedChannel=" + mLastPlayedChannelId + " (channelId)");

        if (ChannelRepository.INSTANCE.getChannelCount() == 0) {
            mIntent.putExtra("NO_DATA", true);
        } else {
            // A null channel list ends the method without starting anything.
            final ArrayList<ChannelDataModel> playlist = (ArrayList<ChannelDataModel>) ChannelRepository.INSTANCE.getChannels();
            if (playlist == null) {
                return;
            }
            ChannelDataModel channelData = null;
            if (!mLastPlayedChannelId.trim().isEmpty()) {
                // The stored id is read as an integer channel id; the landing path in onClick only
                // stores values that parse.
                int i = Integer.parseInt(mLastPlayedChannelId);
                channelData = ChannelRepository.INSTANCE.getChannelById(i);
            }
            // The static subscription playlist is replaced with all repository channels, so the
            // player screen can step through them.
            SubscriptionActivity.subscriptionPlaylist = new PlaylistChannel();
            SubscriptionActivity.subscriptionPlaylist.add(playlist);
            if (channelData == null) {
                channelData = playlist.get(0);
            }
            // The event on air right now for the chosen channel is sent along with the channel.
            ChannelEvent channelEvent = ChannelRepository.INSTANCE.getCurrentEvent(channelData.getChannelId(), Calendar.getInstance().getTimeInMillis());
            mIntent.putExtra("Source", "bannerHomeActivity");
            mIntent.putExtra("EVENT", channelEvent);
            mIntent.putExtra("CHANNEL", channelData);
            mIntent.putExtra("INDEX", 1);
            mIntent.putExtra("MODE", 5);
        }
        mIntent.putExtra("COMEFROM", "HomeActivity");

        // Activities are started on the UI thread, not on the worker thread that built the intent.
        runOnUiThread(() -> runStartActivity(mIntent));
    }

    private void runUpdateDateTimeText(Calendar calendar) {

        // Locale.ENGLISH keeps English month abbreviations and AM/PM markers whatever the device
        // language; the date reads as abbreviated month, two-digit day and four-digit year.
        String month_name = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(calendar.getTime());

        txtDate.setText(month_name);

        // The time uses a 12-hour clock with a two-digit hour and an AM/PM marker.
        String strHrsToShow = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime());

        txtTime.setText(strHrsToShow);
    }

    private void runGetWeatherResult(final String query) {

        // Builds the weather request through the middleware service, with the query as the
        // location.
        Call<String> httpCall = ((MiddlewareClient) ApiClient.createService().create(MiddlewareClient.class)).getCurrentWeather(query, "YOUR_WEATHER_API_KEY");

        // A 400 response ends the polling cycle. Any other failure, and every success, schedules
        // getWeather again after five seconds through the shared executor.
        ApiClient.callWhenOnline(activity, httpCall, new EpgCallback() {
            @Override
            public void onFailure(String error, int code, String url) {
                if (code == 400) {
                    return;
                }
                scheduleWeatherAPI();
            }

            @Override
            public void onSuccess(String body) {
                try {
                    // The body is parsed with Gson; a parse failure is logged and the next poll is
                    // still scheduled below.
                    WeatherNewModel data = (WeatherNewModel) new Gson().fromJson(new StringReader(body),
                            TypeToken.get(WeatherNewModel.class));

                    // The views change only when the response has a current-conditions block.
                    if (data.getCurrent() != null) {
                        runOnUiThread(() -> updateWeatherViews(data));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                scheduleWeatherAPI();
            }

            // Runs on the UI thread. It rounds the Fahrenheit temperature and adds a degree sign
            // and an F as superscript HTML. For example 71.6 becomes "72" followed by the
            // superscript markup.
            private void updateWeatherViews(WeatherNewModel data) {

                String nowTemperatureFahrenheit = data.getCurrent().getTempF() + "";
                nowTemperatureFahrenheit = Math.round(Double.parseDouble(nowTemperatureFahrenheit)) + "<sup><small>○</small><sub>F</sub></sup>";

                txtWeatherNumber.setText(Html.fromHtml(nowTemperatureFahrenheit));
                txtWeatherStatus.setText(data.getCurrent().getCondition().getText());
                ImageLoader.loadImage(HomeActivity.this, "https://" + data.getCurrent().getCondition().getIcon(), null, null, imgWeatherImage);
            }
        });
    }

    /**
     * Scans the header's hospitality navigation entries for the one with id "0" whose action
     * contains "1". It applies that entry's header and menu bar colours, then reads the audio
     * volume, default audio, inactivity timeout, slide interval and background image. A field that
     * is empty or does not parse keeps its previous value. Any other failure aborts the scan and
     * is logged.
     */
    private void loadImages() {

        try {
            if (SplashActivity.mStyleModel.getGlobals() != null) {
                if (!SplashActivity.mStyleModel.getGlobals().getHeader().getNavigation().isEmpty()) {
                    for (int i = 0; i < SplashActivity.mStyleModel.getGlobals().getHeader().getHospitalityNavigation().size(); i++) {
                        if (SplashActivity.mStyleModel.getGlobals().getHeader().getHospitalityNavigation().get(i).getAction().contains("1")) {
                            if (SplashActivity.mStyleModel.getGlobals().getHeader().getHospitalityNavigation().get(i).getId().equals("0")) {

                                StyleHospitalityNavigation navigation = SplashActivity.mStyleModel.getGlobals().getHeader().getHospitalityNavigation().get(i);

                                try {
                                    // A colour string that Color.parseColor rejects is logged, and
                                    // the rest of the settings are still read.
                                    findViewById(R.id.header_layout).setBackgroundColor(Color.parseColor(navigation.getHeader_background()));
                                    findViewById(R.id.linearLayoutMenuBar).setBackgroundColor(Color.parseColor(navigation.getNavigation_bar_background()));
                                } catch (Exception e) {
                                    AppLogger.logException(e);
                                }
                                // The settings are read only when the action is exactly "1" in any
                                // case; a value such as "10" passes the contains check above but
                                // is skipped here.
                                if (navigation.getAction().equalsIgnoreCase("1")) {
                                    String audioVolume = checkStringIsNull(navigation.getBackgroundAudioVolume());
                                    if (!audioVolume.isEmpty()) {
                                        try {
                                            // Integer division is avoided by dividing by 100f;
                                            // "15" gives 0.15, the same value as the default.
                                            this.audioVolume = Integer.parseInt(audioVolume) / 100f;
                                        } catch (NumberFormatException e) {
                                            AppLogger.logException(e);
                                        }
                                    }

                                    String defaultAudio = checkStringIsNull(navigation.getBackground_audio_default());
                                    if (!defaultAudio.isEmpty()) {
                                        this.defaultAudio = navigation.getBackground_audio_default();
                                    }

                                    String delay = checkStringIsNull(navigation.getInactivity_timeout());
                                    if (!delay.isEmpty()) {
                                        try {
                                            // Read here and used by startInActiveHandler, which
                                            // onResume calls after this method.
                                            inActiveDelayInSec = Integer.parseInt(delay);
                                        } catch (NumberFormatException e) {
                                            AppLogger.logException(e);
                                        }
                                    }
                                    String imageTimer = checkStringIsNull(navigation.getImage_timer());
                                    if (!imageTimer.isEmpty()) {
                                        try {
                                            imageTimerInSec = Integer.parseInt(imageTimer);
                                        } catch (NumberFormatException e) {
                                            AppLogger.logException(e);
                                        }
                                    }
                                    String image = checkStringIsNull(navigation.getBackgroundImg());
                                    if (!image.isEmpty()) {
                                        // The background image is loaded only when the style
                                        // supplies one, so the layout's default stays otherwise.
                                        ImageLoader.loadBackground(HomeActivity.this, navigation.getBackgroundImg(), null, background);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void setDefaultFocus() {

        // Focus starts on the audio row, from which left or down moves into the menu.
        linearAudioContainer.requestFocus();
    }

    // Builds a plain media item for the given URI without DRM, clipping or live settings
    private void prepareMediaForPlaying(String audioUri) {
        AppLogger.log("BannerNav -> " + audioUri);
        Uri mediaUri = Uri.parse(audioUri);
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        List streamKeys = Collections.EMPTY_LIST;
        MediaItem.LiveConfiguration.Builder liveConfigBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(mediaUri).setClippingConfiguration(clippingBuilder.build())
                .setStreamKeys(streamKeys).setLiveConfiguration(liveConfigBuilder.build()).setMediaMetadata(MediaMetadata.EMPTY)
                .setRequestMetadata(MediaItem.RequestMetadata.EMPTY).build();
        // Preparing starts loading the stream; playback begins once setPlayPause sets
        // play-when-ready.
        player.setMediaItem(mediaItem);
        player.prepare();
    }

    /**
     * Called on an executor thread when the idle timer fires.
     */
    private void runInActiveCallback() {

        startSlideShow();
    }

    public void startSlideShow() {
        // This timer has already fired, so its reference is dropped before anything else.
        inActiveScheduler = null;
        AppLogger.log("startSlideShow() -> " + isAppUpdateRequired);
        // While an app update is pending, the slide show is held back and the timer re-armed, so
        // this check repeats every inActiveDelayInSec seconds.
        if (isAppUpdateRequired) {
            AppLogger.log("startSlideShow() -> return " + isAppUpdateRequired);
            startInActiveHandler();
            return;
        }
        // The dialog is built on the UI thread because this method runs on an executor thread.
        runOnUiThread(this::runStartSlideShowDialog);
    }

    /**
     * Opens a full-screen dialog over a translucent black background. It shows the first image,
     * then, when imageTimerInSec is positive, cycles the slides on the shared executor. Any key
     * closes it and restarts the idle countdown.
     */
    private void runStartSlideShowDialog() {

        mSlideShowDialog = new Dialog(activity, R.style.NoBackgroundDialogTheme);

        mSlideShowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSlideShowDialog.setContentView(R.layout.image_slide_show_dialog_layout);
        mSlideShowDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));
        mSlideShowDialog.show();
        // The image view is looked up after show, and loadImageInSlider reads it from the field.
        dialogImageView = mSlideShowDialog.findViewById(R.id.ivImageOnDialog);

        AppLogger.log("Slide show dialog showing -> imageTimerInSec=" + imageTimerInSec);

        loadImageInSlider();

        // loadImageInSlider was just called, and the task also starts at 0, so the first image
        // loads twice. With an imageTimerInSec of 0 or less only the first image is shown.
        if (imageTimerInSec > 0) {
            slideShowScheduler = scheduledExecutorService.scheduleWithFixedDelay(this::loadImageInSlider, 0, imageTimerInSec, TimeUnit.SECONDS);
        }

        // A key press cancels the slide task, resets the index and image view, and re-arms the
        // idle timer. Returning false lets the dialog still process the key normally.
        mSlideShowDialog.setOnKeyListener((di, i, keyEvent) -> {
            AppLogger.log("Slide show dialog key pressed");
            if (slideShowScheduler != null) {
                slideShowScheduler.cancel(true);
            }
            di.dismiss();
            imageIndex = 0;
            dialogImageView = null;
            startInActiveHandler();
            return false;
        });
    }

    /**
     * Chooses the stream to play when the screen resumes. With no audio list, the title is hidden
     * and no player is built. A saved URL or title is reused as it is. Otherwise the item whose
     * key equals defaultAudio is played, or the first item when none matches.
     */
    private void loadAudioList() {

        String audioUri = AppPrefs.getStringPref(activity, "AudioUri");
        String title = AppPrefs.getStringPref(activity, "AudioTitle");
        if (ApiClient.audioList.isEmpty()) {
            txtAudioTitle.setVisibility(View.GONE);
        } else {
            txtAudioTitle.setVisibility(View.VISIBLE);
            // The default is used only when both saved values are empty; one saved value alone is
            // still passed to configurePlayer.
            if (audioUri.isEmpty() && title.isEmpty()) {
                for (AudioListItem listItem : ApiClient.audioList) {
                    if (defaultAudio.equals(listItem.getKey())) {
                        configurePlayer(listItem.getValue());
                        txtAudioTitle.setText(listItem.getKey());
                        return;
                    }
                }
                configurePlayer(ApiClient.audioList.get(0).getValue());
                txtAudioTitle.setText(ApiClient.audioList.get(0).getKey());
            } else {
                configurePlayer(audioUri);
                // The title is read again from preferences; it holds the same value as the local
                // title.
                txtAudioTitle.setText(AppPrefs.getStringPref(activity, "AudioTitle"));
            }
        }
    }

    /**
     * Loads the image at imageIndex into the dialog with a fade. The index wraps to 0 after the
     * last element. A list of one image
     * always shows index 0.
     */
    private void loadImageInSlider() {

        // An empty image list loads nothing, and the index stays where it is.
        if (!ApiClient.imageList.isEmpty()) {

            // Wraps the index; with three images the slides go 0, 1, 2, 0, and so on.
            if (imageIndex >= ApiClient.imageList.size()) {
                imageIndex = 0;
            }

            try {
                // Glide loads the bitmap asynchronously, with the app icon as placeholder, and the
                // callbacks run later on the main thread.
                ImageLoader.loadBitmap(HomeActivity.this, ApiClient.imageList.get(imageIndex).getValue(), R.drawable.app_icon, null, null, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        final Animation fadeIn = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.fadein_home);
                        // The dialog may close before the image arrives, and a null view means the
                        // bitmap is dropped.
                        if (dialogImageView != null) {
                            dialogImageView.startAnimation(fadeIn);
                            fadeIn.setFillAfter(true);
                            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(final Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(final Animation animation) {
                                    if (dialogImageView != null) {
                                        dialogImageView.setImageBitmap(resource);
                                        final Animation fadeIn2 = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.fadeout_home);
                                        dialogImageView.startAnimation(fadeIn2);
                                        animation.setFillAfter(true);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(final Animation animation) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        try {
                            Animation fadeIn = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.fadein_home);
                            dialogImageView.startAnimation(fadeIn);
                            fadeIn.setFillAfter(true);
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                });
                // The index moves on as soon as the request is made, not when the image finishes
                // loading.
                imageIndex++;
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Applies the style model's header to the menu. Each navigation entry id maps to one tile: "3"
     * to tile 1 (Live TV), "10" to tile 2, "2" to tile 3, "4" to tile 4, "1" to tile 5 and "11" to
     * tile 6. Id "0" sets header text colours, the banner text and the logos. An action of "0"
     * hides a tile and drops it from the focus loop. Without a style model, provisioning is
     * fetched and this method runs again on success.
     */
    public void setStyle() {
        StyleModel styleModel = SplashActivity.mStyleModel;
        if (styleModel != null) {
            StyleGlobal globals = styleModel.getGlobals();
            if (globals != null) {
                StyleHeader header = globals.getHeader();
                if (header != null) {
                    // Tile ids in left-to-right order; hidden tiles are removed, so the first and
                    // last entries left are the ends of the focus loop.
                    ArrayList<Integer> list = new ArrayList<>();

                    list.add(R.id.menuItem1);//0
                    list.add(R.id.menuItem2);//1
                    list.add(R.id.menuItem3);//2
                    list.add(R.id.menuItem4);//3
                    list.add(R.id.menuItem5);//4
                    list.add(R.id.menuItem6);//5
                    StyleHospitalityNavigation mLogoNavigation = null;

                    for (StyleHospitalityNavigation navigation : header.getHospitalityNavigation()) {
                        ImageView imageItem = null;
                        int placeHolder = R.drawable.home1_icon;
                        // Id "0" sets the welcome text, and text colours from its focus and normal
                        // colours, for the header labels.
                        if (navigation.getId().equalsIgnoreCase("0")) {
                            mLogoNavigation = navigation;
                            getCustomFontColor(txtWelcomeMsg, navigation.getHeader_focus_color());
                            getCustomFontColor(txtTime, navigation.getHeader_focus_color());
                            getCustomFontColor(txtDate, navigation.getHeader_color());
                            getCustomFontColor(txtWeatherNumber, navigation.getHeader_focus_color());
                            getCustomFontColor(txtWeatherStatus, navigation.getHeader_color());
                            txtWelcomeMsg.setText(navigation.getHeader_text_banner());
                        }
                        TextView textViewItem = null;
                        String id = navigation.getId();
                        switch (id) {
                            case "0":
                                try {
                                    ImageLoader.loadImage(HomeActivity.this, navigation.getPowered_by_logo(), null, null, powerByLogo);
                                    ImageLoader.loadImage(HomeActivity.this, navigation.getTop_left_logo(), null, null, appLogo);
                                } catch (Exception e) {
                                    AppLogger.logException(e);
                                }
                                // An action of "0" hides both logos; any other value shows them.
                                if (navigation.getAction().equalsIgnoreCase("0")) {
                                    powerByLogo.setVisibility(View.GONE);
                                    appLogo.setVisibility(View.GONE);
                                } else {
                                    powerByLogo.setVisibility(View.VISIBLE);
                                    appLogo.setVisibility(View.VISIBLE);
                                }
                                break;
                            case "1":
                                imageItem = menuItem5;
                                textViewItem = menuTitle5;
                                if (navigation.getAction().equalsIgnoreCase("0")) {
                                    findViewById(R.id.menuItem5_layout).setVisibility(View.GONE);
                                    list.remove(Integer.valueOf(R.id.menuItem5));
                                } else {
                                    findViewById(R.id.menuItem5_layout).setVisibility(View.VISIBLE);
                                }
                                placeHolder = R.drawable.banner_nav_about;
                                break;
                            case "2":
                                //Latest
                                imageItem = menuItem3;
                                textViewItem = menuTitle3;
                                if (navigation.getAction().equalsIgnoreCase("0")) {
                                    findViewById(R.id.menuItem3_layout).setVisibility(View.GONE);
                                    list.remove(Integer.valueOf(R.id.menuItem3));
                                } else {
                                    findViewById(R.id.menuItem3_layout).setVisibility(View.VISIBLE);
                                }
                                placeHolder = R.drawable.latest_menu;
                                break;
                            case "3":
                                //Live TV
                                imageItem = menuItem1;
                                textViewItem = menuTitle1;
                                if (navigation.getAction().equalsIgnoreCase("0")) {
                                    findViewById(R.id.menuItem1_layout).setVisibility(View.GONE);
                                    list.remove(Integer.valueOf(R.id.menuItem1));
                                } else {
                                    findViewById(R.id.menuItem1_layout).setVisibility(View.VISIBLE);
                                }
                                placeHolder = R.drawable.livetv_icon;
                                break;
                            case "4":
                                //Browse
                                imageItem = menuItem4;
                                textViewItem = menuTitle4;
                                if (navigation.getAction().equalsIgnoreCase("0")) {
                                    findViewById(R.id.menuItem4_layout).setVisibility(View.GONE);
                                    list.remove(Integer.valueOf(R.id.menuItem4));
                                } else {
                                    findViewById(R.id.menuItem4_layout).setVisibility(View.VISIBLE);
                                }
                                placeHolder = R.drawable.browse_icon;
                                break;
                            case "10":
                                //Program Guide
                                imageItem = menuItem2;
                                textViewItem = menuTitle2;
                                if (navigation.getAction().equalsIgnoreCase("0")) {
                                    findViewById(R.id.menuItem2_layout).setVisibility(View.GONE);
                                    list.remove(Integer.valueOf(R.id.menuItem2));
                                } else {
                                    findViewById(R.id.menuItem2_layout).setVisibility(View.VISIBLE);
                                }
                                placeHolder = R.drawable.program_guide_icon;
                                break;
                            case "11":
                                //Settings
                                imageItem = menuItem6;
                                textViewItem = menuTitle6;
                                if (navigation.getAction().equalsIgnoreCase("0")) {
                                    findViewById(R.id.menuItem6_layout).setVisibility(View.GONE);
                                    list.remove(Integer.valueOf(R.id.menuItem6));
                                } else {
                                    findViewById(R.id.menuItem6_layout).setVisibility(View.VISIBLE);
                                }
                                placeHolder = R.drawable.settings_icon;
                                break;
                        }

                        // Only the tile ids set both views, so entry "0" and any unknown id skip
                        // the image, title and font work below.
                        if (textViewItem != null && imageItem != null) {
                            textViewItem.setText(navigation.getTitle());
                            Context context = imageItem.getContext();
                            String img = navigation.getImg();
                            if (ImageLoader.isValidContext(context)) {
                                if (ImageLoader.needsAlternateLoader(img)) {
                                    ImageLoader.loadWithAlternateLoader(context, img, imageItem);
                                } else {
                                    // Glide shows the tile's placeholder icon while the image
                                    // loads, and fits the image inside the view.
                                    RequestBuilder<Drawable> request = Glide.with(context).asDrawable().load(img).centerInside()
                                            .apply(ImageLoader.defaultOptions);
                                    request.placeholder(placeHolder);
                                    request.into(imageItem);
                                }
                            }
                            String fontSize = header.getFontSize();
                            if (!fontSize.isEmpty()) {
                                // The size text is cut at its first space and "px" is removed; for
                                // example "24px Arial" gives 24, which getMultiplierSize then
                                // scales.
                                textViewItem.setTextSize(getMultiplierSize(Float.parseFloat(fontSize.split(" ")[0].replace("px", ""))));
                            }
                            // The tag stores the navigation id on the tile view.
                            imageItem.setTag(navigation.getId());
                            getCustomFont(textViewItem, header.getFontFamily());
                            // mLogoNavigation is set only when the id "0" entry is reached, so
                            // only tiles after it in the list get its navigation styling.
                            if (mLogoNavigation != null) {
                                getHospitalityNavigation(imageItem, mLogoNavigation);
                            }
                        }
                    }

                    // Links the ends of the visible tiles into a loop: left from the first goes to
                    // the last, and right from the last goes to the first. For example, with tiles
                    // 1 and 6 hidden, left from tile 2 reaches tile 5.
                    if (!list.isEmpty()) {
                        int item0 = (int) list.get(0);
                        int item1 = (int) list.get(list.size() - 1);
                        if (item0 != -1 && item1 != -1) {
                            findViewById(item0).setNextFocusLeftId(item1);
                            firstMenuOption = findViewById(item0);
                            findViewById(item1).setNextFocusRightId(item0);
                        }
                    }
                }
            }

        } else {
            // Runs when SplashActivity has no style model; onRetry does nothing, and success calls
            // setStyle again.
            ApiClient.fetchProvisioning(activity, new StyleCallback() {
                public void onRetry(int delay) {

                }

                @Override
                public void onSuccess() {
                    setStyle();
                }
            });
        }
    }

    /**
     * All six tiles share the activity's onClick, which tells them apart by view id.
     */
    private void setData() {
        menuItem1.setOnClickListener(this);
        menuItem2.setOnClickListener(this);
        menuItem3.setOnClickListener(this);
        menuItem4.setOnClickListener(this);
        menuItem5.setOnClickListener(this);
        menuItem6.setOnClickListener(this);
    }

    private void setPlayPause() {
        // Playback begins as soon as the prepared stream is ready.
        player.setPlayWhenReady(true);
        player.isPlaying();
    }

    /**
     * Delegates release to PlayerUtils. On success the static player, the view's player and the
     * track selector are cleared. On failure a warning is recorded and the player is stopped but
     * kept, so the next configurePlayer call releases it again. Safe to call when no player
     * exists.
     */
    public void releasePlayer() {

        try {
            if (player != null) {
                boolean releaseSuccess = PlayerUtils.releasePlayer(player, playerView);
                if (releaseSuccess) {
                    player = null;
                    playerView.setPlayer(null);
                    mTrackSelector = null;
                    AppLogger.log("HomeActivity - Releasing Player done");
                } else {
                    CrashReporter.recordWarning(new Exception("HomeActivity is not released properly =>" + player));
                    if (player != null) {
                        try {
                            player.setPlayWhenReady(false);
                            player.stop();
                        } catch (Exception e) {
                            CrashReporter.recordWarning(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.recordError(e);
        }

        AppLogger.log("Player: Release player for Banner navigation home");
    }

    /**
     * Runs getWeather again after five seconds, if the executor still exists; after stopHandlers
     * no retry is scheduled.
     */
    private void scheduleWeatherAPI() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.schedule(mUpdateWeather, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * Built when the activity instance is constructed, so the retry always calls this instance's
     * getWeather.
     */
    private final Runnable mUpdateWeather = this::getWeather;

    /**
     * Handles player-pause, franchise-change and app-update broadcasts. App update blocks the
     * slide show: it closes any open dialog, resets the slide state and re-arms the idle timer,
     * which keeps deferring while isAppUpdateRequired is true.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                // The pause action is matched ignoring case; the other two must match exactly.
                if (intent.getAction().equalsIgnoreCase("ACTION_EPG_PLAYER_PAUSE")) {
                    onPause();
                    stopHandlers();
                    releasePlayer();
                } else if (intent.getAction().equals("FranchiseChanged")) {
                    // A franchise change only stops the timers and executor; the player keeps
                    // running.
                    stopHandlers();
                } else if (intent.getAction().equals("ACTION_APP_UPDATE")) {
                    isAppUpdateRequired = true;
                    if (slideShowScheduler != null) {
                        slideShowScheduler.cancel(true);
                    }
                    if (mSlideShowDialog != null) {
                        mSlideShowDialog.dismiss();
                        mSlideShowDialog = null;
                    }
                    imageIndex = 0;
                    dialogImageView = null;
                    isAppUpdateRequired = true;
                    startInActiveHandler();
                }
            }
        }
    }

    /**
     * Checks that the activity's component is HomeActivity and only then applies a downloaded
     * style. It calls setStyle, loadImages and loadAudioList, then resets focus. A lookup failure
     * is logged and leaves the check at its default of applying.
     */
    public class StyleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PackageManager pm = activity.getPackageManager();
            boolean mIsFinished = false;
            ComponentName cn = null;
            ActivityInfo activityInfo = null;
            try {
                cn = activity.getComponentName();
                activityInfo = pm.getActivityInfo(cn, 0);
                if (!activityInfo.name.equalsIgnoreCase(HomeActivity.class.getName()))
                    mIsFinished = true;
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.logException(e);
            }
            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("com.welvetro.access.styleDownloaded")) {
                        // loadAudioList here rebuilds the player for the saved or default stream,
                        // as onResume does.
                        if (!mIsFinished) {
                            setStyle();
                            loadImages();
                            loadAudioList();
                            setDefaultFocus();
                        }
                    }
                }
            }
        }
    }

}
