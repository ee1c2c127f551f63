package com.welvetro.access.activities;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.subscription.SubscriptionModel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import unnamed.PlayerFactory;
import unnamed.CrashAnalytics;
import unnamed.CrashReporter;
import unnamed.PopupHideRunnable;
import unnamed.SplashUiTask;
import unnamed.AppLogger;
import unnamed.ChannelSearchHelper;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import unnamed.MainThreadTask;
import unnamed.FragmentUtils;
import androidx.lifecycle.MutableLiveData;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import unnamed.PlaybackHost;
import unnamed.AppContainer;
import unnamed.AppPrefs;
import unnamed.ImageLoader;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public class SubscriptionActivity extends MasterActivity implements PlaybackHost {
    public SubscriptionModel subscriptionModel;
    public static ChannelDataModel channelDataModel, channelDataModel1;
    private ChannelSearchHelper searchChannelNumberHelper = null;
     private PlayerFactory exoPlayUtils;
    private ExoPlayer mPlayer1, mPlayer2;
    public ProgressBar loading1;
    private DefaultTrackSelector mTrackSelector;
    public static boolean isPause;
    public static ChannelEvent  channelEvent1,  channelEvent;
    public View  horizontalTimeLine, diamondViewTimeLine,verticalTimeLine;
    public PlayerView mPlayerView1 ;
    public PlayerView mPlayerView2 ;
    public static long startingTime = 0;
    public void initializePlayer(ExoPlayer player, PlayerView mPlayerView, ProgressBar progressBar, float volume, int currentChannelId, String signStr) {
           // Nothing is built while paused, so a late callback cannot start audio behind a paused
           // screen.
           if (isPause) {
            return;
        }
        mTrackSelector = getTrackSelector(0);

        // The view passed in picks which slot is rebuilt; the player argument is replaced by the
        // new instance, so a stale player passed by the caller is never used. A view matching
        // neither slot keeps the passed player.
        if (mPlayerView1.getId() == mPlayerView.getId()) {
            initializePlayer1();
            player = mPlayer1;
        } else if (mPlayerView2.getId() == mPlayerView.getId()) {
            initializePlayer2();
            player = mPlayer2;
        }

        // Track parameters and audio attributes are set before the view is bound and the source is
        // prepared, so the first selection already uses them.
        TrackSelectionParameters trackSelectionParameters = PlayerFactory.getTrackSelectionParameters(6);
        ((ExoPlayer) player).setTrackSelectionParameters(trackSelectionParameters);
        ((ExoPlayer) player).setAudioAttributes(new AudioAttributes.Builder().setContentType(2).build(), false);
        mPlayerView.setPlayer((ExoPlayer)player);

        // The stream for the channel id is resolved here; the media item is built from its edge
        // cache URL, the signature string and the stream's DRM settings.
        StreamDataModel streamData = getStreamData(currentChannelId);
        MediaItem mediaItem = exoPlayUtils.buildMediaItem(getEdgeCacheUrl(streamData),signStr,streamData.getEncryption_url(), streamData.getDrm_platform());
        ((ExoPlayer)player).setMediaSource(exoPlayUtils.createMediaSource2(mediaItem));
        // A volume of -1 means leave the player's current volume unchanged.
        if(volume!=-1){
            ((ExoPlayer)player).setVolume(volume);
        }
        ((ExoPlayer)player).setPlayWhenReady(true);
        ((ExoPlayer)player).prepare();
    }
    /**
     * Positions the "now" marker on the guide: the elapsed minutes since startingTime are
     * converted to pixels by calculateScrollingDistance. For example, starting 30 minutes ago
     * gives calculateScrollingDistance(30); integer division drops partial minutes, so the marker
     * moves in whole-minute steps.
     */
    public void drawTimeline() {
        Calendar rightNow = Calendar.getInstance();
        long currentDatetimeInMilis = rightNow.getTimeInMillis();
        Resources r = getResources();
        int diamondImage = (int) r.getDimension(R.dimen.tenDp);
        long eventStartedTime= startingTime;
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        // If startingTime is still 0, the elapsed time counts from the epoch, so the marker lands
        // far off screen until a real start time is set.
        int widthInPixcelWhichIsPlayedAlready = (int) (calculateScrollingDistance((int) (((currentDatetimeInMilis - eventStartedTime) / 1000 / 60))));

        // For Vertical Line
        RelativeLayout.LayoutParams verticalDividerLayoutParam = (RelativeLayout.LayoutParams) verticalTimeLine.getLayoutParams();
        int marginInPixel = (int) (r.getDimension(R.dimen.twoNDp));
        // The vertical line sits at the played width plus the fixed left margin that the
        // horizontal line also uses, so the two meet.
        verticalDividerLayoutParam.setMargins(widthInPixcelWhichIsPlayedAlready + marginInPixel, verticalDividerLayoutParam.topMargin, verticalDividerLayoutParam.rightMargin, verticalDividerLayoutParam.bottomMargin);
        verticalTimeLine.setLayoutParams(verticalDividerLayoutParam);

        // For Diamond
        RelativeLayout.LayoutParams diamondDividerLayoutParam = (RelativeLayout.LayoutParams) diamondViewTimeLine.getLayoutParams();
        // The diamond is shifted left by half its width so its centre falls on the vertical line.
        diamondDividerLayoutParam.setMargins(widthInPixcelWhichIsPlayedAlready + marginInPixel - diamondImage / 2, diamondDividerLayoutParam.topMargin, diamondDividerLayoutParam.rightMargin, diamondDividerLayoutParam.bottomMargin);
        diamondViewTimeLine.setLayoutParams(diamondDividerLayoutParam);


        // For Horizontal Line
        RelativeLayout.LayoutParams horizontalTimeLineLayoutParam = (RelativeLayout.LayoutParams) horizontalTimeLine.getLayoutParams();
        // The horizontal bar spans exactly the already-played width, with the diamond width
        // reserved as right margin.
        horizontalTimeLineLayoutParam.width = (widthInPixcelWhichIsPlayedAlready);
        horizontalTimeLineLayoutParam.setMargins((int) (r.getDimension(R.dimen.twoNDp)), horizontalTimeLineLayoutParam.topMargin, diamondImage, horizontalTimeLineLayoutParam.bottomMargin);
        horizontalTimeLine.setLayoutParams(horizontalTimeLineLayoutParam);

    }
    /**
     * Opens full-screen for whichever slot the player preference marks as selected; any other
     * preference value does nothing.
     */
    public void expandPlayer() {
        try {
            // The preference is read twice; both reads must agree for the second slot to be
            // chosen.
            if (AppPrefs.getPlayerPref(activity) == 1) {
                moveToFullScreenEPG(channelEvent1, channelDataModel1);
            } else if (AppPrefs.getPlayerPref(activity) == 2) {
                moveToFullScreenEPG(channelEvent, channelDataModel);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
    }
  /**
   * Loads the subscription landing data; on success the header logo is drawn only when its URL is
   * non-empty, then player info is refreshed. On failure the offline player info path is used
   * instead.
   */
  public void getSubscription(boolean isInitPlayerRequired) {
        apiCallForSubscriptionTvLanding(new SubscriptionTvLandingAPICallBack() {
            @Override
            public void onSuccess(SubscriptionModel subscriptionModel) {
                SubscriptionActivity.this.subscriptionModel = subscriptionModel;
                if (!subscriptionModel.getHeader_logo().isEmpty()) {

                    RequestOptions requestOptions = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    ImageLoader.load(activity, subscriptionModel.getHeader_logo(), DrawableTransitionOptions.withCrossFade(), requestOptions, (ImageView) findViewById(R.id.subsImg));
                }
                updatePlayerInfoOf(SubscriptionActivity.this, isInitPlayerRequired);
            }

            @Override
            public void onFailure(String requestType, int errorStatus, String errorMsg) {
                updatePlayerInfoOfflineOf(SubscriptionActivity.this);
            }
        });
    }
    /**
     * Builds player 1 from scratch: any existing instance is released first so two decoders are
     * never held for the same slot.
     */
    public void initializePlayer1() {
        AppLogger.log("SubscriptionActivity initializePlayer1 isPause=" + isPause);
        if (isPause) {
            return;
        }
        mTrackSelector =  getTrackSelector(6);
        if (mPlayer1 != null) {
            releasePlayer1();
        }
        // The listener keeps the spinner in step with buffering and keeps playback running while
        // not paused.
        mPlayer1 = exoPlayUtils.createPlayer(new Player.Listener() {
            @Override
            public void onIsLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                    // 2 = buffering, 3 = ready, 4 = ended
                    if(playbackState == 2){
                    loading1.setVisibility(View.VISIBLE);
                }else if(playbackState == 3){
                        loading1.setVisibility(View.INVISIBLE);
                        // The frame is reset only once the player is ready, when the first frames
                        // can be shown in mPlayerView1.
                        resetFrameOf(SubscriptionActivity.this, mPlayerView1);
                }else if(playbackState == 4){
                        // An ended live stream shows the spinner as if buffering, since nothing
                        // more will play until it is re-prepared.
                        loading1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // Reason 2 is a pause forced by the platform, such as audio focus loss; playback
                // is resumed unless the activity itself is paused, keeping the preview always
                // playing.
                if(reason == 2 && !isPause) {
                        ((ExoPlayer)getPlayer1(SubscriptionActivity.this)).setPlayWhenReady(true);
                 }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Any stop in playback while playWhenReady was cleared is undone unless the
                // activity is paused, so only isPause can hold player 1 still.
                if(!((ExoPlayer)getPlayer1(SubscriptionActivity.this)).getPlayWhenReady() && !isPause) {
                     ((ExoPlayer)getPlayer1(SubscriptionActivity.this)).setPlayWhenReady(true);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Errors arriving after player 1 has been released are ignored, since every branch
                // below dereferences the player.
                if (getPlayer1(SubscriptionActivity.this) == null) {
                    return;
                }
                String errorMsg = error.getErrorCodeName();
                int error_code  = error.errorCode;
                AppLogger.log("Subscription Player1: "+errorMsg+" "+error.getMessage()+" cause="+ error.getCause());
                if(error_code == PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED)
                    Log.e("MediaApp", "DRM --> License acquisition failed", error);
                // A stream that fell behind the live window is recovered in place by jumping back
                // to the live edge and re-preparing, without logging or reporting.
                if (error_code == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    ((ExoPlayer)getPlayer1(SubscriptionActivity.this)).seekToDefaultPosition();
                    ((ExoPlayer)getPlayer1(SubscriptionActivity.this)).prepare();
                } else {
                    AppLogger.logException(error);
                    StringWriter errors = new StringWriter();
                    error.printStackTrace(new PrintWriter(errors));
                    // A release timeout surfaces as a player error; it is dropped here so it is
                    // neither retried nor reported to crash analytics.
                    if (errors.toString().contains("Player release timed out")) {
                        return;
                    }

                    String print = "-";
                    // Channel and stream details are only gathered when a media item is loaded;
                    // otherwise the crash note stays "-".
                    if(((ExoPlayer)getPlayer1(SubscriptionActivity.this)).getCurrentMediaItem() != null) {
                        print = FragmentUtils.newBuilder2(channelDataModel1.toString(), "\n StreamData=")
                                .append(getStreamData(channelDataModel1.getChannel_id()))
                                .toString();
                    }

                    // The activity decides whether the error is recoverable; if so the player
                    // restarts from the live edge, otherwise it is stopped and emptied so it stays
                    // idle instead of looping on a broken stream.
                    boolean isReInitRequired = activity.isInitRequiredAfterError(error);
                    if(isReInitRequired) {
                        ((ExoPlayer)getPlayer1(SubscriptionActivity.this)).seekToDefaultPosition();
                        ((ExoPlayer)getPlayer1(SubscriptionActivity.this)).prepare();
                    }else{
                        ((ExoPlayer)getPlayer1(SubscriptionActivity.this)).stop();
                        ((ExoPlayer)getPlayer1(SubscriptionActivity.this)).clearMediaItems();
                    }
                    String finalPrint = print;
                    AppLogger.log("Subscription Player1 Error: " + finalPrint);
                    setCustomeFieldCrashlytics(CrashAnalytics.getInstance(), "Subscription Activity Player1", finalPrint, SubscriptionActivity.this);
                    CrashAnalytics.getInstance().recordException(error);
                }
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onRenderedFirstFrame() {
                if (getPlayer1(SubscriptionActivity.this) != null)
                    PlayerFactory.logTracks(getPlayer1(SubscriptionActivity.this));
            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            @Override
            public void onCues(CueGroup cues) {

            }

            @Override
            @Deprecated
            public void onCues(List cues) {

            }

            @Override
            public void onMetadata(Metadata metadata) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {

            }
        });
        ((ExoPlayer) mPlayer1).addAnalyticsListener(new EventLogger("Player1") {
            @Override
            public void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {
                AppLogger.log("TopNav -> Subscription > Player1 AudioCodecError " + audioCodecError);
            }

            @Override
            public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                super.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
                AppLogger.log("TopNav -> Subscription > Player1 Audio Decoder Initialize " + decoderName);
            }

            @Override
            public void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
                super.onAudioDecoderReleased(eventTime, decoderName);
                AppLogger.log("TopNav -> Subscription > Player1 onAudioDecoderReleased " + decoderName);
            }

            @Override
            public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {
            }

            @Override
            public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
                super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
                AppLogger.log("TopNav -> Subscription > Player1 Audio Underrun " + bufferSize + " " + bufferSizeMs + " " + elapsedSinceLastFeedMs);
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
                AppLogger.log("TopNav -> Subscription > Player1 VideoFrames Dropped: " + droppedFrames + " frames " + elapsedMs + " ms");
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
                Log.e("MediaApp", "TopNav -> Subscription > Player1 error: " + error.getMessage(), error);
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

            public void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata playlistMetadata) {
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
            public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
            }

            @Override
            public void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {
                AppLogger.log("TopNav -> Subscription > Player1 VideoCodecError " + videoCodecError);
            }

            @Override
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
                AppLogger.log("TopNav -> Subscription > Player1 Video Decoder Initialize " + decoderName);
            }

            @Override
            public void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
                super.onVideoDecoderReleased(eventTime, decoderName);
                AppLogger.log("TopNav -> Subscription > Player1 Video Decoder Released " + decoderName);
            }

            @Override
            public void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
            }

            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
                super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
                AppLogger.log("TopNav -> Subscription > Player1 VideoInputFormatChanged: " + format + "x");
            }

            @Override
            public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
                super.onVideoSizeChanged(eventTime, videoSize);
                AppLogger.log("TopNav -> Subscription > Player1 Video size changed: " + videoSize.width + "x" + videoSize.height);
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
    /**
     * Each call creates a new single-thread executor whose task posts its result back through a
     * main-looper handler.
     */
    public void getTimebar() {
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new MainThreadTask(0, handler, this));
    }
    public void getSubscriptionInfo(String coId, Integer contentType) {
        Executors.newSingleThreadExecutor().execute(new PopupHideRunnable(this, coId, contentType, 3));
    }
    /**
     * A null channel is only logged; no background task is started for it.
     */
    public void getSubscriptionChannels(ChannelDataModel channelDataModel) {
        if (channelDataModel != null) {
            Executors.newSingleThreadExecutor().execute(new SplashUiTask(13, this, channelDataModel));
        } else {
            AppLogger.log("SubscriptionActivity getSubscriptionChannels ==>" + channelDataModel);
        }
    }
             @Override
             public void handleOnBackPressed() {
        releasePlayer();
        removeAllPlayerViews();
        AppContainer.getInstance().pendingChannelInfo = null;
        ((MutableLiveData)AppContainer.getInstance().channelNumberStore).setValue(-1);
        ((MutableLiveData)AppContainer.getInstance().channelNumberChangePending).setValue(false);
        Intent intent = new Intent(this, LiveTVActivity.class);
        intent.putExtra("MODE", 1);
        startActivity(intent);
        finishSubscriptionActivity();
    }

    /**
     * Returns false when no channel-number search is active, so the caller can handle OK itself.
     */
    public boolean handleOKForChannelSearch() {
        if (searchChannelNumberHelper != null)
            return searchChannelNumberHelper.handleOKForChannelSearch();
        else return  false;
    }
     /**
      * Exactly one slot is shown selected: any preference other than 1 highlights player 2.
      */
     public void highlightSelectedPlayer(){
        int curPlayer = AppPrefs.getPlayerPref(activity);
        mPlayerView1.setSelected(curPlayer == 1);
        mPlayerView2.setSelected(curPlayer == 2);
        if (curPlayer == 1) {
            setPlayerNormalStyle(mPlayerView2);
            setPlayerFocusStyle(mPlayerView1);
        } else {
            setPlayerNormalStyle(mPlayerView1);
            setPlayerFocusStyle(mPlayerView2);
        }
    }
}
