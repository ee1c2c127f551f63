package unnamed;

import android.view.View;

import com.welvetro.access.multiplayer.MultiPlayerActivity;

/**
 * Selection listener of the multiview tiles (kind 0): a focused tile is highlighted and heard, and
 * clicking a tile opens its channel full screen, or the channel list when it has no channel yet.
 */
public final class SchemaRegistry implements View.OnClickListener, View.OnFocusChangeListener {
    private final MultiPlayerActivity activity;
    private final int kind;

    public SchemaRegistry(MultiPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChannelPlayerView tile = (ChannelPlayerView) view;
        if (tile.channel != null) {
            activity.openFullScreenPlayer(tile.channel);
        } else {
            activity.showPlayerSelection();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.setSelected(hasFocus);
        if (hasFocus) {
            activity.updatePlayerVolume(String.valueOf(view.getId()));
        }
    }
}
