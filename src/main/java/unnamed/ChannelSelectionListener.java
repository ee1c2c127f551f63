/*
 * Callbacks through which a channel list reports focus and selection of a channel row to its
 * screen, plus a request to refresh the carousel of a given player id.
 */
package unnamed;

import com.welvetro.access.model.epg.ChannelDataModel;

/**
 * A guide screen told when a channel row gains focus or is picked, and asked to refresh the
 * channel carousel of a player.
 */
public interface ChannelSelectionListener {

    void channelFocused(ChannelDataModel channel);

    void channelSelected(ChannelDataModel channel);

    void refreshCarousal(int playerId);
}
