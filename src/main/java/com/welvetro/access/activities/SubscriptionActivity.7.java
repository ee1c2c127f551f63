package com.welvetro.access.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.ChannelInfo;
import com.welvetro.access.model.subscription.SubscriptionModel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import unnamed.LiveTvCallback;
import unnamed.ChannelRepository;
import unnamed.PlayerFactory;
import unnamed.CrashlyticsProvider;
import unnamed.ActivityBinding;
import unnamed.CrashReporter;
import unnamed.ScrollStateHolder;
import unnamed.ObserverKey;
import unnamed.DecoderReuseEvaluation;
import unnamed.AppLogger;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import unnamed.ChannelSearchHelper;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.common.DeviceInfo;
import androidx.lifecycle.MutableLiveData;
import unnamed.CarouselRefreshTask;
import unnamed.DialogListener;
import unnamed.StillWatchController;
import unnamed.PlaybackHost;
import unnamed.AppContainer;
import unnamed.EntryIterator;
import unnamed.AppPrefs;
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
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public class SubscriptionActivity extends MasterActivity implements PlaybackHost {
    public static ChannelDataModel channelDataModel;
    public static ChannelDataModel channelDataModel1;
    public static ChannelEvent channelEvent;
    public static ChannelEvent channelEvent1;
    public static boolean isPause = false;
    public static boolean isRequiredToPause = true;
    public static long startingTime = 0;
    public static VerticalGridView rcvSmallGuide;
    private final EPGDataReceiver epgDataReceiver = new EPGDataReceiver();
    private final StillWatchController watchFeatureHelper = new StillWatchController(this);
    public boolean isFocusOnEPG = false;
    CustomScrollListener customScrollListener;
    public PlayerView mPlayerView1, mPlayerView2;
    public ProgressBar loading2;
    public TextView mTxtChannelChanger;
    public SubscriptionModel subscriptionModel;
    private ScrollStateHolder channelAdapter;
    private PlayerFactory exoPlayUtils;
    private ExoPlayer mPlayer2;
    private ExoPlayer mPlayer1;
    private DefaultTrackSelector mTrackSelector;
    private ChannelSearchHelper searchChannelNumberHelper = null;
    private boolean isgetSubscriptionChannelCalled = false;

    public void initializePlayer2() {
        AppLogger.info("SubscriptionActivity initializePlayer2 isPause=" + isPause);

        // A paused activity must not create a player. onResume clears isPause before any later
        // call can build it.
        if (isPause)
            return;

        // The track selector is fetched again on every build because both release methods clear
        // mTrackSelector.
        mTrackSelector = getTrackSelector(0);
        // Any existing player is released first so that two decoders never hold the same view.
        if (mPlayer2 != null) releasePlayer2();
        mPlayer2 = exoPlayUtils.createPlayer(new Player.Listener() {
            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onCues(@NonNull CueGroup cueGroup) {

            }


            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {
            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Keep playback running: whenever the player stops being active while the activity
                // is not paused, playWhenReady is set back on. A pause therefore only holds while
                // isPause is true.
                if (!((ExoPlayer) getPlayer2(SubscriptionActivity.this)).isPlaybackActive() && !SubscriptionActivity.isPause)
                    ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).setPlayWhenReady(true);
            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {

            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItemConfig, int i) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }


            @Override
            public void onMetadata(@NonNull Metadata metadata) {

            }


            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // In media3, reason 2 is an audio-focus loss. Playback is resumed anyway unless
                // the activity is paused, so losing focus does not leave the stream stopped.
                if (reason == 2 && !SubscriptionActivity.isPause)
                    ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).setPlayWhenReady(true);

            }


            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // The numbers are the media3 playback states: 2 is buffering, 3 is ready and 4 is
                // ended. The spinner stays visible after the stream ends, because a live stream is
                // not expected to finish.
                if (playbackState == 2) { // buffering
                    loading2.setVisibility(View.VISIBLE);
                } else if (playbackState == 3) { // ready
                    loading2.setVisibility(View.INVISIBLE);
                    // The view's frame is reset only once the player is ready, so it fits the
                    // newly decoded video.
                    resetFrameOf(SubscriptionActivity.this, mPlayerView2);
                } else if (playbackState == 4) { // ended
                    loading2.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                if (getPlayer2(SubscriptionActivity.this) != null) {
                    AppLogger.info("Subscription Player2: " + error.a() + " " + error.getMessage() + " cause=" + error.getCause());
                    // In media3, 1002 is the "behind live window" error. The stream is reset and
                    // reinitialized at once, without logging or reporting it, because rejoining
                    // the live edge recovers it.
                    if (error.errorCode == 1002) {
                        ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).resetPlayback();
                        ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).reinitialize();
                    } else {
                        AppLogger.error(error);

                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        error.printStackTrace(pw);

                        // Errors whose stack trace mentions a release timeout are dropped
                        // entirely. They are not reset, released or reported.
                        if (!sw.toString().contains("Player release timed out")) {
                            String streamData = "";
                            // Channel and stream details go into the report only when the player
                            // still has a stream source; otherwise "-" is logged.
                            if (((ExoPlayer) getPlayer2(SubscriptionActivity.this)).getStreamSource() != null)
                                streamData = channelDataModel.toString() + "\n StreamData=" + getStreamData(channelDataModel.getChannel_id()) + "";
                            else
                                streamData = "-";
                            // Whether to recover is decided per error. It either rebuilds the
                            // playback or releases the player and resets it for good.
                            boolean isReset = activity.isInitRequiredAfterError(error);
                            if (isReset) {
                                ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).resetPlayback();
                                ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).reinitialize();
                            } else {
                                ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).release();
                                ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).reset();
                            }

                            AppLogger.info("Subscription Player2: " + streamData);

                            //Crashlytics custom field
                            setCustomeFieldCrashlytics(CrashlyticsProvider.getInstance(), "Subscription Activity Player2", streamData, SubscriptionActivity.this);

                            //Record exception to Crashlytics
                            CrashlyticsProvider.getInstance().recordException(error);
                        }
                    }
                }

            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) {

            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            public void onPlaylistMetadataChanged(MediaMetadata arg1) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {


            }

            @Override
            public void onRenderedFirstFrame() {
                // Tracks are logged once the first frame renders, when the selected tracks are
                // final.
                if (getPlayer2(SubscriptionActivity.this) != null)
                    getExoPlayUtils(SubscriptionActivity.this).logTracks(getPlayer2(SubscriptionActivity.this));
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

            }

            @Override
            public void onTracksChanged(@NonNull Tracks tracks) {
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            @Override
            @Deprecated
            public void onCues(List cues) {

            }

            @Override
            public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {

            }
        });
        ((ExoPlayer) mPlayer2).addAnalyticsListener(new EventLogger("Player2") {
            @Override
            public void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {

            }

            @Override
            public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                super.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
                AppLogger.info("TopNav -> Subscription > Player2 Audio Decoder Initialize " + decoderName);
            }

            @Override
            public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {

            }

            @Override
            public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {

            }

            @Override
            public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

            }

            @Override
            public void onCues(EventTime eventTime, CueGroup cueGroup) {

            }

            public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(EventTime eventTime, int volume, boolean muted) {
            }

            @Override
            @Deprecated
            public void onDrmKeysLoaded(EventTime eventTime) {

            }

            @Override
            @Deprecated
            public void onDrmSessionAcquired(EventTime eventTime) {

            }

            @Override
            public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
                super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
                AppLogger.info("TopNav -> Subscription > Player2 VideoFrames Dropped: " + droppedFrames + " frames " + elapsedMs + " ms");
            }

            @Override
            public void onEvents(Player player, AnalyticsListener.Events events) {

            }

            @Override
            public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            @Deprecated
            public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            @Deprecated
            public void onLoadingChanged(EventTime eventTime, boolean isLoading) {

            }

            public void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {

            }

            @Override
            public void onPlayerError(EventTime eventTime, PlaybackException error) {
                super.onPlayerError(eventTime, error);
                // This line logs under the label "Player1" even though it is attached to Player2.
                Log.e("MediaClient", "TopNav -> Subscription > Player1 error: " + error.getMessage(), error);
            }

            @Override
            public void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {

            }

            @Override
            public void onPlayerReleased(EventTime eventTime) {

            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {

            }

            public void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(EventTime eventTime, int reason) {

            }

            public void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) {
            }

            public void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) {
            }

            @Override
            @Deprecated
            public void onSeekStarted(EventTime eventTime) {

            }

            @Override
            public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters) {

            }

            @Override
            public void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {

            }

            @Override
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
                AppLogger.info("TopNav -> Subscription > Player2 Video Decoder Initialize " + decoderName);
            }

            @Override
            public void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {

            }

            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
                super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
                AppLogger.info("TopNav -> Subscription > Player2 VideoInputFormatChanged: " + format + "x");
            }

            @Override
            public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
                super.onVideoSizeChanged(eventTime, videoSize);
                AppLogger.info("TopNav -> Subscription > Player2 Video size changed: " + videoSize.width + "x" + videoSize.height);
            }

            @Override
            @Deprecated
            public void onCues(EventTime eventTime, List cues) {

            }

            @Override
            public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {

            }

            @Override
            @Deprecated
            public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {

            }

            @Override
            @Deprecated
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {

            }

            @Override
            @Deprecated
            public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }
        });
    }

    public void loadProgramGuide(boolean showBuffering, int focusPosition) {
        findViewById(R.id.progressBarEPG).setVisibility(View.VISIBLE);
        findViewById(R.id.categoryRow1).setVisibility(View.GONE);

        TextView txtDate = findViewById(R.id.txtDate1);
        // The date uses the device's default locale, so the day name is localized.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE MM/dd");
        txtDate.setText(simpledateformat.format(new Date()));
        // The guide is filled only when the repository already holds channels. Otherwise the
        // progress bar stays visible and the category row stays hidden.
        if (ChannelRepository.getChannelCount() > 0) {
            findViewById(R.id.categoryRow1).setVisibility(View.VISIBLE);
            findViewById(R.id.progressBarEPG).setVisibility(View.GONE);
            fillChannel(showBuffering, focusPosition);
        }

    }

    public void moveToFullScreenEPG(ChannelEvent event, ChannelDataModel model) {
        // The player is released before the full guide opens, so no decoder is left running behind
        // it.
        releasePlayer();
        Intent toy = new Intent(this, FullEPGActivity.class);
        // The event and channel are attached only when both are present. The full guide is then
        // opened without a preselected programme.
        if (event != null && model != null) {

            generateClickEvent("ExpandGuide", "EPG", model.getChannelId() + "");

            toy.putExtra("EVENT", event);
            toy.putExtra("CHANNEL", model);
        }
        isFocusOnEPG = true;
        // Without a subscription model the method returns without starting the guide. The player
        // has already been released and focus has been moved to the guide at this point.
        if (subscriptionModel == null)
            return;
        toy.putExtra("headerLogo", subscriptionModel.getHeader_logo());
        toy.putExtra("COMEFROM", getClass().getSimpleName());

        toy.putExtras(((ActivityOptions) LiveTvCallback.makeTransition(activity).activityOptions).toBundle());
        startActivity(toy);
        // This activity finishes after the transition, so returning from the full guide recreates
        // it.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A startingTime of 0 makes the first onResume treat the grid as stale and refresh it.
        startingTime = 0;

        isPause = false;
        generateScreenOpen("EpgGuide", getClass().getSimpleName());

        setContentView(R.layout.activity_subscription);
        exoPlayUtils = new PlayerFactory(this);

        // One receiver handles guide changes, pause requests and screen on/off. Each action is
        // registered with its own filter.
        registerBroadcastReceiver(this, epgDataReceiver, new IntentFilter("ACTION_EPG_CHANGED"));
        registerBroadcastReceiver(this, epgDataReceiver, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));
        registerBroadcastReceiver(this,
                epgDataReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        registerBroadcastReceiver(this,
                epgDataReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));

        customScrollListener = new CustomScrollListener();
        searchChannelNumberHelper = new ChannelSearchHelper() {
            @Override
            public void searchChannel(int channelNumber) {
                mTxtChannelChanger.animate().alpha(0).setDuration(300);
                // A five-digit entry such as 12345 is treated as a special code rather than a
                // channel number.
                if (("" + channelNumber).length() == 5)
                    handleSpecialCode(channelNumber);
                else
                    try {
                        //show a message when no channel has this number
                        if (!SubscriptionActivity.jumpToSelectedChannelOf(SubscriptionActivity.this, channelNumber))
                            showMessageToUser(String.format(Locale.ENGLISH, getString(R.string.channel_not_found), "" + channelNumber));
                    } catch (Exception e) {
                        AppLogger.error(e);
                        CrashReporter.report(e);
                    }

            }
        };
        // The helper is registered here before Init() runs, so the channel-changer text view may
        // not be bound yet. It is set on the helper again after setData().
        setSearchChannelNumberHelper(searchChannelNumberHelper, mTxtChannelChanger);

        // When the still-watching prompt gets no input, the activity behaves as if Back was
        // pressed.
        watchFeatureHelper.listener = new DialogListener() {
            @Override
            public void onNoUserInput() {
                AppLogger.info("No Input from user - subscriptionActivity");
                handleOnBackPressed();
            }

            @Override
            public void onStillWatching() {

            }
        };

        Init();
        setStyle();
        setData();

        // FOCUS_ON set to "PLAYER" puts focus on the player. Any other value puts focus on the
        // guide.
        if (getIntent().hasExtra("FOCUS_ON"))
            isFocusOnEPG = !getIntent().getStringExtra("FOCUS_ON").equals("PLAYER");

        searchChannelNumberHelper.setmTxtChannelChanger(mTxtChannelChanger);
        activity.uploadEPGuideLog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending still-watching timers are cancelled on every pause, even when isRequiredToPause
        // is false.
        watchFeatureHelper.cancelAll();
        // When isRequiredToPause is false, the player and channel observers survive this pause.
        // onResume sets the flag back to true, so the skip lasts for only one pause.
        if (isRequiredToPause) {
            isPause = true;
            // detach every observer this activity registered on the channel number store
            MutableLiveData channelNumberStore = (MutableLiveData) AppContainer.getInstance().channelNumberStore;
            // Observer removal must run on the main thread.
            channelNumberStore.removeObservers(this);
            releasePlayer();
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        AppLogger.info("SubscriptionActivity " + isRequiredToPause);
        if (isRequiredToPause) {
            // Age is measured in whole minutes. For example, 2,700,000 ms gives 2700 s, then 45
            // min, which is above 30, so the grid is refreshed. While startingTime is still 0 the
            // value is minutes since the epoch, which is always above 30.
            int age = (int) ((Calendar.getInstance().getTimeInMillis() - startingTime) / 1000 / 60);
            if (age > 30)
                updateEPGGrid();
            isPause = false;
            try {
                ChannelInfo pendingUpdate = (ChannelInfo) AppContainer.getInstance().
                        pendingChannelInfo;
                if (pendingUpdate != null) {
                    // Player preference 1 stores the pending channel in the "1" fields, and
                    // preference 2 stores it in the unsuffixed fields. Any other value leaves both
                    // pairs as they are.
                    if (AppPrefs.getPlayerPref(activity) == 1) {
                        channelEvent1 = pendingUpdate.getChannelEvent();
                        channelDataModel1 = pendingUpdate.getChannelDataModel();
                        updateInfoWindow(channelDataModel1, channelEvent1);
                    } else if (AppPrefs.getPlayerPref(activity) == 2) {
                        channelEvent = pendingUpdate.getChannelEvent();
                        channelDataModel = pendingUpdate.getChannelDataModel();
                        updateInfoWindow(channelDataModel, channelEvent);
                    }

                    // The pending channel info is consumed once, so a later resume does not apply
                    // it again.
                    AppContainer.getInstance().
                            pendingChannelInfo = null;
                    updatePlayerInfoOffline();
                }
                isgetSubscriptionChannelCalled = false;
                AppLogger.info("SubscriptionActivity channelDataModel=" + channelDataModel + ", channelEvent=" + channelEvent + ", channelDataModel1=" + channelDataModel1 + ", channelEvent1=" + channelEvent1);
                // If any of the four channel or event fields is null, the full subscription is
                // fetched instead of reusing the saved channel.
                if (channelDataModel == null || channelEvent == null || channelDataModel1 == null || channelEvent1 == null) {
                    AppLogger.info("SubscriptionActivity getSubscription()");
                    getSubscription(true);
                } else {
                    if (AppPrefs.getPlayerPref(activity) == 1) {
                        AppLogger.info("SubscriptionActivity getSubscriptionChannels() channelDataModel1=" + channelDataModel1 + ", channelEvent1=" + channelEvent1);
                        getSubscriptionChannels(channelDataModel1);
                    } else if (AppPrefs.getPlayerPref(activity) == 2) {
                        AppLogger.info("SubscriptionActivity getSubscriptionChannels() channelDataModel=" + channelDataModel + ", channelEvent=" + channelEvent);
                        getSubscriptionChannels(channelDataModel);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.error(e);
            }

            ((MutableLiveData<Integer>) AppContainer.getInstance().channelNumberStore).observe(this,
                    guideNumber -> onGuideNumberChanged(this, (Integer) guideNumber));
            getCurrentDateTime();
            startHandler();
        }
        startWatchHandler();
        // Both flags are restored after every resume, whatever the path taken above.
        isRequiredToPause = true;
        isPause = false;
    }


    @Override
    public void refreshCarousal(int playerId) {
        try {
            // The carousel is refreshed only when the guide list exists and the adapter is not
            // holding focus, so the user's selection is not moved.
            if (channelAdapter != null && !channelAdapter.focusActive && rcvSmallGuide != null) {
                Handler uiHandler = new Handler(Looper.getMainLooper());
                // The refresh runs on a new background executor and posts its results through the
                // main-looper handler.
                Executors.newSingleThreadExecutor().execute(new CarouselRefreshTask(this, playerId, uiHandler, 5));
            }
        } catch (Exception e) {
            AppLogger.error(e);
            CrashReporter.report(e);
        }
    }

    public void releasePlayer1() {
        try {
            if (mPlayer1 != null) {
                // On a successful release, the player, its view binding and the track selector are
                // all cleared. This lets initializePlayer2 build a new player from scratch.
                if (PlayerFactory.releasePlayer2(mPlayer1, mPlayerView1)) {
                    mPlayer1 = null;
                    mPlayerView1.setPlayer(null);
                    mTrackSelector = null;
                    AppLogger.info("Subscription Player1 is released");
                } else {
                    // A failed release is reported. The player is then stopped and released
                    // directly, but the reference is kept.
                    CrashReporter.report(new Exception("Subscription Player1 is not released properly =>" + mPlayer1));
                    if (mPlayer1 != null) {
                        try {
                            ((ExoPlayer) mPlayer1).setPlayWhenReady(false);
                            ((ExoPlayer) mPlayer1).release();
                        } catch (Exception e) {
                            CrashReporter.report(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }

    public void releasePlayer2() {
        try {
            if (mPlayer2 != null) {
                // This mirrors releasePlayer1. mTrackSelector is shared, so releasing either
                // player clears it.
                if (PlayerFactory.releasePlayer2(mPlayer2, mPlayerView2)) {
                    mPlayer2 = null;
                    mPlayerView2.setPlayer(null);
                    mTrackSelector = null;
                    AppLogger.info("Subscription Player2 is released");
                } else {
                    // A failed release is reported. Playback is stopped and released directly, and
                    // mPlayer2 stays non-null.
                    CrashReporter.report(new Exception("Subscription Player2 is not released properly =>" + mPlayer2));
                    if (mPlayer2 != null) {
                        try {
                            ((ExoPlayer) mPlayer2).setPlayWhenReady(false);
                            ((ExoPlayer) mPlayer2).release();
                        } catch (Exception e) {
                            CrashReporter.report(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }
}
