/*
 * Routes Media3 player callbacks to one of three screen objects chosen by type: 0 treats target as
 * an EpgFragment, 1 as a PreviewCardView and 2 as an EpgGuideFragment. Only playback-state
 * changes, player errors and first-frame rendering do any work, and every other callback does
 * nothing. Types 0 and 2 drive a loading indicator and, on error, restart, stop or report the
 * static ExoPlayer held on their fragment class. Type 1 swaps the preview card between its player
 * and its still image and asks the card's error listener to stop the preview.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;

import com.welvetro.access.videocard.PreviewCardView;
import com.welvetro.access.videocard.VideoCardView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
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
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.AudioAttributes;

public final class PlayerListenerAdapter implements Player.Listener {

    /**
     * Selects the branch in each callback; a value other than 0, 1 or 2 matches no case, so the
     * listener then does nothing at all.
     */
    public final int type;
    /**
     * Stored untyped and cast inside each case, so it must be the class that type names, or the
     * callback fails with ClassCastException.
     */
    public final Object target;

    public PlayerListenerAdapter(Object obj, int playerListenerAdapterType) {
        this.type = playerListenerAdapterType;
        this.target = obj;
    }

    private final void onCapturingChanged(boolean z) {}
    private final void onSeekStarted() {}
    private final void onMuteChanged(boolean z) {}
    private final void onRepeatStateChanged(int i) {}
    private final void onAutoplayChanged(boolean z) {}
    private final void onBufferSizeChanged(int i) {}
    private final void onFullscreenChanged(boolean z) {}
    private final void onSpeedChanged(int i) {}
    private final void onControlsVisibilityChanged(boolean z) {}
    private final void onQualityChanged(int i) {}
    private final void onBufferingChanged(boolean z) {}
    private final void onRebufferingChanged(boolean z) {}
    private final void onSeekingChanged(boolean z) {}
    private final void onLiveChanged(boolean z) {}
    private final void onTunnelingChanged(boolean z) {}
    private final void onSubtitleVisibilityChanged(boolean z) {}
    private final void onPictureInPictureChanged(boolean z) {}
    private final void onForegroundChanged(boolean z) {}
    private final void onMediaQueueChanged(MediaItem mediaItemConfig, int i) {}
    private final void onScrubbingChanged(boolean z) {}
    private final void onMirrorChanged(MediaItem mediaItemConfig, int i) {}
    private final void onStalledChanged(boolean z) {}
    private final void onEndedChanged(MediaItem mediaItemConfig, int i) {}
    private final void onDrmChanged(boolean z) {}
    private final void onHdrChanged(MediaItem mediaItemConfig, int i) {}
    private final void onCastingChanged(boolean z) {}
    private final void onArtworkChanged(MediaMetadata mediaMetadata) {}
    private final void onBitrateChanged(int i, int i2) {}
    private final void onTitleChanged(MediaMetadata mediaMetadata) {}
    private final void onResolutionChanged(int i, int i2) {}
    private final void onDescriptionChanged(MediaMetadata mediaMetadata) {}
    private final void onBufferedChanged(int i, int i2) {}
    private final void onGenreChanged(MediaMetadata mediaMetadata) {}
    private final void onDurationChanged(int i, int i2) {}
    private final void onMetadataEntryChanged(Metadata metadata) {}
    private final void onWindowChanged(Timeline timeline, int i) {}
    private final void onSubtitleChanged(Metadata metadata) {}
    private final void onPeriodChanged(Timeline timeline, int i) {}
    private final void onAnnotationChanged(Metadata metadata) {}
    private final void onSourceChanged(Timeline timeline, int i) {}
    private final void onChapterChanged(Metadata metadata) {}
    private final void onSegmentChanged(Timeline timeline, int i) {}
    private final void onDeviceVolumeFlagChanged(int i, boolean z) {}
    private final void onTrackConfigChanged(TrackSelectionParameters trackSelectionParameters) {}
    private final void onDeviceMuteChanged(int i, boolean z) {}
    private final void onAudioTrackChanged(TrackSelectionParameters trackSelectionParameters) {}
    private final void onVideoTrackChanged(int i, boolean z) {}
    private final void onTextTrackChanged(TrackSelectionParameters trackSelectionParameters) {}
    private final void onCameraChanged(int i, boolean z) {}
    private final void onRouteChanged(TrackSelectionParameters trackSelectionParameters) {}
    private final void onSpeedParamsChanged(PlaybackParameters playbackParameters) {}
    private final void onGroupChanged(Tracks tracks) {}
    private final void onAttributesChanged(AudioAttributes playerTrackType) {}
    private final void onPitchChanged(PlaybackParameters playbackParameters) {}
    private final void onOverrideChanged(Tracks tracks) {}
    private final void onRoutingChanged(AudioAttributes playerTrackType) {}
    private final void onPlaybackRateChanged(PlaybackParameters playbackParameters) {}
    private final void onSelectionChanged(Tracks tracks) {}
    private final void onFocusChanged(AudioAttributes playerTrackType) {}
    private final void onVolumeParamsChanged(PlaybackParameters playbackParameters) {}
    private final void onFormatChanged(Tracks tracks) {}
    private final void onSessionChanged(AudioAttributes playerTrackType) {}
    private final void onLoopCountChanged(int i) {}
    private final void onPixelRatioChanged(VideoSize videoSize) {}
    private final void onBufferedPositionChanged(int i) {}
    private final void onProgressChanged(int i) {}
    private final void onAspectChanged(VideoSize videoSize) {}
    private final void onStateFlagChanged(int i) {}
    private final void onOrientationChanged(int i) {}
    private final void onCropChanged(VideoSize videoSize) {}
    private final void onLayerChanged(int i) {}
    private final void onZoomChanged(int i) {}
    private final void onScaleChanged(VideoSize videoSize) {}
    private final void onIndexChanged(int i) {}
    private final void onCountChanged(int i) {}
    private final void onRateChanged(float f) {}
    private final void onCommandsChanged(Player.Commands playerCommands) {}
    private final void onErrorCodeChanged(PlaybackException playbackException) {}
    private final void onPitchLevelChanged(float f) {}
    private final void onAvailabilityChanged(Player.Commands playerCommands) {}
    private final void onErrorMessageChanged(PlaybackException playbackException) {}
    private final void onVolumeLevelChanged(float f) {}
    private final void onPermissionChanged(Player.Commands playerCommands) {}
    private final void onErrorCauseChanged(PlaybackException playbackException) {}
    private final void onGainChanged(float f) {}
    private final void onStatusChanged(Player.Commands playerCommands) {}
    private final void onErrorStackChanged(PlaybackException playbackException) {}
    private final void onSubtitleCueChanged(CueGroup cueGroup) {}
    private final void onErrorRetryChanged(PlaybackException playbackException) {}
    private final void onCueListChanged(List list) {}
    private final void onPlaylistFlagChanged(int i, boolean z) {}
    private final void onCueTextChanged(CueGroup cueGroup) {}
    private final void onPlaylistModeChanged(int i, boolean z) {}
    private final void onTagListChanged(List list) {}
    private final void onPlaylistIndexChanged(int i, boolean z) {}
    private final void onCueBoxChanged(CueGroup cueGroup) {}
    private final void onPlaylistLoopChanged(int i, boolean z) {}
    private final void onMetadataListChanged(List list) {}
    private final void onTimeShiftChanged(int i) {}
    private final void onCueStyleChanged(CueGroup cueGroup) {}
    private final void onPositionJumpChanged(PositionInfo positionInfo, PositionInfo positionInfo2, int i) {}
    private final void onEntryListChanged(List list) {}
    private final void onSeekModeChanged(int i) {}
    private final void onEventsChangedA(Player playerRef, Player.Events playerEvents) {}
    private final void onSeekJumpChanged(PositionInfo positionInfo, PositionInfo positionInfo2, int i) {}
    private final void onEventsChangedB(Player playerRef, Player.Events playerEvents) {}
    private final void onSeekIndexChanged(int i) {}
    private final void onEventsChangedC(Player playerRef, Player.Events playerEvents) {}
    private final void onSeekPositionChanged(PositionInfo positionInfo, PositionInfo positionInfo2, int i) {}
    private final void onHeadphonesChanged(boolean z) {}
    private final void onSeekOffsetChanged(int i) {}
    private final void onBluetoothChanged(boolean z) {}
    private final void onSeekTargetChanged(PositionInfo positionInfo, PositionInfo positionInfo2, int i) {}
    private final void onWakeChanged(boolean z) {}
    private final void onSeekDone() {}

    /**
     * Like the other overrides whose switch has no cases, this does nothing for any type.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes playerTrackType) {
        switch (type) {

        }
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        switch (type) {

        }
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands playerCommands) {
        switch (type) {

        }
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        switch (type) {

        }
    }

    /**
     * Every case only breaks, so the combined events callback does nothing; the work happens in
     * the individual callbacks.
     */
    @Override
    public final void onEvents(
            Player playerRef, Player.Events playerEvents) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        switch (type) {

        }
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        switch (type) {

        }
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        switch (type) {

        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItemConfig, int i) {
        switch (type) {

        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        switch (type) {

        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        switch (type) {

        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z,int i) {
        switch (type) {

        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        switch (type) {

        }
    }

    /**
     * Maps the Media3 playback state to view visibility, where 2 is buffering, 3 is ready and 4 is
     * ended. State 1 (idle) matches no branch and leaves the views as they are.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        switch (type) {
            case 0: {
                EpgFragment epgFragment = (EpgFragment) target;
                // Buffering shows the bar and ready hides it. Ended shows it again, so the bar
                // stays up after playback finishes until the player next reports ready.
                if (i == 2) {
                    epgFragment.progressBar.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    epgFragment.progressBar.setVisibility(View.INVISIBLE);
                } else if (i == 4) {
                    epgFragment.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                PreviewCardView previewCardView = (PreviewCardView) target;
                // Any exception from the view updates is logged here instead of escaping into the
                // player callback.
                try {
                    // Ended puts the overlay and still image over a hidden player view. Ready (3)
                    // has no branch here, so the layout set for buffering stays once playback
                    // starts.
                    if (i == 4) {
                        previewCardView.overlayView.setVisibility(View.VISIBLE);
                        previewCardView.playerView.setVisibility(View.INVISIBLE);
                        previewCardView.imageView.setVisibility(View.VISIBLE);

                        // The end notice goes out only when the card is not released and a
                        // listener is set.
                        if (!previewCardView.released) {
                            VideoListener videoListener = previewCardView.videoListener;
                            if (videoListener != null) {
                                videoListener.onVideoEnded();
                            }
                        }
                    } else if (i == 2) {
                        // Buffering shows the player view and hides the overlay and still image,
                        // the reverse of the ended layout.
                        previewCardView.overlayView.setVisibility(View.INVISIBLE);
                        previewCardView.playerView.setVisibility(View.VISIBLE);
                        previewCardView.imageView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                break;
            }
            case 2: {
                EpgGuideFragment epgGuideFragment = (EpgGuideFragment) target;
                // Same state-to-visibility mapping as type 0, applied to the guide's loadingBar.
                if (i == 2) {
                    epgGuideFragment.loadingBar.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    epgGuideFragment.loadingBar.setVisibility(View.INVISIBLE);
                } else if (i == 4) {
                    epgGuideFragment.loadingBar.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        switch (type) {

        }
    }

    /**
     * Reacts to a player error per type. For types 0 and 2 the player acted on is the static one
     * on the fragment class, while target only supplies the activity.
     */
    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        // Holds the crash-report detail text built in cases 0 and 2.
        String str;

        switch (type) {
            case 0: {
                EpgFragment epgFragment = (EpgFragment) target;
                // Error code 1002 is retried in place by seeking to the default position and
                // preparing again, with no logging and no report.
                if (playbackException.errorCode == 1002) {
                    ExoPlayer player = EpgFragment.player;
                    player.seekToDefaultPosition();
                    ExoPlayer player2 = EpgFragment.player;
                    player2.prepare();
                    break;
                } else {
                    // Any other error is first logged with its code name, message and cause, then
                    // logged again as an exception.
                    AppLogger.logMessage("EPGFragmentPlayer: " + playbackException.getErrorCodeName() + " " + playbackException.getMessage() + " cause=" + playbackException.getCause());
                    AppLogger.logException(playbackException);
                    // The stack trace is rendered into a string so its text can be searched. A
                    // trace containing "Player release timed out" is only logged, with no report
                    // and no change to the player.
                    StringWriter stringWriter = new StringWriter();
                    playbackException.printStackTrace(new PrintWriter(stringWriter));
                    if (!stringWriter.toString().contains("Player release timed out")) {
                        MediaItem currentItem = EpgFragment.player.getCurrentMediaItem();
                        if (currentItem != null) {
                            // Example: a current item with mediaId "42" and title "News" gives
                            // "-42\n Title:-News"; with no current item the detail is just "-".
                            str = "-" + currentItem.mediaId + "\n Title:-" + currentItem.mediaMetadata.title;
                        } else {
                            str = "-";
                        }
                        // The detail is attached as a custom field before the exception is
                        // recorded, so the report carries it.
                        epgFragment.activity.setCustomeFieldCrashlytics(CrashReporter.getInstance(), "EPG Fragment Player", str, epgFragment.activity);
                        CrashReporter.getInstance().recordException(playbackException);
                        // While the fragment is not running the player is stopped and emptied.
                        // Otherwise the activity decides from the exception whether to seek to the
                        // default position and prepare again, or to stop and clear.
                        if (!EpgFragment.isRunning) {
                            EpgFragment.player.stop();
                            EpgFragment.player.clearMediaItems();
                        } else if (epgFragment.activity.isInitRequiredAfterError(playbackException)) {
                            ExoPlayer player3 = EpgFragment.player;
                            player3.seekToDefaultPosition();
                            ExoPlayer player4 = EpgFragment.player;
                            player4.prepare();
                        } else {
                            EpgFragment.player.stop();
                            EpgFragment.player.clearMediaItems();
                        }
                    }
                }
                break;
            }
            case 1: {
                PreviewCardView previewCardView = (PreviewCardView) target;
                // The preview's video url and a fixed source tag are set as custom keys before the
                // exception is recorded.
                CrashReporter.getInstance().setCustomKey("Details", "-\n url=" + previewCardView.videoUrl);
                CrashReporter.getInstance().setCustomKey("Source", "PreviewCardView");
                CrashReporter.getInstance().recordException(playbackException);
                // A set error listener must be a CardCallback whose videoCard is a VideoCardView,
                // and that card's preview is stopped. With no listener the error is only reported.
                PlayerErrorListener errorListener = previewCardView.errorListener;
                if (errorListener != null) {
                    VideoCardView videoCardView = (VideoCardView) ((CardCallback) errorListener).videoCard;
                    videoCardView.stopPreview();
                }
                break;
            }
            case 2: {
                EpgGuideFragment epgGuideFragment = (EpgGuideFragment) target;
                // Mirrors type 0 for the guide player, using guideVisible in place of isRunning
                // and its own log prefix and report label.
                if (playbackException.errorCode == 1002) {
                    ExoPlayer player5 = EpgGuideFragment.epgPlayer;
                    player5.seekToDefaultPosition();
                    ExoPlayer player6 = EpgGuideFragment.epgPlayer;
                    player6.prepare();
                } else {
                    AppLogger.logMessage("SideNavPlayer: " + playbackException.getErrorCodeName() + " " + playbackException.getMessage() + " cause=" + playbackException.getCause());
                    AppLogger.logException(playbackException);
                    StringWriter stringWriter2 = new StringWriter();
                    playbackException.printStackTrace(new PrintWriter(stringWriter2));
                    // As in type 0, a trace mentioning the release timeout skips the report and
                    // leaves the guide player alone.
                    if (!stringWriter2.toString().contains("Player release timed out")) {
                        MediaItem currentItem2 = EpgGuideFragment.epgPlayer.getCurrentMediaItem();
                        if (currentItem2 != null) {
                            str = "-" + currentItem2.mediaId + "\n Title:-" + currentItem2.mediaMetadata.title;
                        } else {
                            str = "-";
                        }
                        epgGuideFragment.activity.setCustomeFieldCrashlytics(CrashReporter.getInstance(), "SEPG Fragment Player", str, epgGuideFragment.activity);
                        CrashReporter.getInstance().recordException(playbackException);
                        // A hidden guide stops and clears its player; a visible one restarts only
                        // when the activity reports that the error needs it.
                        if (!EpgGuideFragment.guideVisible) {
                            EpgGuideFragment.epgPlayer.stop();
                            EpgGuideFragment.epgPlayer.clearMediaItems();
                        } else if (epgGuideFragment.activity.isInitRequiredAfterError(playbackException)) {
                            ExoPlayer player7 = EpgGuideFragment.epgPlayer;
                            player7.seekToDefaultPosition();
                            ExoPlayer player8 = EpgGuideFragment.epgPlayer;
                            player8.prepare();
                        } else {
                            EpgGuideFragment.epgPlayer.stop();
                            EpgGuideFragment.epgPlayer.clearMediaItems();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        switch (type) {

        }
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        switch (type) {

        }
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        switch (type) {

        }
    }

    /**
     * After the first video frame is drawn, types 0 and 2 pass their static player to
     * PlayerFactory.logTracks, and type 1 does nothing.
     */
    @Override
    public final void onRenderedFirstFrame() {
        switch (type) {
            case 0: {
                ExoPlayer player = EpgFragment.player;
                PlayerFactory.logTracks(player);
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                ExoPlayer player2 = EpgGuideFragment.epgPlayer;
                PlayerFactory.logTracks(player2);
                break;
            }
        }
    }

    /**
     * The remaining overrides have empty bodies and ignore type, so these events cause no change
     * for any target.
     */
    @Override
    public final void onRepeatModeChanged(int i) {}
    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {}
    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {}
    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {}
    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {}
    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {}
    @Override
    public final void onTracksChanged(Tracks tracks) {}
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {}
    @Override
    public final void onVolumeChanged(float f) {}
    /**
     * This List-based cue overload is empty too; the CueGroup overload has a switch with no cases,
     * so cues are ignored either way.
     */
    @Override
    public final void onCues(List list) {}
    /**
     * The three-argument discontinuity overload is empty as well, like the single-int version
     * above, which has a switch with no cases.
     */
    @Override
    public final void onPositionDiscontinuity(PositionInfo positionInfo, PositionInfo positionInfo2, int i) {}
}
