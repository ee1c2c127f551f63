/*
 * Player listener shared by two live TV screens: kind 0 casts owner to LiveTVFragment, and any
 * other kind casts it to LiveTvLandingController. Only playback state changes and player errors do
 * anything; every other callback reads kind and returns. State changes drive the owner's loading
 * bar or resume playback. Errors are recorded with the crash reporter, and when the player fell
 * behind the live window the stream is released and replayed using tag and label.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.source.BehindLiveWindowException;

import com.welvetro.access.activities.MasterActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.AudioAttributes;

public final class PlayerEventListener implements Player.Listener {
    /**
     * 0 selects the LiveTVFragment branches and any other value the LiveTvLandingController
     * branches, so owner must match or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object owner;
    /**
     * Sent as a crash reporter custom field on errors other than release timeouts, and passed with
     * label to playStream when the stream is restarted.
     */
    public final String tag;
    /**
     * Passed as the second argument to playStream when a stream that fell behind the live window
     * is restarted.
     */
    public final String label;

    /**
     * The caller must pick kind to match owner's type; nothing checks this until a callback casts
     * owner.
     */
    public PlayerEventListener(int kind, Object owner, String tag, String label) {
        this.kind = kind;
        this.owner = owner;
        this.tag = tag;
        this.label = label;
    }

    private final void applyPlaybackParameters(PlaybackParameters parameters) {
    }

    private final void restorePlaybackParameters(PlaybackParameters parameters) {
    }

    private final void applyRepeatMode(int mode) {
    }

    private final void restoreRepeatMode(int mode) {
    }

    private final void reportPlaybackError(PlaybackException error) {
    }

    private final void reportPlayerErrorChange(PlaybackException error) {
    }

    private final void applyPlayWhenReady(int reason, boolean playWhenReady) {
    }

    private final void restorePlayWhenReady(int reason, boolean playWhenReady) {
    }

    private final void applyPlaybackState(int state) {
    }

    private final void applyPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
    }

    private final void applyPlaybackSuppression(int reason) {
    }

    private final void restorePositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
    }

    private final void applyRenderedFrame() {
    }

    private final void restoreRenderedFrame() {
    }

    private final void applyAudioSessionId(int id) {
    }

    private final void applyPositionIndex(int index) {
    }

    private final void applyShuffleMode(boolean enabled) {
    }

    private final void restoreShuffleMode(boolean enabled) {
    }

    private final void applyLoadingState(boolean isLoading) {
    }

    private final void restoreLoadingState(boolean isLoading) {
    }

    private final void applySurfaceSize(int width, int height) {
    }

    private final void restoreSurfaceSize(int width, int height) {
    }

    private final void applyTimeline(Timeline timeline, int reason) {
    }

    private final void restoreTimeline(Timeline timeline, int reason) {
    }

    private final void applyTrackSelection(TrackSelectionParameters parameters) {
    }

    private final void restoreTrackSelection(TrackSelectionParameters parameters) {
    }

    private final void applyAudioAttributes(AudioAttributes attributes) {
    }

    private final void applyTracks(Tracks tracks) {
    }

    private final void restoreAudioAttributes(AudioAttributes attributes) {
    }

    private final void restoreTracks(Tracks tracks) {
    }

    private final void applyPlayerMode(int mode) {
    }

    private final void applyVideoSize(VideoSize size) {
    }

    private final void restorePlayerMode(int mode) {
    }

    private final void restoreVideoSize(VideoSize size) {
    }

    private final void applyAvailableCommands(Player.Commands commands) {
    }

    private final void applyVolume(float volume) {
    }

    private final void restoreAvailableCommands(Player.Commands commands) {
    }

    private final void restoreVolume(float volume) {
    }

    private final void applyCues(CueGroup cues) {
    }

    private final void applyCueList(List list) {
    }

    private final void restoreCues(CueGroup cues) {
    }

    private final void restoreCueList(List list) {
    }

    private final void applyEvents(Player events, Player.Events flags) {
    }

    private final void restoreEvents(Player events, Player.Events flags) {
    }

    private final void applyIsPlaying(boolean isPlaying) {
    }

    private final void restoreIsPlaying(boolean isPlaying) {
    }

    private final void applyIsLoading(boolean isLoading) {
    }

    private final void restoreIsLoading(boolean isLoading) {
    }

    private final void applySkipSilence(boolean enabled) {
    }

    private final void restoreSkipSilence(boolean enabled) {
    }

    private final void applyMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    private final void restoreMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    private final void applyMediaMetadata(MediaMetadata mediaMetadata) {
    }

    private final void restoreMediaMetadata(MediaMetadata mediaMetadata) {
    }

    private final void applyMetadata(Metadata metadata) {
    }

    private final void restoreMetadata(Metadata metadata) {
    }

    private final void applyPlayWhenReadyChange(int reason, boolean playWhenReady) {
    }

    private final void restorePlayWhenReadyChange(int reason, boolean playWhenReady) {
    }

    /**
     * Reads kind, but neither variant reacts, so audio attribute changes have no effect on either
     * screen.
     */
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        int kind = this.kind;
    }

    public final void onAudioSessionIdChanged(int audioSessionId) {
        int kind = this.kind;
    }

    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
        int kind = this.kind;
    }

    public final void onCues(CueGroup cues) {
        int kind = this.kind;
    }

    /**
     * Bundled events are ignored here; reactions come only from the individual
     * onPlaybackStateChanged and onPlayerError callbacks.
     */
    public final void onEvents(Player player, Player.Events events) {
        int kind = this.kind;
    }

    public final void onIsLoadingChanged(boolean isLoading) {
        int kind = this.kind;
    }

    public final void onIsPlayingChanged(boolean isPlaying) {
        int kind = this.kind;
    }

    public final void onLoadingChanged(boolean isLoading) {
        int kind = this.kind;
    }

    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        int kind = this.kind;
    }

    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        int kind = this.kind;
    }

    public final void onMetadata(Metadata metadata) {
        int kind = this.kind;
    }

    /**
     * Play-when-ready changes are not tracked; resuming happens only from the idle branch of
     * onPlaybackStateChanged.
     */
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        int kind = this.kind;
    }

    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        int kind = this.kind;
    }

    /**
     * Both variants apply the same rules to their own loading bar and player; only the owner type
     * and the name of the resume method differ.
     */
    public final void onPlaybackStateChanged(int playbackState) {
        // 2 = buffering, 3 = ready, 4 = ended
        switch (this.kind) {
            case 0:
                LiveTVFragment liveTVFragment = (LiveTVFragment) this.owner;

                if (playbackState == 2) {
                    liveTVFragment.loadingBar.setVisibility(View.VISIBLE);
                } else if (playbackState == 3) {
                    // INVISIBLE hides the bar but keeps its layout space, so surrounding views do
                    // not shift when buffering ends.
                    liveTVFragment.loadingBar.setVisibility(View.INVISIBLE);
                } else if (playbackState == 4) {
                    // Ended shows the bar again rather than hiding it, the same as buffering.
                    liveTVFragment.loadingBar.setVisibility(View.VISIBLE);
                } else if (liveTVFragment.player != null) {
                    // Reached for any other state, such as Player.STATE_IDLE (1) after a stop or
                    // error, and only while the fragment still holds a player; it asks playback to
                    // resume.
                    liveTVFragment.setPlayWhenReady(true);
                }
                break;
            default:
                LiveTvLandingController liveTvLandingController = (LiveTvLandingController) this.owner;
                View loadingView = liveTvLandingController.loadingBar;

                if (playbackState == 2) {
                    loadingView.setVisibility(View.VISIBLE);
                } else if (playbackState == 3) {
                    loadingView.setVisibility(View.INVISIBLE);
                } else if (playbackState == 4) {
                    loadingView.setVisibility(View.VISIBLE);
                } else if (liveTvLandingController.player != null) {
                    // Same idle handling for the landing controller, through its setPlayback
                    // method.
                    liveTvLandingController.setPlayback(true);
                }
                break;
        }
    }

    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        int kind = this.kind;
    }

    /**
     * Both branches turn the stack trace into text so it can be searched for the timeout message
     * and attached as a custom field.
     */
    public final void onPlayerError(PlaybackException error) {
        switch (this.kind) {
            case 0:
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                error.printStackTrace(pw);
                String exceptionAsString = sw.toString();

                // A release timeout is recorded with the whole trace text and the screen name, and
                // never triggers a restart.
                if (exceptionAsString.contains("Player release timed out.")) {
                    ((LiveTVFragment) this.owner).activity.setCustomeFieldCrashlytics(CrashReporter.getInstance(), "LiveTVFragment", exceptionAsString, ((LiveTVFragment) this.owner).activity);
                    CrashReporter.getInstance().recordException(error);
                } else {
                    ((LiveTVFragment) this.owner).activity.setCustomeFieldCrashlytics(CrashReporter.getInstance(), "-", this.tag, ((LiveTVFragment) this.owner).getActivity());
                    CrashReporter.getInstance().recordException(error);
                    // Only a BehindLiveWindowException cause, raised when a live stream's position
                    // falls out of the available window, leads to releasing the player and
                    // replaying the same stream. Every other error stops at recording.
                    if (error.getCause() instanceof BehindLiveWindowException) {
                        LiveTVFragment liveTVFragment = (LiveTVFragment) this.owner;
                        // releasePlayer runs before playStream, so the failed player is let go
                        // before the same stream starts again.
                        liveTVFragment.releasePlayer();
                        liveTVFragment.playStream(this.tag, this.label);
                    }

                }
                break;
            default:
                StringWriter exceptionsAsString = new StringWriter();
                PrintWriter printWriter = new PrintWriter(exceptionsAsString);
                error.printStackTrace(printWriter);
                String eString = exceptionsAsString.toString();
                // Unlike kind 0, the landing variant also writes the error's cause to the app log
                // before checking for the timeout text.
                AppLogger.logMessage("LiveTVPlayer facing error - " + error.getCause());
                if (eString.contains("Player release timed out.")) {
                    ((LiveTvLandingController) this.owner).activity.setCustomeFieldCrashlytics(CrashReporter.getInstance(), "LiveTV", eString, ((LiveTvLandingController) this.owner).activity);
                    CrashReporter.getInstance().recordException(error);
                } else {
                    ((LiveTvLandingController) this.owner).activity.setCustomeFieldCrashlytics(CrashReporter.getInstance(), "-", this.tag, ((LiveTvLandingController) this.owner).activity);
                    CrashReporter.getInstance().recordException(error);
                    // Same recovery from falling behind the live window as kind 0, applied to the
                    // controller.
                    if (error.getCause() instanceof BehindLiveWindowException) {
                        LiveTvLandingController liveTvLandingController = (LiveTvLandingController) this.owner;
                        liveTvLandingController.releasePlayer();
                        liveTvLandingController.playStream(this.tag, this.label);
                    }

                }
                break;
        }
    }

    public final void onPlayerErrorChanged(PlaybackException error) {
        int kind = this.kind;
    }

    /**
     * Reads kind only; this combined state callback takes no action, so state handling lives in
     * onPlaybackStateChanged alone.
     */
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        int kind = this.kind;
    }

    public final void onPositionDiscontinuity(int reason) {
        int kind = this.kind;
    }

    public final void onRenderedFirstFrame() {
        int kind = this.kind;
    }

    public final void onRepeatModeChanged(int repeatMode) {
        int kind = this.kind;
    }

    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        int kind = this.kind;
    }

    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        int kind = this.kind;
    }

    public final void onSurfaceSizeChanged(int width, int height) {
        int kind = this.kind;
    }

    /**
     * Timeline changes are ignored, so live window updates never move the loading bar.
     */
    public final void onTimelineChanged(Timeline timeline, int reason) {
        int kind = this.kind;
    }

    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        int kind = this.kind;
    }

    public final void onTracksChanged(Tracks tracks) {
        int kind = this.kind;
    }

    /**
     * Video size changes leave the owner's layout untouched.
     */
    public final void onVideoSizeChanged(VideoSize videoSize) {
        int kind = this.kind;
    }

    public final void onVolumeChanged(float volume) {
        int kind = this.kind;
    }

    /**
     * The list form of cue delivery is ignored, just like the CueGroup form.
     */
    public final void onCues(List list) {
        int kind = this.kind;
    }

    /**
     * Position jumps, whether reported with or without PositionInfo, cause no reaction.
     */
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        int kind = this.kind;
    }
}
