/*
 * Runs the live TV landing screen, which shows a background preview stream and four partner
 * buttons whose icons load off the main thread. The constructor wires views, focus and key
 * listeners, then starts icon loading. show() resumes the existing player or starts the pending
 * stream, and showButtons() makes the buttons visible and schedules their auto-hide 15 seconds
 * later. playStream() builds a fresh ExoPlayer and picks a progressive or HLS source from the URL
 * extension. onClick() calls releasePlayer() before it hands a partner button to the host, and the
 * player, playbackActive flag and hideTask are shared across these paths.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.media3.exoplayer.hls.HlsMediaSource.Factory;
import androidx.media3.common.AudioAttributes;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.livetv.LiveTVButton;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;

/**
 * Live TV landing screen controller: preview player, partner-app buttons,
 * icon loading and focus/click handling.
 */
public final class LiveTvLandingController implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * These indexes go to selectButton and to host.launchThirdPartyApplication. selectButton marks
     * only the button whose index matches, so any other value deselects all four.
     */
    private final int INDEX_SUBSCRIPTION = 0;
    private final int INDEX_PLUTO = 1;
    private final int INDEX_CRACKLE = 2;
    private final int INDEX_XUMO = 3;

    public final MasterActivity activity;
    public final LiveTvHost     host;

    // ── Views ─────────────────────────────────────────────────────────────
    public final LinearLayout buttonsContainer;
    public final PlayerView   playerView;
    public final ProgressBar  loadingBar;
    public final LinearLayout overlayLayout;
    public final ProgressBar  spinner;
    public final LinearLayout subscriptionButton;
    public final LinearLayout plutoButton;
    public final LinearLayout xumoButton;
    public final LinearLayout crackleButton;
    public final ImageView    subscriptionIcon;
    public final ImageView    crackleIcon;
    public final ImageView    plutoIcon;
    public final ImageView    xumoIcon;

    // ── State ─────────────────────────────────────────────────────────────
    public final StillWatchController controlsHelper;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so the
     * controller must be created on a thread that has one, or construction throws.
     */
    public final Handler mainHandler = new Handler();

    /**
     * Null until playStream builds one, and set back to null only when
     * PlayerFactory.releasePlayer2 reports success.
     */
    public ExoPlayer player;
    /**
     * The play-when-ready state that playStream applies to each new player; show sets it to true.
     */
    public boolean playbackActive = true;
    /**
     * showButtons cancels this before scheduling a new one, so from there at most one hide is
     * queued.
     */
    public ScheduledFuture hideTask = null;
    /**
     * Static, so every controller instance shares one scheduler thread, and hide tasks run off the
     * main thread.
     */
    private static final ScheduledExecutorService HIDE_SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    // Pending stream waiting to be started when show() is next called
    public String pendingUrl;
    /**
     * show starts a stream from these only when no player exists and both are non-null.
     */
    public String pendingName;
    /** Preview volume from the landing answer (defaults[0].volume); 0.15 until it arrives. */
    public String volume;

    // ── Constructor ───────────────────────────────────────────────────────

    public LiveTvLandingController(View root, MasterActivity activity, LiveTvHost host) {
        // The player view and all four buttons share this one key listener instance.
        SwitchKeyListener keyHandler = new SwitchKeyListener(this, 2);
        this.activity = activity;
        this.host = host;

        buttonsContainer     = root.findViewById(R.id.buttons_container);
        playerView           = root.findViewById(R.id.simple_exo_player_view);
        loadingBar           = root.findViewById(R.id.livetvVideoLoadingBar);
        overlayLayout        = root.findViewById(R.id.overlay_layout);
        spinner              = root.findViewById(R.id.spinner);
        subscriptionButton   = root.findViewById(R.id.btn_subscription);
        plutoButton          = root.findViewById(R.id.btn_pluto);
        xumoButton           = root.findViewById(R.id.btn_xumo);
        crackleButton        = root.findViewById(R.id.btn_crackle);
        subscriptionIcon     = root.findViewById(R.id.icon_subscription);
        crackleIcon          = root.findViewById(R.id.icon_crackle);
        plutoIcon            = root.findViewById(R.id.icon_pluto);
        xumoIcon             = root.findViewById(R.id.icon_xumo);
        controlsHelper       = new StillWatchController(activity);

        subscriptionButton.setOnFocusChangeListener(this);
        plutoButton.setOnFocusChangeListener(this);
        xumoButton.setOnFocusChangeListener(this);
        crackleButton.setOnFocusChangeListener(this);
        spinner.setVisibility(View.VISIBLE);

        activity.setLiveTVNormalStyle(subscriptionButton);
        activity.setLiveTVNormalStyle(plutoButton);
        activity.setLiveTVNormalStyle(xumoButton);
        activity.setLiveTVNormalStyle(crackleButton);

        // FILL stretches the video to the view bounds regardless of aspect ratio, and the
        // controller is turned off so no playback controls appear.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setUseController(false);
        playerView.setOnKeyListener(keyHandler);
        subscriptionButton.setOnKeyListener(keyHandler);
        plutoButton.setOnKeyListener(keyHandler);
        crackleButton.setOnKeyListener(keyHandler);
        xumoButton.setOnKeyListener(keyHandler);

        // Runs after every findViewById call because the background task is handed this
        // controller.
        loadThirdPartyAppIcons();

        activity.generateScreenOpen("LiveTV", LiveTvLandingController.class.getSimpleName());
        // Gives the still-watch helper a runnable bound to this controller.
        controlsHelper.listener = new ControlsRunnable(this, 3);
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────

    /** Show overlay buttons, start/resume the player. */
    public final void show() {
        playbackActive = true;
        buttonsContainer.setVisibility(View.VISIBLE);

        // An existing player is only resumed, not rebuilt. The pending URL is used only when there
        // is no player, for example after a successful releasePlayer cleared it.
        if (player != null) {
            setPlayback(true);
        } else if (pendingUrl != null && pendingName != null) {
            playStream(pendingUrl, pendingName);
        }
        // Runs on both paths, which restarts the 15-second hide timer.
        showButtons();
    }

    // ── Internal helpers ──────────────────────────────────────────────────

    public final void playStream(String url, final String channelName) {
        // This factory only feeds the player's default media source factory. The mp4 and m3u8
        // branches below each build their own with the same user agent.
        DefaultHttpDataSource.Factory httpSourceFactory = new DefaultHttpDataSource.Factory();
        httpSourceFactory.setUserAgent(MasterActivity.getUserAgent());
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(activity, httpSourceFactory);

        DefaultTrackSelector trackSelector = activity.getTrackSelector(4);
        DefaultRenderersFactory rendererProvider = PlayerFactory.createRenderersFactory(activity);
        DefaultMediaSourceFactory mediaSourceProvider = new DefaultMediaSourceFactory(dataSourceFactory);
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(activity);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(activity, rendererProvider);
        builder.setBandwidthMeter(bandwidthMeter);
        builder.setMediaSourceFactory(mediaSourceProvider);
        builder.setTrackSelector(trackSelector);
        // Caps how long releasing this player may block, at 5000 ms.
        builder.setReleaseTimeoutMs(5000);
        player = builder.build();
        player.addAnalyticsListener(new EventLogger("LiveTvVideo"));

        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        // With no volume the preview plays at 0.15 of full. A volume string that is not a number
        // makes parseFloat throw NumberFormatException before the view gets the player.
        player.setVolume(volume != null ? Float.parseFloat(volume) : 0.15f);
        playerView.setPlayer(player);

        // The extension is everything from the last dot onward in the url without its query or
        // fragment, so "live/index.m3u8" gives ".m3u8". It is compared ignoring case, so ".MP4"
        // also takes the progressive path.
        String path = url.split("[?#]")[0];
        String extension = path.lastIndexOf(".") >= 0 ? path.substring(path.lastIndexOf(".")) : "";
        if (extension.equalsIgnoreCase(".mp4")) {
            DefaultHttpDataSource.Factory mp4HttpFactory = new DefaultHttpDataSource.Factory();
            mp4HttpFactory.setUserAgent(MasterActivity.getUserAgent());
            DefaultDataSource.Factory mp4SourceFactory = new DefaultDataSource.Factory(activity, mp4HttpFactory);
            ProgressiveMediaSource.Factory extractorProvider = new ProgressiveMediaSource.Factory(mp4SourceFactory, new DefaultExtractorsFactory());
            DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            MediaItem mediaItem = MediaItem.fromUri(url);
            // The DRM session manager is resolved once for this media item, and the factory
            // returns that same instance for every request.
            DrmSessionManager drmManager = drmProvider.get(mediaItem);
            player.setMediaSource(extractorProvider
                    .setDrmSessionManagerProvider(unused -> drmManager)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(mediaItem));
            player.prepare();
        } else if (extension.equalsIgnoreCase(".m3u8")) {
            DefaultHttpDataSource.Factory hlsHttpFactory = new DefaultHttpDataSource.Factory();
            hlsHttpFactory.setUserAgent(MasterActivity.getUserAgent());
            DefaultDataSource.Factory hlsSourceFactory = new DefaultDataSource.Factory(activity, hlsHttpFactory);
            player.setMediaSource(new Factory(hlsSourceFactory)
                    .createMediaSource(MediaItem.fromUri(url)));
            player.prepare();
        } else {
            // For any other extension, such as ".ts" or a URL with no dot, only a message is shown
            // and no media source is set. The play state, loading bar and listener below are still
            // applied.
            activity.showMessageToUser(activity.getResources().getString(R.string.lbl_unable_to_initilize_player));
        }

        // Applies the current playbackActive flag instead of starting playback unconditionally.
        setPlayback(playbackActive);
        loadingBar.setVisibility(View.VISIBLE);

        // Registered after prepare, with this controller, the URL and the channel name.
        player.addListener(new PlayerEventListener(1, this, url, channelName));
    }

    /**
     * Does nothing while no player exists, so show and playStream can call it without checking
     * first.
     */
    public final void setPlayback(boolean enabled) {
        if (player != null) {
            player.setPlayWhenReady(enabled);
        }
    }

    public final void showButtons() {
        AppLogger.log("showButtons");
        buttonsContainer.setVisibility(View.VISIBLE);
        // Posted to the container's message queue, so it runs after this call returns rather than
        // inside it.
        buttonsContainer.post(new ControlsRunnable(this, 0));
        // The player view is made unfocusable so that remote-control focus stays on the buttons.
        playerView.setFocusableInTouchMode(false);
        playerView.setFocusable(false);

        if (hideTask != null) {
            // cancel(true) also interrupts the hide task if it is already running. Clearing it
            // first means repeated calls push the hide back: calls at 0 s and 10 s hide at 25 s.
            hideTask.cancel(true);
            hideTask = null;
        }
        // The hide runnable runs on the shared scheduler thread, not the main thread.
        hideTask = HIDE_SCHEDULER.schedule(new ControlsRunnable(this, 2), 15000L, TimeUnit.MILLISECONDS);
        controlsHelper.scheduleStillWatch();
    }

    private void loadThirdPartyAppIcons() {
        // The service is built from the control value of the stored provisioning model.
        MiddlewareClient service = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl()).create(MiddlewareClient.class);
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call creates a new single-thread executor, and the task is given a handler bound to
        // the main looper.
        Executors.newSingleThreadExecutor().execute(new ChannelDetailTask(this, service, handler, 18));
    }

    public static void loadLogo(LiveTvLandingController controller, ImageView imageView, String uri) {
        // The casts are needed because placeholder and error return the base options type. The
        // same dummy icon shows while loading and when loading fails.
        RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions().placeholder(R.drawable.dummy_app_icon)).error(R.drawable.dummy_app_icon);
        ImageLoader.load(imageView.getContext(),
                uri,
                DrawableTransitionOptions.withCrossFade(),
                options,
                imageView);
    }

    /**
     * For an index from 0 to 3, exactly one button ends up selected.
     */
    public final void selectButton(int currentIndex) {
        subscriptionButton.setSelected(currentIndex == INDEX_SUBSCRIPTION);
        plutoButton.setSelected(currentIndex == INDEX_PLUTO);
        crackleButton.setSelected(currentIndex == INDEX_CRACKLE);
        xumoButton.setSelected(currentIndex == INDEX_XUMO);
    }

    public final void releasePlayer() {
        try {
            if (player != null) {
                // On success both the field and the view's reference are cleared, so the next show
                // rebuilds from pendingUrl.
                if (PlayerFactory.releasePlayer2(player, playerView)) {
                    player = null;
                    playerView.setPlayer(null);
                    AppLogger.log("LiveTVPlayer is Released");
                } else {
                    // On failure the failure is reported, then the player is paused and released
                    // directly.
                    CrashReporter.report(new Exception("LiveTVPlayer is not released properly =>" + player));
                    if (player != null) {
                        try {
                            player.setPlayWhenReady(false);
                            player.release();
                        } catch (Exception e2) {
                            CrashReporter.report(e2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and reported instead of thrown, so onClick still goes on to
            // launch the partner app.
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
        // This is logged on every call, even when there was no player to release.
        AppLogger.log("Player: Release player for live tv landing");
    }

    // ── Focus change ──────────────────────────────────────────────────────

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A view id that matches none of the buttons falls back to the subscription button, so
        // that button's style changes.
        LinearLayout target = view.getId() == subscriptionButton.getId() ? subscriptionButton
                : view.getId() == plutoButton.getId() ? plutoButton
                : view.getId() == xumoButton.getId() ? xumoButton
                : view.getId() == crackleButton.getId() ? crackleButton : subscriptionButton;

        // Only the subscription button also reports its focus state to the host.
        if (view.getId() == subscriptionButton.getId()) {
            host.yondooIconFocusChange(hasFocus);
            target = subscriptionButton;
        }
        if (hasFocus) activity.setLiveTVFocusStyle(target);
        else          activity.setLiveTVNormalStyle(target);
    }

    // ── Click listeners ───────────────────────────────────────────────────

    @Override
    public final void onClick(View view) {
        if (view.getId() == subscriptionButton.getId()) {
            selectButton(INDEX_SUBSCRIPTION);
            activity.generateClickEvent("YondooSubscription", "LiveTV");
            // removeCallbacksAndMessages(null) clears everything queued on mainHandler, so clicks
            // less than 200 ms apart collapse into one delayed run.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new ControlsRunnable(this, 1), 200L);
        } else if (view.getId() == plutoButton.getId()) {
            selectButton(INDEX_PLUTO);
            // Partner buttons release the preview player before launching. The view's tag must be
            // a LiveTVButton or null, or the cast throws ClassCastException.
            releasePlayer();
            activity.generateClickEvent("Pluto", "LiveTV");
            host.launchThirdPartyApplication(INDEX_PLUTO, (LiveTVButton) view.getTag());
        } else if (view.getId() == crackleButton.getId()) {
            selectButton(INDEX_CRACKLE);
            releasePlayer();
            activity.generateClickEvent("Crackle", "LiveTV");
            host.launchThirdPartyApplication(INDEX_CRACKLE, (LiveTVButton) view.getTag());
        } else if (view.getId() == xumoButton.getId()) {
            selectButton(INDEX_XUMO);
            releasePlayer();
            activity.generateClickEvent("Xumo", "LiveTV");
            host.launchThirdPartyApplication(INDEX_XUMO, (LiveTVButton) view.getTag());
        }
    }
}
