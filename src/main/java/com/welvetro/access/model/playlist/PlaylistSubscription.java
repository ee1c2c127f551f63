/*
 * Holds SubscriptionChannel entries with a cursor that next and previous move one step without
 * wrapping, plus a channelId string that is set separately from the cursor.
 */
package com.welvetro.access.model.playlist;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.subscription.SubscriptionChannel;

import java.util.ArrayList;
import java.util.List;

public class PlaylistSubscription {
    private final List<SubscriptionChannel> playlist = new ArrayList<>();
    private int currentPosition = 0;
    private String channelId = "";

    public PlaylistSubscription() {
    }


    public void add(SubscriptionChannel item) {
        playlist.add(item);
    }

    public void clear() {
        playlist.clear();
    }

    public String getChannelId() {
        return MasterActivity.checkStringIsNull(channelId);
    }


    /**
     * At the last entry, or on an empty list, returns null and leaves currentPosition unchanged;
     * for example, with size 3 and position 2, the check 3 < 3 fails.
     */
    public SubscriptionChannel next() {
        if (currentPosition + 1 < size()) {
            currentPosition++;
            return playlist.get(currentPosition);
        }

        return null;
    }

    /**
     * Returns null without moving when already at position 0 or below.
     */
    public SubscriptionChannel previous() {
        if (currentPosition - 1 >= 0) {
            currentPosition--;
            return playlist.get(currentPosition);

        }
        return null;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int size() {
        return playlist.size();
    }
}
