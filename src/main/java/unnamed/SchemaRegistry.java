/*
 * Click and focus listener whose behaviour is picked by kind, with owner cast to the type that
 * kind expects; an owner of the wrong type fails with a ClassCastException when an event arrives.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.multiplayer.MultiPlayerActivity;
import com.welvetro.access.snavigation.fragment.SMenuFragment;

/**
 * Row listener of the side menu (kind 9, owner an SMenuFragment): a clicked row becomes the
 * menu's remembered selection, found by the id of the HeaderItem the row is tagged with.
 * Selection listener of the multiview tiles (kind 0, owner the MultiPlayerActivity): a focused tile
 * is highlighted and heard, and clicking a tile opens its channel full screen, or the channel list
 * when it has no channel yet.
 */
public final class SchemaRegistry implements View.OnClickListener, View.OnFocusChangeListener {
    public final Object owner;
    public final int kind;

    public SchemaRegistry(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 expects the clicked view to be a ChannelPlayerView.
        if (kind == 0) {
            MultiPlayerActivity activity = (MultiPlayerActivity) owner;
            ChannelPlayerView tile = (ChannelPlayerView) view;
            if (tile.channel != null) {
                activity.openFullScreenPlayer(tile.channel);
            } else {
                activity.showPlayerSelection();
            }
            return;
        }
        Object tag = view.getTag();
        // Clicks of any other kind, or on rows without a HeaderItem tag, do nothing.
        if (kind == 9 && tag instanceof HeaderItem) {
            ((SMenuFragment) owner).selectById(((HeaderItem) tag).getStrId());
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only multiview tiles react to focus.
        if (kind != 0) {
            return;
        }
        // The selected state mirrors focus, so only the focused tile is drawn highlighted.
        view.setSelected(hasFocus);
        // The tile's view id, turned into a string, tells the activity which player to make heard;
        // losing focus changes no volume.
        if (hasFocus) {
            ((MultiPlayerActivity) owner).updatePlayerVolume(String.valueOf(view.getId()));
        }
    }
}
