/*
 * Reacts to media3 player events for one channel's player view. It restarts recoverable playback
 * errors, logs and reports the others with channel and stream details, and turns play-when-ready
 * back on after most pauses. It also shows or hides the loading view by playback state and logs
 * tracks once the first frame renders. All its work goes through the player, activity, loadingView
 * and playerFactory fields of the ChannelPlayerView given at construction. The channel model is
 * used only to build error reports.
 */
package unnamed;

import android.view.View;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Metadata;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.media3.common.PlaybackException;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.AudioAttributes;

/**
 * Listener for one ChannelPlayerView playing one channel. Only the error, play-when-ready,
 * playback-state and first-frame callbacks do anything.
 */
public final class PlayerEventListener2 implements Player.Listener {
    /**
     * The view whose player, activity and loading view the callbacks act on.
     */
    public final ChannelPlayerView playerView;
    /**
     * The channel whose toString and stream data go into error reports.
     */
    public final ChannelDataModel channel;

    public PlayerEventListener2(ChannelPlayerView multiPlayerView, ChannelDataModel channelDataModel) {
        this.playerView = multiPlayerView;
        this.channel = channelDataModel;
    }

    @Override // unnamed.PlayerListener
    public final void onPlayerError(PlaybackException playbackException) {
        String str;
        MasterActivity masterActivity = this.playerView.activity;
        // Error code 1002 is media3's behind-live-window error; the player jumps to the default
        // position and re-prepares, with no logging or reporting.
        if (playbackException.errorCode == 1002) {
            ChannelPlayerView multiPlayerView = this.playerView;
            multiPlayerView.player.seekToDefaultPosition();
            multiPlayerView.player.prepare();
            return;
        }
        AppLogger.log("MultiPlayer: " + playbackException.getErrorCodeName() + " " + playbackException.getMessage() + " cause=" + playbackException.getCause());
        // The stack trace is rendered to text only to detect a "Player release timed out" message;
        // such errors are logged once but not reported.
        StringWriter stringWriter = new StringWriter();
        playbackException.printStackTrace(new PrintWriter(stringWriter));
        if (stringWriter.toString().contains("Player release timed out")) {
            return;
        }
        ChannelDataModel channelDataModel = this.channel;
        // The report text starts with the channel's toString, followed by the activity's stream
        // data for the channel id.
        String str2 = FragmentUtils.newBuilder2(channelDataModel.toString(), "\n StreamData=").append(masterActivity.getStreamData(channelDataModel.getChannel_id().intValue())).toString();
        // Appends the current media item's URI. If this throws, for example because there is no
        // current media item, the exception goes to CrashReporter and the report is sent without
        // the URI.
        try {
            str = str2 + "\n Multiplayer Player current Uri=" + this.playerView.player.getCurrentMediaItem().localConfiguration.uri;
        } catch (Exception e) {
            CrashReporter.report(e);
            str = str2;
        }
        AppLogger.log("MultiPlayer: " + playbackException.getErrorCodeName() + " " + str);
        // The view id as a string and the assembled text go to setCustomeFieldCrashlytics before
        // Crashlytics records the exception itself.
        masterActivity.setCustomeFieldCrashlytics(FirebaseCrashlytics.getInstance(), this.playerView.getId() + "", str, masterActivity);
        FirebaseCrashlytics.getInstance().recordException(playbackException);
        // If the activity reports that no re-init is needed, the view handles the failure in
        // onPlaybackFailed; otherwise the player is restarted as in the behind-live-window case.
        if (!masterActivity.isInitRequiredAfterError(playbackException)) {
            this.playerView.onPlaybackFailed();
            return;
        }
        ChannelPlayerView multiPlayerView2 = this.playerView;
        multiPlayerView2.player.seekToDefaultPosition();
        multiPlayerView2.player.prepare();
    }

    @Override // unnamed.PlayerListener
    public final void onAudioAttributesChanged(AudioAttributes playerTrackType) {
    }

    @Override // unnamed.PlayerListener
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override // unnamed.PlayerListener
    public final void onAvailableCommandsChanged(Player.Commands playerCommands) {
    }

    @Override // unnamed.PlayerListener
    public final void onCues(List list) {
    }

    @Override // unnamed.PlayerListener
    public final void onCues(CueGroup cueGroupData) {
    }

    @Override // unnamed.PlayerListener
    public final void onEvents(Player playerHandle, Player.Events playerEventSet) {
    }

    @Override // unnamed.PlayerListener
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override // unnamed.PlayerListener
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override // unnamed.PlayerListener
    public final void onLoadingChanged(boolean z) {
    }

    @Override // unnamed.PlayerListener
    public final void onMediaItemTransition(MediaItem mediaItemConfig, int i) {
    }

    @Override // unnamed.PlayerListener
    public final void onMediaMetadataChanged(MediaMetadata parserSettings) {
    }

    @Override // unnamed.PlayerListener
    public final void onMetadata(Metadata metadataEntries) {
    }

    @Override // unnamed.PlayerListener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        // Reasons 1 (user request) and 5 (end of media item) are respected, so a pause from either
        // of them stays.
        if (i == 1 || i == 5) {
            return;
        }
        // When play-when-ready turns false for any other reason, such as 2 (audio focus loss), it
        // is switched back on, provided the view still has a player.
        if (z) {
            return;
        }
        ChannelPlayerView multiPlayerView = this.playerView;
        if (multiPlayerView.player != null) {
            multiPlayerView.player.setPlayWhenReady(true);
        }
    }

    @Override // unnamed.PlayerListener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override // unnamed.PlayerListener
    public final void onPlaybackStateChanged(int i) {
        // States 2 (buffering) and 4 (ended) show the loading view, and 3 (ready) hides it with
        // INVISIBLE so it keeps its layout space; state 1 (idle) leaves it unchanged.
        if (i == 2) {
            this.playerView.loadingView.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            this.playerView.loadingView.setVisibility(View.INVISIBLE);
        } else {
            if (i != 4) {
                return;
            }
            this.playerView.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override // unnamed.PlayerListener
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override // unnamed.PlayerListener
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override // unnamed.PlayerListener
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    @Override // unnamed.PlayerListener
    public final void onPositionDiscontinuity(int i) {
    }

    @Override // unnamed.PlayerListener
    public final void onPositionDiscontinuity(Player.PositionInfo playerPosition, Player.PositionInfo playerPosition2, int i) {
    }

    @Override // unnamed.PlayerListener
    public final void onRenderedFirstFrame() {
        ChannelPlayerView multiPlayerView = this.playerView;
        // A null player skips track logging.
        if (multiPlayerView.player != null) {
            // getClass on playerFactory throws NullPointerException if the factory is null;
            // otherwise the static logTracks runs with the player.
            multiPlayerView.playerFactory.getClass();
            PlayerFactory.logTracks(multiPlayerView.player);
        }
    }

    @Override // unnamed.PlayerListener
    public final void onRepeatModeChanged(int i) {
    }

    @Override // unnamed.PlayerListener
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override // unnamed.PlayerListener
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override // unnamed.PlayerListener
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override // unnamed.PlayerListener
    public final void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override // unnamed.PlayerListener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override // unnamed.PlayerListener
    public final void onTracksChanged(Tracks trackGroups) {
    }

    @Override // unnamed.PlayerListener
    public final void onVideoSizeChanged(VideoSize videoDimensions) {
    }

    @Override // unnamed.PlayerListener
    public final void onVolumeChanged(float f) {
    }
}
