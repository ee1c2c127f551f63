/*
 * Keeps an ordered list of ChannelDataModel entries with a cursor, currentPosition, and the
 * channel id of the entry it points at. next and previous wrap around the ends and update both
 * values, the String setters move the cursor to the first entry whose id or number matches, and
 * the lookup methods search without moving it.
 */
package com.welvetro.access.model.playlist;

import com.welvetro.access.model.epg.ChannelDataModel;

import java.util.ArrayList;
import java.util.List;

public class PlaylistChannel {
    private final List<ChannelDataModel> playlist = new ArrayList<>();
    private int currentPosition = 0;
    private int channelId = 0;

    public PlaylistChannel() {

    }

    public void add(List<ChannelDataModel> list) {
        playlist.addAll(list);
    }

    public void add(ChannelDataModel item) {
        playlist.add(item);
    }

    /**
     * Only the list is emptied; currentPosition and channelId keep their values.
     */
    public void clear() {
        playlist.clear();
    }


    public int getChannelId() {
        return channelId;
    }

    /**
     * Returns the index of the first entry with that channel id, or -1 when none matches; the
     * cursor does not move.
     */
    public int getCurrentIndexFromChannelId(int id) {
        for (int currentIndex = 0; currentIndex < playlist.size(); currentIndex++) {
            if (playlist.get(currentIndex).getChannelId() == id) {
                return currentIndex;
            }
        }
        return -1;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Wraps to the start: with three entries and currentPosition 2, the call sets it to 0. The
     * list must be non-empty, since get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public ChannelDataModel next() {
        if (currentPosition + 1 < size()) {
            currentPosition++;
            channelId = playlist.get(currentPosition).getChannelId();
            return playlist.get(currentPosition);
        } else {
            currentPosition = 0;
            channelId = playlist.get(currentPosition).getChannelId();
            return playlist.get(currentPosition);
        }
    }

    /**
     * Wraps to the end: from position 0 with three entries it moves to 2. On an empty list the
     * index becomes -1 and get throws.
     */
    public ChannelDataModel previous() {
        if (currentPosition - 1 >= 0) {
            currentPosition--;
            channelId = playlist.get(currentPosition).getChannelId();
            return playlist.get(currentPosition);
        } else {
            currentPosition = playlist.size() - 1;
            channelId = playlist.get(currentPosition).getChannelId();
            return playlist.get(currentPosition);
        }
    }

    /**
     * Compares the string form of each channel number, ignoring case, and returns the first match
     * or null; the cursor is not changed.
     */
    public ChannelDataModel selectedChannel(String channelNumber) {
        for (ChannelDataModel datum : playlist) {
            if (String.valueOf(datum.getChannelNumber()).equalsIgnoreCase(channelNumber)) {
                return datum;
            }
        }
        return null;
    }

    public void setChannelId(int id) {
        channelId = id;
    }

    /**
     * If no entry matches, currentPosition and channelId stay unchanged.
     */
    public void setCurrentId(String id) {
        for (int i = 0; i < playlist.size(); i++) {
            if (String.valueOf(playlist.get(i).getChannelId()).equalsIgnoreCase(id)) {
                currentPosition = i;
                channelId = playlist.get(i).getChannelId();
                break;
            }
        }
    }

    public void setCurrentIndex(String channelNumber) {
        for (int i = 0; i < playlist.size(); i++) {
            if (String.valueOf(playlist.get(i).getChannelNumber()).equalsIgnoreCase(channelNumber)) {
                currentPosition = i;
                channelId = playlist.get(i).getChannelId();
                break;
            }
        }
    }

    /**
     * Sets the cursor with no bounds check and without updating channelId; a later next or
     * previous starts from this value.
     */
    public void setCurrentIndex( int index) {
        currentPosition = index;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int size() {
        return playlist.size();
    }
}
