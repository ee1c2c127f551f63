/*
 * Receives the player's analytics callbacks as an AnalyticsListener and turns only two of them
 * into log output. When DRM keys finish loading it logs a fixed message, and when the DRM session
 * manager fails it logs a line describing the error, both through AppLogger.log. Every other
 * callback has an empty body, so those events are received and dropped: audio and video decoders,
 * loading, tracks, position, playback state and player errors. The class keeps no state, so the
 * order in which the player calls it makes no difference.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;

import java.io.IOException;
import java.util.List;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.common.AudioAttributes;

/**
 * The class and all its methods are final, so more logging has to be added by editing these
 * bodies, not by subclassing. An empty override acts the same as not overriding, since the
 * interface's default methods also do nothing.
 */
public final class PlayerEventLogger implements AnalyticsListener {
    @Override
    public final void onAudioAttributesChanged(EventTime eventTime, AudioAttributes attributes) {

    }

    @Override
    public final void onAudioCodecError(EventTime eventTime, Exception decoderException) {

    }

    /**
     * There are two decoder-initialization overloads, with and without initializedTimestampMs. If
     * logging were added to both, an event delivered through each would be written twice.
     */
    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName,
                                                long initializationDurationMs) {

    }

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName,
                                                long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public final void onAudioDecoderReleased(EventTime eventTime, String decoderName) {

    }

    @Override
    public final void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {

    }

    @Override
    public final void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {

    }

    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format,
                                                DecoderReuseEvaluation decoderReuseEvaluation) {

    }

    @Override
    public final void onAudioPositionAdvancing(EventTime eventTime, long playoutStartSystemTimeMs) {

    }

    @Override
    public final void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {

    }


    /**
     * Audio sink failures arrive here with their exception, but nothing is read from it, so they
     * leave no trace in this logger's output.
     */
    @Override
    public final void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {

    }


    @Override
    public final void onAudioTrackInitialized(EventTime eventTime, AudioTrackConfig audioTrackConfig) {

    }


    @Override
    public final void onAudioTrackReleased(EventTime eventTime, AudioTrackConfig audioTrackConfig) {

    }


    /**
     * bufferSize is in bytes, while the other two values are in milliseconds; none of them is
     * used.
     */
    @Override
    public final void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs,
                                      long elapsedSinceLastFeedMs) {

    }


    @Override
    public final void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {

    }


    /**
     * bitrateEstimate is in bits per second and totalBytesLoaded is a byte count; both are
     * discarded.
     */
    @Override
    public final void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded,
                                          long bitrateEstimate) {

    }

    /**
     * This overload takes a raw List, and the one below takes a CueGroup for the same subtitle
     * cues; both drop them.
     */
    @Override
    public final void onCues(EventTime eventTime, List cues) {

    }

    @Override
    public final void onCues(EventTime eventTime, CueGroup cueGroup) {

    }

    @Override
    public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {

    }

    /**
     * The message is constant and eventTime is not included, so the log line cannot be tied to a
     * playback position or media item.
     */
    @Override
    public final void onDrmKeysLoaded(EventTime eventTime) {
        AppLogger.log("onDrmKeysLoaded: DRM keys successfully loaded");
    }

    /**
     * Restored keys, both session-acquired overloads and session release all have empty bodies, so
     * for DRM only key loading and manager errors appear in the log.
     */
    @Override
    public final void onDrmKeysRestored(EventTime eventTime) {
    }

    @Override
    public final void onDrmSessionAcquired(EventTime eventTime, int state) {

    }

    @Override
    public final void onDrmSessionAcquired(EventTime eventTime) {
    }

    @Override
    public final void onDrmSessionManagerError(EventTime eventTime, Exception error) {
        // getCause() may return null, which string concatenation prints as "null"; the message
        // follows the " | " separator. The error argument itself must be non-null, or this line
        // throws NullPointerException.
        AppLogger.log("onDrmSessionManagerError: " + error.getCause() + " | " + error.getMessage());
    }

    @Override
    public final void onDrmSessionReleased(EventTime eventTime) {
    }

    public final void onDroppedSeeksWhileScrubbing(EventTime eventTime, int counter) {

    }

    @Override
    public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {

    }

    /**
     * Runs after the individual callbacks for a batch of events, with the Player and the set of
     * event flags. It is empty, so no combined handling takes place.
     */
    @Override
    public final void onEvents(Player player, Events events) {

    }

    @Override
    public final void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {

    }

    @Override
    public final void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
    }

    @Override
    public final void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo,
                                     MediaLoadData mediaLoadData) {

    }


    @Override
    public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo,
                                      MediaLoadData mediaLoadData) {

    }

    /**
     * Gets the IOException for a failed load and whether the load was canceled; neither is logged,
     * so load failures are not visible in this class's output.
     */
    @Override
    public final void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo,
                                  MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

    }

    /**
     * Load-start overloads with and without retryCount; both are empty, so retries go unrecorded.
     */
    @Override
    public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo,
                                    MediaLoadData mediaLoadData,
                                    int retryCount) {
    }

    @Override
    public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo,
                                    MediaLoadData mediaLoadData) {
    }

    @Override
    public final void onLoadingChanged(EventTime eventTime, boolean isLoading) {

    }

    @Override
    public final void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {

    }


    @Override
    public final void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {

    }

    @Override
    public final void onMetadata(EventTime eventTime, Metadata metadata) { }

    @Override
    public final void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady,
                                             int reason) {

    }

    @Override
    public final void onPlaybackParametersChanged(EventTime eventTime,
                                                  PlaybackParameters playbackParameters) {

    }

    @Override
    public final void onPlaybackStateChanged(EventTime eventTime, int state) {

    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(EventTime eventTime,
                                                         int playbackSuppressionReason) {

    }

    /**
     * Player errors arrive here and in onPlayerErrorChanged; both are empty, so even an error that
     * stops playback writes nothing from this class.
     */
    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackException error) {

    }

    @Override
    public final void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {

    }

    @Override
    public final void onPlayerReleased(EventTime eventTime) {

    }

    @Override
    public final void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int state) {
    }

    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, int reason) {

    }

    /**
     * Position discontinuities also come in two overloads; this one carries the old and new
     * PositionInfo, and neither is used.
     */
    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, PositionInfo oldPosition,
                                              PositionInfo newPosition, int reason) {

    }

    @Override
    public final void onRenderedFirstFrame(EventTime eventTime, Object output,
                                           long renderTimeMs) {

    }

    @Override
    public final void onRendererReadyChanged(EventTime eventTime, int rendererIndex,
                                             int rendererTrackType, boolean rendererReady) {

    }

    @Override
    public final void onRepeatModeChanged(EventTime eventTime, int repeatMode) {

    }

    @Override
    public final void onSeekStarted(EventTime eventTime) {

    }

    @Override
    public final void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {

    }

    @Override
    public final void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) {

    }

    @Override
    public final void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {

    }

    @Override
    public final void onTimelineChanged(EventTime eventTime, int reason) {

    }

    @Override
    public final void onTrackSelectionParametersChanged(EventTime eventTime,
                                                        TrackSelectionParameters parameters) {

    }

    @Override
    public final void onTracksChanged(EventTime eventTime, Tracks tracks) {

    }

    @Override
    public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {

    }

    /**
     * Video codec errors, like audio ones, are received and ignored.
     */
    @Override
    public final void onVideoCodecError(EventTime eventTime, Exception decoderException) {

    }


    /**
     * Same pair of decoder-initialization overloads as on the audio side, both empty.
     */
    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName,
                                                long initializationDurationMs) {

    }

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName,
                                                long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public final void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
    }


    @Override
    public final void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {

    }

    @Override
    public final void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {

    }

    @Override
    public final void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs,
                                                   int frameCount) {
    }


    @Override
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format,
                                                DecoderReuseEvaluation decoderReuseEvaluation) {

    }


    @Override
    public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {

    }

    /**
     * The width/height form sits alongside the VideoSize overload above; both discard the new
     * dimensions.
     */
    @Override
    public final void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    /**
     * volume is the player's gain from 0 to 1; changes are not recorded.
     */
    @Override
    public final void onVolumeChanged(EventTime eventTime, float volume) {

    }
}
