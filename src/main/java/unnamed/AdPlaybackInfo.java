/*
 * Holds per-ad-group arrays of state, media item, duration, id and group object, plus two counts,
 * and builds uris from the media items when constructed. findNextAdGroupIndex walks the states
 * array for the next group whose state is 0 or 1. equals and hashCode work on array contents
 * rather than array identity, so two instances built from equal arrays compare equal.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class AdPlaybackInfo {
    public final int adGroupCount;
    public final int removedGroupCount;
    public final Uri[] uris;
    public final long[] durationsUs;
    public final int[] states;
    public final String[] adGroupIds;
    public final MediaItemConfig[] mediaItems;
    public final AdGroup[] adGroups;

    /**
     * {@code states}, {@code adMediaItems} and {@code adGroups} must have the same length.
     */
    public AdPlaybackInfo(
            int adGroupCount,
            int removedGroupCount,
            int[] states,
            MediaItemConfig[] adMediaItems,
            long[] adDurationsUs,
            String[] adGroupIds,
            AdGroup[] adGroups
    ) {
        // Only states, media items and groups are checked against each other; the durations and
        // ids arrays may have any length.
        Preconditions.checkArgument(states.length == adMediaItems.length);
        Preconditions.checkArgument(states.length == adGroups.length);
        this.adGroupCount = adGroupCount;
        this.removedGroupCount = removedGroupCount;
        this.states = states;
        this.mediaItems = adMediaItems;
        this.durationsUs = adDurationsUs;
        this.uris = new Uri[mediaItems.length];
        for (int i = 0; i < uris.length; i++) {
            // A null media item leaves a null uri at that index, while a non-null item whose
            // localConfiguration is null throws NullPointerException here.
            uris[i] = mediaItems[i] == null ? null : (mediaItems[i].localConfiguration).uri;
        }
        this.adGroupIds = adGroupIds;
        this.adGroups = adGroups;
    }

    /**
     * Returns the index of the next group after {@code fromAdGroupIndex} whose state is 0 or 1.
     * If there is none, returns the number of groups in this instance.
     */
    public int findNextAdGroupIndex(int fromAdGroupIndex) {
        // Example: with states {2,0,3,1}, a start of 0 returns 1, a start of 1 returns 3, and a
        // start of 3 returns 4. A start of -1 begins the scan at index 0.
        for (int i = fromAdGroupIndex + 1; i < states.length; i++) {
            if (states[i] == 0 || states[i] == 1) {
                return i;
            }
        }
        return states.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AdPlaybackInfo other = (AdPlaybackInfo) obj;
        // uris is not compared, since the constructor builds it from mediaItems.
        return adGroupCount == other.adGroupCount
                && removedGroupCount == other.removedGroupCount
                && Arrays.equals(mediaItems, other.mediaItems)
                && Arrays.equals(states, other.states)
                && Arrays.equals(durationsUs, other.durationsUs)
                && Arrays.equals(adGroupIds, other.adGroupIds)
                && Arrays.equals(adGroups, other.adGroups);
    }

    @Override
    public int hashCode() {
        // 961 is 31 squared and 29791 is 31 cubed, so each field is weighted by a power of 31;
        // uris is left out, as in equals.
        int result = (adGroupCount * 31 + removedGroupCount) * 961;
        result = (Arrays.hashCode(mediaItems) + result) * 31;
        result = (Arrays.hashCode(states) + result) * 31;
        result = ((Arrays.hashCode(durationsUs) + result) * 29791 + Arrays.hashCode(adGroupIds)) * 31;
        return (Arrays.hashCode(adGroups) + result) * 31;
    }

    static {
        // Runs once when the class is loaded, and the return values are discarded.
        StringUtils.fieldKeys(0, 1, 2, 3, 4);
        StringUtils.fieldKeys(5, 6, 7, 8, 9);
        AppConstants.fieldKey(10);
        AppConstants.fieldKey(11);
    }
}
