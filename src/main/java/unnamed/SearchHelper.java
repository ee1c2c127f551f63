/*
 * Handles a channel number entered on the remote for one of three owners, chosen by kind: an
 * EpgFragment (0), a MultiPlayerActivity (1) or an EpgGuideFragment (2). searchChannel first finds
 * the MasterActivity and sends five-digit numbers to its special-code handler. For any other
 * number, the player opens the channel full screen, and the guides scroll their grid to the
 * matching row through focusRow. When nothing matches, the activity shows a channel-not-found
 * message.
 */
package unnamed;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.multiplayer.MultiPlayerActivity;

import java.util.List;
import java.util.Locale;

/**
 * Channel numbers typed on the remote in the embedded guides and multiview. A five-digit number is
 * a service code; otherwise kind 0 (EpgFragment) and kind 2 (EpgGuideFragment) move focus to the
 * channel's row, and kind 1 (MultiPlayerActivity) opens the channel full screen.
 */
public final class SearchHelper extends ChannelSearchHelper {
    private final Object owner;
    private final int kind;

    public SearchHelper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void searchChannel(int channelNumber) {
        // Fragment owners reach the activity through their activity field, while for kind 1 the
        // owner is itself the activity. The owner's class must match kind, or a cast throws.
        MasterActivity activity = kind == 0 ? ((EpgFragment) owner).activity
                : kind == 2 ? ((EpgGuideFragment) owner).activity : (MasterActivity) owner;
        // The length counts the characters of the decimal form, so 12345 is a code while 1234 and
        // 123456 are looked up. A minus sign counts as well, so -1234 also has length 5.
        if (String.valueOf(channelNumber).length() == 5) {
            activity.handleSpecialCode(channelNumber);
            return;
        }
        boolean found;
        if (kind == 1) {
            ChannelDataModel channel = ChannelRepository.getChannelByNumber(channelNumber);
            found = channel != null;
            if (found) {
                ((MultiPlayerActivity) owner).openFullScreenPlayer(channel);
            }
        } else if (kind == 0) {
            EpgFragment fragment = (EpgFragment) owner;
            // A missing adapter counts as not found, so the message is shown instead of a
            // NullPointerException.
            found = fragment.channelAdapter != null && focusRow(fragment.channelAdapter.channels, channelNumber, EpgFragment.channelGrid, fragment.scrollListener);
        } else {
            EpgGuideFragment fragment = (EpgGuideFragment) owner;
            found = fragment.channelAdapter != null && focusRow(fragment.channelAdapter.channels, channelNumber, EpgGuideFragment.channelGrid, fragment.scrollListener);
        }
        if (!found) {
            // The number is passed to the format resource as a String argument.
            activity.showMessageToUser(String.format(Locale.ENGLISH, activity.getString(R.string.channel_not_found), "" + channelNumber));
        }
    }

    /**
     * Scans in list order and stops at the first match, so with duplicate channel numbers the
     * earliest row always wins. The list index is used directly as the grid position.
     */
    private static boolean focusRow(List<ChannelDataModel> channels, int channelNumber, androidx.recyclerview.widget.RecyclerView grid, ChannelScrollListener listener) {
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getChannelNumber() == channelNumber) {
                // The row is only scrolled here. The listener receives the position and a pending
                // flag to act on later.
                grid.scrollToPosition(i);
                listener.focusPosition = i;
                listener.pendingFocus = true;
                return true;
            }
        }
        return false;
    }
}
