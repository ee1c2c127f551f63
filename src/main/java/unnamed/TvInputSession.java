/*
 * The session keeps the latest surface and volume even while no player exists, so a player built
 * on tune picks them up at once. Each tune reports tuning, turns the channel row's display number
 * into a stream URL, releases the previous player, then builds and starts a new ExoPlayer. A
 * listener on that player turns its state changes into video available or unavailable
 * notifications. Releasing the session frees the player.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.welvetro.access.model.epg.StreamDataModel;

/**
 * The session of the app's TV input (MyTvInputService). The system TV guide tunes one of the
 * channels FetchEPGWorker published under this input; its display number is the app's channel
 * id, whose stream (moved to the provisioned edge-cache host when one is set) plays on the surface
 * the system hands over.
 */
public final class TvInputSession extends TvInputService.Session {
    private final Context context;
    private ExoPlayer player;
    private Surface surface;
    /**
     * Full volume until the system sets another level; it is kept so every newly built player
     * starts at it.
     */
    private float volume = 1f;

    public TvInputSession(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onSetSurface(Surface surface) {
        // Stored even when no player exists yet, so the next onTune can attach it.
        this.surface = surface;
        if (player != null) {
            player.setVideoSurface(surface);
        }
        return true;
    }

    @Override
    public void onSetStreamVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {
    }

    @Override
    public boolean onTune(Uri channelUri) {
        // Sent before the lookup, so the guide shows tuning while the stream resolves; if the
        // lookup fails, nothing reports the video as available.
        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING);
        String url = streamUrl(channelUri);
        if (url.isEmpty()) {
            AppLogger.log("TvInputSession: no stream for " + channelUri);
            // Returning false leaves any earlier player running, because release only happens
            // after this check.
            return false;
        }
        // Only one player exists at a time: the previous one is released before a new one is
        // built.
        release();
        player = new ExoPlayer.Builder(context).build();
        player.setVolume(volume);
        if (surface != null) {
            player.setVideoSurface(surface);
        }
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // READY reports video available and BUFFERING reports buffering; IDLE and ENDED
                // send no notification.
                if (state == Player.STATE_READY) {
                    notifyVideoAvailable();
                } else if (state == Player.STATE_BUFFERING) {
                    notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_BUFFERING);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                AppLogger.logException(error);
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        return true;
    }

    @Override
    public void onRelease() {
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** The stream of the tuned channel, "" when the channel or its stream is unknown. */
    private String streamUrl(Uri channelUri) {
        int channelId;
        try (Cursor cursor = context.getContentResolver().query(channelUri,
                new String[]{TvContract.Channels.COLUMN_DISPLAY_NUMBER}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return "";
            }
            // The display number must parse as an integer id. A non-numeric value throws
            // NumberFormatException and a null value throws NullPointerException; both are caught
            // below and give "".
            channelId = Integer.parseInt(cursor.getString(0).trim());
        } catch (Exception e) {
            AppLogger.logException(e);
            return "";
        }
        StreamDataModel stream = ChannelRepository.getLiveStream(channelId);
        if (stream == null || stream.getStream_url() == null) {
            return "";
        }
        // The edge host is read from the PROVISION preferences on every tune, so a changed value
        // takes effect at the next tune.
        String edge = context.getSharedPreferences("PROVISION", Context.MODE_PRIVATE).getString("edgeCache", "").trim();
        if (edge.isEmpty()) {
            return stream.getStream_url();
        }
        Uri edgeUri = Uri.parse(edge.contains("://") ? edge : "https://" + edge);
        // Only the scheme and authority are replaced; the path, query and fragment of the stream
        // URL are kept. A stream on host a at path /live/1, with edge host b, becomes https on
        // host b, still at /live/1.
        return Uri.parse(stream.getStream_url()).buildUpon().scheme(edgeUri.getScheme())
                .encodedAuthority(edgeUri.getEncodedAuthority()).build().toString();
    }
}
