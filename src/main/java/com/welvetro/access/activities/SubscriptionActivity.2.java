package com.welvetro.access.activities;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import com.welvetro.access.model.epg.ChannelDataModel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import unnamed.ChannelRepository;
import unnamed.PlayerFactory;
import androidx.media3.datasource.DefaultDataSource;
import unnamed.CrashReporter;
import unnamed.PopupHideRunnable;

import unnamed.AppLogger;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import unnamed.FillChannelTask;
import androidx.media3.common.DeviceInfo;
import unnamed.PlaybackHost;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.common.AudioAttributes;

public class SubscriptionActivity extends MasterActivity implements PlaybackHost {

    public PlayerView mPlayerView3;
    public PlayerView mPlayerView4;
    public PlayerView mPlayerView5;
    public PlayerView mPlayerView6;

    private ExoPlayer mPlayer3;
    private ExoPlayer mPlayer4;
    private ExoPlayer mPlayer5;
    private ExoPlayer mPlayer6;
    private ExoPlayer mPlayer7;

    public ProgressBar loading3;
    public ProgressBar loading4;
    public ProgressBar loading5;
    public ProgressBar loading6;
    public ProgressBar loading7;

    private DefaultTrackSelector mTrackSelector;

    /**
     * Class-wide flag that starts as true and is cleared only by finishSubscriptionActivity in
     * this class.
     */
    public static boolean isRequiredToPause = true;

    /**
     * Each call creates a new single-thread executor and hands the work to FillChannelTask. The
     * channel fill therefore runs off the calling thread, and separate calls are not ordered
     * against each other.
     */
    private void fillChannel(boolean showLoader, int registerRequest) {
        Executors.newSingleThreadExecutor().execute(new FillChannelTask(this, showLoader, registerRequest, 1));
    }

    /**
     * The static flag is cleared before finish(), so anything that checks isRequiredToPause while
     * this activity closes sees false. Because the flag is static, it is shared across all
     * instances of this activity and stays false until something sets it again.
     */
    private void finishSubscriptionActivity() {
        isRequiredToPause = false;
        finish();
    }

    /**
     * Returns the channel with the given id. If the lookup finds nothing or throws, it falls back
     * to the first channel in the repository. It returns null only when that list is empty. A
     * lookup exception is logged and reported, then the fallback still runs.
     */
    private ChannelDataModel getSelectedChannelDataModel(int channel_id) {
        try {
            ChannelDataModel channelDataModel = ChannelRepository.getChannel(channel_id);
            if (channelDataModel != null) {
                return channelDataModel;
            }
        } catch (Exception ex) {
            AppLogger.log(ex);
            CrashReporter.report(ex);
        }
        // The cast assumes getChannels returns an ArrayList. Any other List type fails here with a
        // ClassCastException, and that exception is not caught in this method.
        ArrayList<ChannelDataModel> items = (ArrayList<ChannelDataModel>) ChannelRepository.getChannels();
        if (items.size() > 0) {
            ChannelDataModel channelDataModel = items.get(0);
            return channelDataModel;
        }
        return null;
    }

    /**
     * Returns the position of the first entry whose channel id matches. Index 0 is the result both
     * when the channel is first and when no entry matches, so callers cannot tell those two cases
     * apart. On duplicate ids the earliest one wins.
     */
    private int getSelectedChannelIndex(List<ChannelDataModel> list, int selectedChannelId) {
        int selectedChannelIndex = 0;
        try {
            int index = 0;
            for (ChannelDataModel item : list) {
                if (selectedChannelId == item.getChannel_id()) {
                    selectedChannelIndex = index;
                    break;
                }
                index++;
            }
        } catch (Exception ex) {
            AppLogger.log(ex);
        }
        return selectedChannelIndex;
    }

    /**
     * Builds the player for slot 3 with an HTTP data source that carries the app user agent, then
     * attaches it to mPlayerView3. It then starts playback and registers the loading listener. The
     * url parameter is not used while building. The same steps are repeated for slots 4, 5 and 6.
     */
    private void initializePlayer3(String url) {

        // SETUP MEDIA DATA SOURCE
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        String userAgent = MasterActivity.getUserAgent();
        // The user agent is set on the factory before the factory is wrapped, so every request
        // made through this source sends it.
        factory.setUserAgent(userAgent);

        DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this, factory);
        // mTrackSelector is shared by all slots, so every later initializePlayerN call replaces
        // it. Only the selector of the last player built stays in the field.
        mTrackSelector = getTrackSelector(0);
        final DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        final DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
        final ExoPlayer.Builder exoPlayerConfigurable = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerConfigurable.setMediaSourceFactory(mediaItemFactory);
        exoPlayerConfigurable.setTrackSelector(mTrackSelector);
        // configure() runs after the media item factory and track selector are set, so the built
        // player uses both.
        exoPlayerConfigurable.setReleaseTimeoutMs(5000);
        mPlayer3 = exoPlayerConfigurable.build();
        mPlayerView3.setPlayer(mPlayer3);
        // The view is bound to the player before playback starts and before the listener is added.
        // A state change that happens before executeListener runs therefore does not update
        // loading3.
        setPlayPause(true, 3);
        executeListener(3);
    }

    private void initializePlayer4(String url) {

        // SETUP MEDIA DATA SOURCE
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        String userAgent = MasterActivity.getUserAgent();
        factory.setUserAgent(userAgent);

        DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this, factory);
        mTrackSelector = getTrackSelector(0);
        final DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        final DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
        final ExoPlayer.Builder exoPlayerConfigurable = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerConfigurable.setMediaSourceFactory(mediaItemFactory);
        exoPlayerConfigurable.setTrackSelector(mTrackSelector);
        exoPlayerConfigurable.setReleaseTimeoutMs(5000);
        mPlayer4 = exoPlayerConfigurable.build();
        mPlayerView4.setPlayer(mPlayer4);
        setPlayPause(true, 4);
        executeListener(4);
    }

    private void initializePlayer5(String url) {

        // SETUP MEDIA DATA SOURCE
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        String userAgent = MasterActivity.getUserAgent();
        factory.setUserAgent(userAgent);

        DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this, factory);
        mTrackSelector = getTrackSelector(0);
        final DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        final DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
        final ExoPlayer.Builder exoPlayerConfigurable = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerConfigurable.setMediaSourceFactory(mediaItemFactory);
        exoPlayerConfigurable.setTrackSelector(mTrackSelector);
        exoPlayerConfigurable.setReleaseTimeoutMs(5000);
        mPlayer5 = exoPlayerConfigurable.build();
        mPlayerView5.setPlayer(mPlayer5);
        setPlayPause(true, 5);
        executeListener(5);
    }

    private void initializePlayer6(String url) {

        // SETUP MEDIA DATA SOURCE
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        String userAgent = MasterActivity.getUserAgent();
        factory.setUserAgent(userAgent);

        DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this, factory);
        mTrackSelector = getTrackSelector(0);
        final DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        final DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
        final ExoPlayer.Builder exoPlayerConfigurable = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerConfigurable.setMediaSourceFactory(mediaItemFactory);
        exoPlayerConfigurable.setTrackSelector(mTrackSelector);
        exoPlayerConfigurable.setReleaseTimeoutMs(5000);
        mPlayer6 = exoPlayerConfigurable.build();
        mPlayerView6.setPlayer(mPlayer6);
        setPlayPause(true, 6);
        executeListener(6);
    }

    /**
     * Adds a state listener to the player for slot index 3 to 7, and each listener only switches
     * the matching loadingN bar. Any other index does nothing. The cast to CustomExoPlayer assumes
     * the player was built as that type, and the player for the slot must already exist, or this
     * call throws.
     */
    private void executeListener(int index) {

        if (index == 3) {
            ((ExoPlayer) mPlayer3).addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // States 2, 3 and 4 follow the comments below. The bar shows while buffering
                    // and after the stream ends, and hides once the stream is ready. Any other
                    // state leaves the bar as it was.
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading3.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading3.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading3.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }

        if (index == 4) {
            ((ExoPlayer) mPlayer4).addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading4.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading4.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading4.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }

        if (index == 5) {
            ((ExoPlayer) mPlayer5).addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading5.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading5.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading5.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }

        if (index == 6) {
            ((ExoPlayer) mPlayer6).addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading6.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading6.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading6.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }

        // No initializePlayer7 exists in this class, so mPlayer7 has to be assigned elsewhere
        // before slot 7 can be registered.
        if (index == 7) {
            ((ExoPlayer) mPlayer7).addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading7.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading7.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading7.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }
    }

    /**
     * Rounds a millisecond timestamp up to the next half-hour boundary. Minutes 0 to 29 move to
     * :30 of the same hour, and minutes 30 to 59 move to :00 of the next hour. For example 10:17
     * becomes 10:30, 10:30 becomes 11:00, and 23:45 becomes 00:00 of the next day, because
     * Calendar.add carries the hour into the date. Seconds and milliseconds are left as they were,
     * so 10:17:42.500 becomes 10:30:42.500.
     */
    private long generateResetTime(long m) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(m);

        int mnt = calendar.get(Calendar.MINUTE);

        // A time already exactly on :00 still moves forward to :30, so the result is always later
        // than the minute of the input.
        if (mnt < 30) {
            calendar.set(Calendar.MINUTE, 30);
        } else if (mnt >= 30 && mnt <= 59) {
            // The hour is advanced before the minute is cleared. Calendar.add carries over into
            // the day, month and year, so this order also gives the right result at midnight and
            // at month ends.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 00);
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Reads the current time and formats it as a 12-hour clock with AM/PM, such as 09:05 PM. The
     * UI update then goes to PopupHideRunnable on the main thread. SimpleDateFormat here uses the
     * default locale.
     */
    private void getCurrentDateTime() {
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

        runOnUiThread(new PopupHideRunnable(this, sdf, calendar, 4));
    }

    /**
     * Static entry point that passes through to the activity's instance method, so helper classes
     * can reach it without their own access to that method.
     */
    public static void invokeGetTimebar(SubscriptionActivity activity, Handler timebarDataHandler) {
        activity.applyTimebar(timebarDataHandler);
    }

    /**
     * Passes the subscription type and the isTrial value through unchanged. isTrial is a boxed
     * Integer and may be null.
     */
    public static void invokeGetSubscriptionInfo(SubscriptionActivity activity, String type, Integer isTrial) {
        activity.applySubscriptionInfo(type, isTrial);
    }

    /**
     * Passes the delay through unchanged to the EPG focus reset.
     */
    public static void invokeResetEPGFocus(SubscriptionActivity activity, int delay) {
        activity.applyResetEPGFocus(delay);
    }
}
