/*
 * Takes a list fetched elsewhere and builds a fresh ChannelAdapter over it and the fragment's day
 * list. It sets that adapter on the static channel grid shared by EpgFragment.
 */
package unnamed;

import com.welvetro.access.model.epg.ChannelDataModel;

import java.util.List;

/**
 * Puts a channel list into the embedded guide's grid on the main thread. Kind 1 (the list read
 * for the channel filter) also moves focus to the channel now playing.
 */
public final class ListPopulateTask implements Runnable {
    private final EpgFragment fragment;
    private final List<ChannelDataModel> channels;
    private final int kind;

    public ListPopulateTask(EpgFragment fragment, List<ChannelDataModel> channels, int kind) {
        this.fragment = fragment;
        this.channels = channels;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The fragment may have been detached before this runs. In that case the grid is left
        // untouched.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.channelAdapter = new ChannelAdapter(fragment, channels, fragment.dayList);
        EpgFragment.channelGrid.setAdapter(fragment.channelAdapter);
        if (kind == 1 && EpgFragment.playingChannel != null) {
            // Matches by channel id. The first match scrolls the grid there and hands its index to
            // the scroll listener with pendingFocus set. If no channel matches, nothing scrolls.
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getChannelId().equals(EpgFragment.playingChannel.getChannelId())) {
                    EpgFragment.channelGrid.scrollToPosition(i);
                    fragment.scrollListener.focusPosition = i;
                    fragment.scrollListener.pendingFocus = true;
                    break;
                }
            }
        }
    }
}
