/*
 * Plays one video URL from the launching intent full screen in an ExoPlayer, with a custom overlay
 * of play/pause, 30-second rewind and forward buttons, a percentage seek bar and position/duration
 * labels. onResume builds the player through setData when none exists, and otherwise resumes it
 * according to which toggle image is showing. A one-second handler ticker refreshes the seek bar
 * and labels until onPause, onDestroy or the pause broadcast cancels it. Remote keys show the
 * overlay, a second handler hides it again after ten seconds, and the isHideController extra keeps
 * it hidden throughout. Reaching the end of playback or pressing Back both lead to
 * handleOnBackPressed, which finishes the activity.
 */
package com.welvetro.access.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.welvetro.access.R;
import com.welvetro.access.comman.ToggleButtonBase;
import com.welvetro.access.model.style.StyleButtons;
import com.welvetro.access.model.style.StyleModel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;

import unnamed.AppLogger;
import unnamed.ClickListenerBase;
import unnamed.CrashReporter;
import unnamed.PlayerFactory;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.common.AudioAttributes;

public class FullScreenVideoPlayerActivity extends MasterActivity {
    /**
     * Both step sizes are compared and added directly to ExoPlayer positions in milliseconds.
     * rewind also uses this value as the threshold below which it jumps to the start.
     */
    private final int REWIND_DURATION = 30 * 1000;//30sec
    private final int FORWARD_DURATION = 30 * 1000;//30sec
    /**
     * A single instance is registered in onCreate and unregistered in onDestroy, so the same
     * object must reach both calls.
     */
    private final EPGPlayerPauseReceiver receiver = new EPGPlayerPauseReceiver();
    /**
     * Filled from the COMEFROM extra. The value "TutorialsActivity", in any letter case, changes
     * Back handling: onKeyDown may only hide the built-in controller, and handleOnBackPressed
     * skips opening ProfileActivity.
     */
    String parentActivity = "";

    /**
     * Lets another component stop this player by broadcasting ACTION_EPG_PLAYER_PAUSE. After it
     * runs mPlayer is null, so the next onResume builds a fresh player through setData.
     */
    public class EPGPlayerPauseReceiver extends BroadcastReceiver {

        private EPGPlayerPauseReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_EPG_PLAYER_PAUSE")) {
                // The ticker runnable reads mPlayer without a null check, so it is cancelled
                // before the player is released and the field cleared.
                handler.removeCallbacksAndMessages(null);
                releasePlayer();
            }
        }
    }

    private PlayerView mPlayerView;
    private ExoPlayer mPlayer;
    private DefaultTrackSelector mTrackSelector;
    private SeekBar mSeekbar;
    private ProgressBar loading;
    /**
     * Read in onCreate and parsed into a new media item each time setData runs. Non-recoverable
     * player errors also attach it to the crash report.
     */
    private String PLAYBACK_URL = "";
    private ToggleButtonBase mExoForward, mExoRewind;
    /**
     * onCreate defaults this to true when the extra is absent. While it is true, showController,
     * hideController and setControllerVisibility return early, and isControllerVisible reports
     * false.
     */
    private boolean isHideController = false;
    public TextView exo_duration, exo_position;
    public TextView player_title;
    /**
     * Ensures the ended state triggers handleOnBackPressed only once, even if STATE_ENDED is
     * reported again.
     */
    private boolean isVideoComplete = false;
    /**
     * Kept apart from handler so that cancelling the auto-hide timer never stops the progress
     * ticker, and the reverse.
     */
    private final Handler controllerVisibilityHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the Intent built in handleOnBackPressed and for the crash-report call in
        // onPlayerError.
        activity = this;
        generateScreenOpen("Trailer Player", this.getClass().getSimpleName());

        registerBroadcastReceiver(this, receiver, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));

        setContentView(R.layout.activity_full_screen_video_player);

        // Init must run after setContentView because it looks up views, and before the extras are
        // read because they write into player_title and loading.
        Init();

        // The spinner stays visible until the player reports STATE_READY. The ticker skips seek
        // bar updates while it is shown.
        loading.setVisibility(View.VISIBLE);
        PLAYBACK_URL = getIntent().getStringExtra("PLAYBACK_URL");
        if (getIntent().hasExtra("TITLE")) {
            String title = getIntent().getStringExtra("TITLE");
            player_title.setText(title);
        }
        if (getIntent().hasExtra("COMEFROM")) {
            parentActivity = getIntent().getStringExtra("COMEFROM");
        }
        // The player is not built here. onResume calls setData, which relies on PLAYBACK_URL and
        // isHideController already being set.
        isHideController = getIntent().getBooleanExtra("isHideController", true);
    }

    private void Init() {

        mPlayerView = findViewById(R.id.playerView);
        // FILL stretches the video to the view's size and ignores its aspect ratio.
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        mPlayerView.setControllerShowTimeoutMs(1000);
        // The built-in PlayerView controller is disabled and the fullScreenVideoController overlay
        // is used instead. The timeout above only matters when onKeyDown's tutorials path
        // re-enables the built-in controller.
        mPlayerView.setUseController(false);
        loading = findViewById(R.id.loading);
        mSeekbar = findViewById(R.id.exo_progress);
        exo_position = findViewById(R.id.exo_position);
        exo_duration = findViewById(R.id.exo_duration);
        player_title = findViewById(R.id.player_title);

        // The two images form one toggle. img_exo_play is shown while playing and pauses on click;
        // img_exo_pause is shown while paused and resumes on click. onResume and dispatchKeyEvent
        // read their visibility as the playing state.
        findViewById(R.id.img_exo_pause).setVisibility(View.GONE);
        findViewById(R.id.img_exo_play).setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View v) {
                if (mPlayer != null) {
                    mPlayer.setPlayWhenReady(false);
                    findViewById(R.id.img_exo_play).setVisibility(View.GONE);
                    findViewById(R.id.img_exo_pause).setVisibility(View.VISIBLE);
                    // Focus moves to the image just shown, so the remote's centre key toggles
                    // straight back.
                    findViewById(R.id.img_exo_pause).requestFocus();
                }
            }
        });

        findViewById(R.id.img_exo_pause).setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View v) {
                if (mPlayer != null) {
                    mPlayer.setPlayWhenReady(true);
                    findViewById(R.id.img_exo_play).setVisibility(View.VISIBLE);
                    findViewById(R.id.img_exo_pause).setVisibility(View.GONE);
                    findViewById(R.id.img_exo_play).requestFocus();
                }
            }
        });

        mExoRewind = findViewById(R.id.exo_rew);
        mExoForward = findViewById(R.id.exo_ffwd);

        mExoForward.setOnClickListener(this::seekForward);
        mExoRewind.setOnClickListener(this::rewind);

        mPlayerView.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View view) {
                AppLogger.logDebug("mPlayerView -> OneShotClickListener " + view);
            }
        });
        // With the overlay hidden, any non-Back key shows it and is consumed. With the overlay
        // shown, Back hides it, and any other key passes through while the ten-second hide timer
        // restarts.
        mPlayerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                AppLogger.logDebug("onKeyListener -> " + keyCode);
                // The switch uses the event's own key code, which matches the keyCode parameter.
                int action = keyEvent.getKeyCode();
                switch (action) {
                    case KeyEvent.KEYCODE_BACK:
                        if (isControllerVisible()) {
                            hideController();
                            return true;
                        } else {
                            // Back with no overlay showing is not consumed, so it reaches
                            // onKeyDown and leaves the screen.
                            return false;
                        }
                }
                boolean isVisible = isControllerVisible();
                if (!isVisible) {
                    showController();
                    return true;
                } else {
                    // The pending hide is cancelled first so that only one timer is queued;
                    // otherwise an earlier post could hide the overlay too soon.
                    controllerVisibilityHandler.removeCallbacksAndMessages(null);
                    setControllerVisibility();
                    return false;
                }
            }
        });

    }

    /**
     * The input is milliseconds despite the method name, and hours wrap at 24. For example,
     * 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05", while 65000 ms has no
     * hours and gives "01:05".
     */
    private String convertSecondsToHMmSs(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = (millis / (1000 * 60 * 60)) % 24;
        String time = "";
        if (hours > 0) {
            time = String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            time = String.format("%02d:%02d", minutes, seconds);
        }
        return time;
    }

    /**
     * Also drops any pending auto-hide, since the overlay is already gone.
     */
    private void hideController() {
        if (isHideController) {
            AppLogger.logDebug("hideController -> isHideController is true");
            return;
        }
        View controller = findViewById(R.id.fullScreenVideoController);
        AppLogger.logDebug("hideController -> " + controller.isShown());
        controllerVisibilityHandler.removeCallbacksAndMessages(null);
        controller.setVisibility(View.GONE);
    }

    /**
     * isShown is true only when the overlay and every ancestor are visible and the view is
     * attached to a window.
     */
    private boolean isControllerVisible() {
        if (isHideController) {
            AppLogger.logDebug("hideController -> isHideController is true");
            return false;
        }
        View controller = findViewById(R.id.fullScreenVideoController);
        AppLogger.logDebug("isControllerVisible -> " + controller.isShown());
        return controller.isShown();
    }

    /**
     * The target is clamped to the duration. For example, at 50 s of a 60 s video, 80000 becomes
     * 60000. The seek bar is then set to the position as a percentage of the duration.
     */
    private void seekForward(View view) {
        if (mPlayer == null) {
            return;
        }
        long seekDuration = mPlayer.getCurrentPosition() + FORWARD_DURATION;
        if (seekDuration >= mPlayer.getDuration()) {
            seekDuration = mPlayer.getDuration();
        }
        mPlayer.seekTo(seekDuration);
        mSeekbar.setProgress((int) (mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration()));
    }

    /**
     * Media shorter than 30 s always restarts from 0. Otherwise playback moves back 30 s from the
     * current position; at 90 s of a 300 s video it seeks to 60000.
     */
    private void rewind(View view) {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.getDuration() < REWIND_DURATION) {
            mPlayer.seekTo(0);
        } else {
            mPlayer.seekTo((mPlayer.getCurrentPosition() - REWIND_DURATION));
        }
        mSeekbar.setProgress((int) (mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration()));
    }

    private void prepareMediaForPlaying(Uri mediaUri) {
        // Only the URI carries information; the other builder values are the empty or unset
        // defaults. prepare starts loading, and setData then sets play-when-ready.
        MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(mediaUri).setStreamKeys(Collections.EMPTY_LIST).setImageDurationMs(C.TIME_UNSET).setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(MediaItem.RequestMetadata.EMPTY).build();
        mPlayer.setMediaItem(mediaItem);
        mPlayer.prepare();
    }

    /**
     * stop and release each have their own try, so a failing stop still lets release run. The
     * references are cleared afterwards, so the next onResume or behind-live-window error builds a
     * new player. With no player present the call does nothing.
     */
    private void releasePlayer() {
        try {
            if (mPlayer != null) {
                try {
                    mPlayer.setPlayWhenReady(false);
                    mPlayer.stop();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                try {
                    mPlayer.release();
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
                mPlayer = null;
                mPlayerView.setPlayer(null);
                mTrackSelector = null;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.reportException(e);
        }
    }

    /**
     * Does not cancel earlier posts itself; showController and the key listener clear
     * controllerVisibilityHandler before calling it.
     */
    private void setControllerVisibility() {
        if (isHideController) {
            AppLogger.logDebug("setControllerVisibility -> isHideController is true");
            return;
        }
        // hides the controller again after 10 seconds
        controllerVisibilityHandler.postDelayed(() -> {
            View controller = findViewById(R.id.fullScreenVideoController);
            AppLogger.logDebug("setControllerVisibility -> " + controller.isShown());
            controller.setVisibility(View.GONE);
            // Focus returns to the player view so its key listener receives the next key and can
            // reopen the overlay.
            mPlayerView.requestFocus();
        }, 10000L);
    }

    /**
     * Builds a fresh player for PLAYBACK_URL, starts playback and the one-second ticker. It runs
     * from onResume when no player exists and after a behind-live-window error, so any existing
     * player is released first to avoid two players playing at once.
     */
    private void setData() {

        // Reapplied on every setData call, including the rebuild after a behind-live-window error.
        findViewById(R.id.fullScreenVideoController).setVisibility(isHideController ? View.GONE : View.VISIBLE);

        // Tints the seek bar from the global button style loaded by SplashActivity, passing
        // #707070 as the fallback colour to checkValueIsNull.
        StyleModel mStyleModel = SplashActivity.mStyleModel;
        if (mStyleModel != null && mStyleModel.getGlobals() != null) {
            StyleButtons styleButton = SplashActivity.mStyleModel.getGlobals().getButtons();
            if (styleButton != null) {
                String strFocusColor = checkValueIsNull(styleButton.getFocusBorderColor(), "#707070");
                mSeekbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(strFocusColor)));
                mSeekbar.setThumbTintList(ColorStateList.valueOf(Color.parseColor(strFocusColor)));
            }
        }

        if (mPlayer != null) {
            releasePlayer();
        }
        mTrackSelector = getTrackSelector(3);
        DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);
        DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(PlayerFactory.getHttpDataSourceFactory(this));
        ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerBuilder.setMediaSourceFactory(mediaItemFactory);
        exoPlayerBuilder.setTrackSelector(mTrackSelector);
        // A release that takes longer than 5 s produces an error whose stack trace contains
        // "Player release timed out"; onPlayerError ignores it.
        exoPlayerBuilder.setReleaseTimeoutMs(5000);
        ExoPlayer player = exoPlayerBuilder.build();
        mPlayer = player;
        // EventLogger writes the player's analytics events to the log under the tag
        // FullScreenVideoPlayer.
        player.addAnalyticsListener(new EventLogger("FullScreenVideoPlayer"));
        // The true flag makes the player manage audio focus itself, pausing or lowering volume
        // when another app takes focus.
        mPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
        mPlayerView.getSubtitleView().setVisibility(View.GONE);
        mPlayerView.setPlayer(mPlayer);

        prepareMediaForPlaying(Uri.parse(PLAYBACK_URL));
        mPlayer.setPlayWhenReady(true);
        mPlayer.play();
        // Starts the one-second ticker on handler right after playback is requested.
        startHandler();
        // Of all the overrides, only onPlaybackStateChanged and onPlayerError act; the rest are
        // empty.
        mPlayer.addListener(new Player.Listener() {

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            }

            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            }

            public void onMetadata(Metadata metadata) {
            }

            public void onTracksChanged(Tracks trackGroups) {

            }

            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            public void onIsLoadingChanged(boolean isLoading) {
            }

            // STATE_IDLE (1) is not handled, so the spinner keeps whatever visibility it last had.
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == 2) { // buffering
                    loading.setVisibility(View.VISIBLE);
                } else if (playbackState == 3) { // ready
                    loading.setVisibility(View.INVISIBLE);
                } else if (playbackState == 4) { // ended
                    if (!isVideoComplete) {
                        isVideoComplete = true;
                        // End of playback leaves the screen exactly as Back would.
                        handleOnBackPressed();
                    }
                }
            }

            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            }

            public void onIsPlayingChanged(boolean isPlaying) {
            }

            public void onPlayerError(PlaybackException exoPlaybackException) {
                AppLogger.logException(exoPlaybackException);
                StringWriter errors = new StringWriter();
                exoPlaybackException.printStackTrace(new PrintWriter(errors));
                // Release timeouts are dropped with no recovery and no crash report.
                if (errors.toString().contains("Player release timed out")) {
                    return;
                }
                // A live stream that fell behind the available window is rebuilt from scratch by
                // setData, which releases the old player first.
                boolean isBehindLiveWindow = exoPlaybackException.getCause() instanceof BehindLiveWindowException;
                if (isBehindLiveWindow) {
                    setData();
                } else {
                    // Any other error is recorded with the playback URL and a "-" content ID as
                    // custom fields, and playback is not restarted.
                    String playbackURLField = "Playback URL : " + PLAYBACK_URL;
                    String contentIdField = "-";
                    setCustomeFieldCrashlytics(CrashReporter.getInstance(), contentIdField, playbackURLField, activity);
                    CrashReporter.getInstance().recordException(exoPlaybackException);
                }
            }

            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            }

            public void onAvailableCommandsChanged(Player.Commands ValueWrapper) {
            }

            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            }

            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            }

            public void onPlayerErrorChanged(PlaybackException playbackException) {
            }

            public void onAudioSessionIdChanged(int audioSessionId) {
            }

            public void onAudioAttributesChanged(AudioAttributes playerTrackType) {
            }

            public void onVolumeChanged(float volume) {
            }

            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            }

            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {
            }

            public void onEvents(Player player, Player.Events events) {
            }

            public void onRenderedFirstFrame() {
            }

            @Deprecated
            public void onCues(List cues) {
            }

            public void onCues(CueGroup cueGroup) {
            }

            public void onSurfaceSizeChanged(int width, int height) {
            }

            public void onVideoSizeChanged(VideoSize videoSize) {
            }

        });
    }

    /**
     * Cancels any pending hide, shows the overlay and focuses whichever toggle image is visible.
     * It then schedules a new ten-second hide.
     */
    private void showController() {
        if (isHideController) {
            AppLogger.logDebug("showController -> isHideController is true");
            return;
        }
        View controller = findViewById(R.id.fullScreenVideoController);
        AppLogger.logDebug("showController -> " + controller.isShown());
        controllerVisibilityHandler.removeCallbacksAndMessages(null);
        controller.setVisibility(View.VISIBLE);
        View img_exo_pause = findViewById(R.id.img_exo_pause);
        if (img_exo_pause.isShown()) {
            // requestFocusFromTouch lets focus land even when the device is in touch mode.
            img_exo_pause.requestFocusFromTouch();
            img_exo_pause.requestFocus();
        }
        View img_exo_play = findViewById(R.id.img_exo_play);
        if (img_exo_play.isShown()) {
            img_exo_play.requestFocusFromTouch();
            img_exo_play.requestFocus();
        }
        setControllerVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticker and pauses without releasing, so onResume can continue the same player.
        handler.removeCallbacksAndMessages(null);
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer == null) {
            setData();
        } else {
            // Playback resumes unless the user had paused, which is shown by img_exo_pause being
            // visible.
            mPlayer.setPlayWhenReady(findViewById(R.id.img_exo_pause).getVisibility() != View.VISIBLE);
            startHandler();
        }
        // This one-shot listener removes itself on the first layout pass after each resume. If the
        // overlay is then on screen, showController focuses a toggle and starts the hide timer.
        findViewById(R.id.fullScreenVideoController).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppLogger.logDebug("onGlobalLayout fullScreenVideoController");
                findViewById(R.id.fullScreenVideoController).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (findViewById(R.id.fullScreenVideoController).isShown()) {
                    showController();
                }
            }
        });
    }

    private void startHandler() {
        // The runnable reposts itself, so it runs at once and then every 1000 ms. For example, at
        // 90000 of 300000 ms it sets progress to 30 and the labels to "01:30" and "05:00".
        Runnable runnable = new Runnable() {
            public void run() {
                if (!loading.isShown()) {
                    mSeekbar.setProgress((int) (mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration()));
                }
                exo_position.setText(convertSecondsToHMmSs(mPlayer.getCurrentPosition()));
                exo_duration.setText(convertSecondsToHMmSs(mPlayer.getDuration()));
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 0);
    }

    /**
     * Created without a Looper, so it binds to the thread constructing the activity, which is the
     * main thread.
     */
    private Handler handler = new Handler();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on ACTION_DOWN of the play/pause media key. It first shows the overlay, then clicks
        // whichever toggle is visible. When isHideController is true the overlay stays gone,
        // neither image is shown, and nothing toggles.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isControllerVisible()) {
                showController();
            }
            if (findViewById(R.id.img_exo_pause).isShown()) {
                findViewById(R.id.img_exo_pause).performClick();
            } else if (findViewById(R.id.img_exo_play).isShown()) {
                findViewById(R.id.img_exo_play).performClick();
            }
            // The event is not passed to super, so the views never receive it. ACTION_UP and all
            // other keys take the default path.
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In the tutorials case, a fully visible built-in controller is hidden and disabled
            // for 2 s, so that press only dismisses the controls.
            if (parentActivity != null && parentActivity.equalsIgnoreCase("TutorialsActivity")) {
                if (mPlayerView != null) {
                    PlayerView controlView = mPlayerView;
                    if (controlView != null && controlView.isControllerFullyVisible()) {
                        if (mPlayerView != null)
                            mPlayerView.hideController();
                        mPlayerView.setUseController(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enables the built-in controller after the 2 s pause.
                                mPlayerView.setUseController(true);
                            }
                        }, 2000);
                        return true;
                    }
                }
            }
            // Every other Back press ends the screen and is consumed.
            handleOnBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void handleOnBackPressed() {
        // Outside the tutorials path, the code opens ProfileActivity and calls
        // YFActivity.stopTrailer before finishing; finish runs on both paths.
        if (parentActivity != null && parentActivity.equalsIgnoreCase("TutorialsActivity")) {
            //empty
        } else {
            Intent intent = new Intent(activity, ProfileActivity.class);
            startActivity(intent);
            YFActivity.stopTrailer();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped and the exception only logged.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Releasing last ensures the player is freed even if unregistering failed.
        releasePlayer();
    }
}
