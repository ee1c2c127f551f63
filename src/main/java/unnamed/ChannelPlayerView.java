/*
 * Builds a multiview tile as a FrameLayout that stacks a PlayerView without controls, a centred
 * spinner, a label at the top left of the picture and a translucent info bar at the bottom.
 * setChannel is the entry point. It writes the info text, releases any old player and, for a
 * subscribed channel, builds a new player and media source through PlayerFactory from the
 * activity's stream data. show and hide only toggle play-when-ready, and show rebuilds a released
 * player from the stored channel. The player field is the state that stop, setAudioEnabled and
 * onPlaybackFailed share.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.StreamDataModel;

/**
 * One multiview tile: a muted-by-default preview player of a channel, a loading spinner, and the
 * channel's info ("number | name | program") either below the picture (container) or on it. The
 * tile is focusable; its click and focus go to the multiview's selection listener.
 */
public class ChannelPlayerView extends FrameLayout {
    /**
     * Supplies stream data and edge-cache URLs to setChannel and is the Context of every child
     * view.
     */
    public final MasterActivity activity;
    public final PlayerFactory playerFactory;
    /**
     * Null until a subscribed channel is set, and null again after stop. Every method except
     * setChannel checks it for null before use.
     */
    public ExoPlayer player;
    /**
     * The last channel set. It is kept after stop so that show can rebuild the player for it.
     */
    public ChannelDataModel channel;
    public final PlayerView playerView;
    public final ProgressBar loadingView;
    /** The info area below the picture. */
    public final LinearLayout container;
    /**
     * infoText and infoOnPlayer always hold the same text. setChannelInfo and
     * setChannelInfoOnPlayer choose which of them is visible.
     */
    private final TextView infoText;
    private final TextView infoOnPlayer;

    public ChannelPlayerView(MasterActivity activity) {
        super(activity);
        this.activity = activity;
        this.playerFactory = new PlayerFactory(activity);
        // The tile itself takes focus and the PlayerView does not, so focus and clicks land on the
        // tile and reach its listener.
        setFocusable(true);
        setFocusableInTouchMode(true);
        playerView = new PlayerView(activity);
        playerView.setUseController(false);
        playerView.setFocusable(false);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(activity);
        loadingView.setVisibility(View.INVISIBLE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoOnPlayer = new TextView(activity);
        infoOnPlayer.setTextColor(Color.WHITE);
        infoOnPlayer.setVisibility(View.GONE);
        addView(infoOnPlayer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        container = new LinearLayout(activity);
        // An ARGB colour: black with alpha 0x99, which is 153 of 255 or about 60%, so the picture
        // stays partly visible behind the bar.
        container.setBackgroundColor(0x99000000);
        infoText = new TextView(activity);
        infoText.setTextColor(Color.WHITE);
        container.addView(infoText);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Plays channel on this tile (a channel without subscription only shows its info). */
    public void setChannel(ChannelDataModel channel) {
        this.channel = channel;
        // The current program is looked up at the wall-clock time of this call. Without one, the
        // text stops after the name, for example "5 | News" instead of "5 | News | Headlines".
        ChannelEvent event = ChannelRepository.getCurrentEvent(channel.getChannelId(), System.currentTimeMillis());
        String info = channel.getChannelNumber() + " | " + channel.getChannelName() + (event != null ? " | " + event.getTitle() : "");
        infoText.setText(info);
        infoOnPlayer.setText(info);
        // The old player is released before the subscription check, so switching to an
        // unsubscribed channel leaves the tile with text and no player.
        stop();
        if ("false".equalsIgnoreCase(channel.getSubscribed())) {
            return;
        }
        player = playerFactory.createPlayer(new PlayerEventListener2(this, channel));
        // Only the selected tile plays at full volume. Every other tile plays at volume 0.
        player.setVolume(isSelected() ? 1f : 0f);
        playerView.setPlayer(player);
        StreamDataModel stream = activity.getStreamData(channel.getChannelId());
        // stream is used without a null check, so getStreamData must return data for every
        // subscribed channel given to this tile.
        MediaItem item = playerFactory.buildMediaItem(activity.getEdgeCacheUrl(stream), channel.getChannelName(), stream.getEncryption_url(), stream.getDrm_platform());
        player.setMediaSource(playerFactory.createMediaSource2(item));
        player.setPlayWhenReady(true);
        player.prepare();
    }

    public void show() {
        setVisibility(View.VISIBLE);
        if (player != null) {
            player.setPlayWhenReady(true);
        } else if (channel != null) {
            setChannel(channel);
        }
    }

    public void hide() {
        // INVISIBLE keeps the tile's layout space. The player is paused, not released, so show can
        // resume it.
        setVisibility(View.INVISIBLE);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /** Stops and releases this tile's player. */
    public void stop() {
        if (player != null) {
            // Clearing the field after release is what tells show and setChannel that a new player
            // is needed.
            PlayerFactory.releasePlayer2(player, playerView);
            player = null;
        }
    }

    public void setAudioEnabled(boolean enabled) {
        if (player != null) {
            // Has no effect while there is no player. A player created later takes its volume from
            // isSelected instead.
            player.setVolume(enabled ? 1f : 0f);
        }
    }

    /** Smaller info text for the tiles of a three- or four-way split. */
    public void applyCompactLayout() {
        infoText.setTextSize(12);
        infoOnPlayer.setTextSize(12);
    }

    public void setChannelInfo(boolean show) {
        // Showing the bar always hides the label on the picture, and false hides both.
        container.setVisibility(show ? View.VISIBLE : View.GONE);
        infoOnPlayer.setVisibility(View.GONE);
    }

    public void setChannelInfoOnPlayer(boolean show) {
        infoOnPlayer.setVisibility(show ? View.VISIBLE : View.GONE);
        container.setVisibility(View.GONE);
    }

    /**
     * One object handles both clicks and focus changes, so SchemaRegistry must implement both
     * View.OnClickListener and View.OnFocusChangeListener.
     */
    public void setOnChannelSelectionListener(SchemaRegistry listener) {
        setOnClickListener(listener);
        setOnFocusChangeListener(listener);
    }

    /** A stream that cannot be played is stopped; the tile keeps showing the channel's info. */
    public void onPlaybackFailed() {
        stop();
        // With the player released, nothing else in this class hides the spinner, so it is hidden
        // here.
        loadingView.setVisibility(View.INVISIBLE);
        setChannelInfoOnPlayer(true);
    }
}
