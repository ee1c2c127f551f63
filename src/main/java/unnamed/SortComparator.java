/*
 * Bundles many unrelated orderings into one Comparator, selected by type. Each branch casts both
 * arguments to the type it expects, so a comparator must only be used on elements of its branch's
 * type. Some branches build nested SortComparators of type 13 and 14 to pick the best track
 * candidate within a list before comparing lists.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {

    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object left, Object right) {
        // i serves as the result in the integer branch and as the byte index in the array branch,
        // so both rely on it starting at 0.
        int i = 0;
        switch (this.type) {
            // Ascending by the node's sort index. A node without one counts as 0.0, so a missing
            // value sorts before 1.5.
            case 0:
                AccessibilityNode node = (AccessibilityNode) left;
                AccessibilityNode otherNode = (AccessibilityNode) right;
                Object defaultValue = 0.0F;
                AccessibilityKey accessibilityKey = AccessibilityProperties.sortIndex;
                Object value = node.config.values.get(accessibilityKey);
                float floatValue = ((Number) (value == null ? defaultValue : value)).floatValue();
                Object otherValue = otherNode.config.values.get(accessibilityKey);
                return Float.compare(floatValue, ((Number) (otherValue != null ? otherValue : defaultValue)).floatValue());
            case 1:
                // Descending by j: left 5 and right 2 give -3, so 5 comes first.
                return ((androidx.media3.common.b) right).j - ((androidx.media3.common.b) left).j;
            case 2:
                RankedEntry rankedEntry = (RankedEntry) left;
                RankedEntry rankedEntry2 = (RankedEntry) right;
                // Ascending rank, with equal ranks broken by key in natural order.
                int compare = Integer.compare(rankedEntry.rank, rankedEntry2.rank);
                return compare == 0 ? rankedEntry.key.compareTo(rankedEntry2.key) : compare;
            case 3:
                WeightedItem weightedItem = (WeightedItem) left;
                // Arguments are swapped, giving descending weight.
                return Integer.compare(((WeightedItem) right).weight, weightedItem.weight);
            case 4:
                OrderedItem orderedItem = (OrderedItem) left;
                OrderedItem orderedItem2 = (OrderedItem) right;
                return CompareUtil.compare(orderedItem.order, orderedItem2.order);
            case 5:
                File file = (File) left;
                File file2 = (File) right;
                // Newest file first, because the right file's time is compared against the left's.
                return Long.compare(file2.lastModified(), file.lastModified());
            case 6:
                File file3 = (File) left;
                // Reverse name order, again by swapping the arguments.
                return ((File) right).getName().compareTo(file3.getName());
            case 7:
                File file4 = (File) left;
                File file5 = (File) right;
                String name = file4.getName();
                // Only the first prefixLength characters of each name are compared, so names
                // sharing that prefix compare equal. A name shorter than prefixLength makes
                // substring throw.
                int prefixLength = CacheFileNames.prefixLength;
                return name.substring(0, prefixLength).compareTo(file5.getName().substring(0, prefixLength));
            case 8:
                Integer num = (Integer) left;
                Integer num2 = (Integer) right;
                int intValue = num.intValue();
                // -1 sorts before every other value and equals another -1. Other values compare by
                // difference, so 3 against 5 gives -2.
                if (intValue == -1) {
                    if (num2.intValue() != -1) {
                        i = -1;
                    }
                } else if (num2.intValue() == -1) {
                    i = 1;
                } else {
                    i = num.intValue() - num2.intValue();
                }
                return i;
            case 9:
                List list = (List) left;
                List list2 = (List) right;
                // Each list is ranked by its first option, so an empty list throws.
                TrackOption option = (TrackOption) list.get(0);
                TrackOption option2 = (TrackOption) list2.get(0);
                return Integer.compare(option.rank, option2.rank);
            case 10:
                List list3 = (List) left;
                List list4 = (List) right;
                // Lists compare first by their best candidates under type 13, then by size, then
                // by their best candidates under type 14. Collections.max throws on an empty list.
                return CompareChain.fromResult(TrackCandidate.compareByPreference((TrackCandidate) Collections.max(list3, new SortComparator(13)), (TrackCandidate) Collections.max(list4, new SortComparator(13)))).compareInts(list3.size(), list4.size()).compare((TrackCandidate) Collections.max(list3, new SortComparator(14)), (TrackCandidate) Collections.max(list4, new SortComparator(14)), new SortComparator(14)).result();
            case 11:
                // Collections.max here uses the elements' natural ordering, and the two maxima are
                // then compared with compareWith.
                return ((ComparableTrackOption) Collections.max((List) left)).compareWith((ComparableTrackOption) Collections.max((List) right));
            case 12:
                return ((RankedTrackOption) ((List) left).get(0)).compareWith((RankedTrackOption) ((List) right).get(0));
            case 13:
                return TrackCandidate.compareByPreference((TrackCandidate) left, (TrackCandidate) right);
            case 14:
                TrackCandidate candidate = (TrackCandidate) left;
                TrackCandidate candidate2 = (TrackCandidate) right;
                boolean withinLimits = candidate.withinLimits;
                int primary = candidate.primaryMetric;
                // The ordering is picked from the left candidate's flags alone: natural value
                // order when it is within limits and supported, reversed otherwise.
                ValueOrdering ordering = (withinLimits && candidate.supported) ? TrackOrderings.VALUE_ORDER : TrackOrderings.VALUE_ORDER.reversed();
                boolean reversePrimary = candidate.params.reversePrimary;
                CompareChain chain = CompareChains.START;
                // With reversePrimary set, primaryMetric is compared first in reversed order. This
                // comes ahead of secondaryMetric and then primaryMetric under the chosen ordering.
                return (reversePrimary ? chain.compare(Integer.valueOf(primary), Integer.valueOf(candidate2.primaryMetric), TrackOrderings.VALUE_ORDER.reversed()) : chain).compare(candidate.secondaryMetric, candidate2.secondaryMetric, ordering).compare(primary, candidate2.primaryMetric, ordering).result();
            case 15:
                byte[] bArr = (byte[]) left;
                byte[] bArr2 = (byte[]) right;
                // Shorter arrays come first. Equal lengths compare at the first differing byte as
                // signed values, so {1, 2} against {1, -3} gives 2 - (-3) = 5.
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                while (i < bArr.length) {
                    byte b = bArr[i];
                    byte b2 = bArr2[i];
                    if (b != b2) {
                        return b - b2;
                    }
                    i++;
                }
                return 0;
            case 16:
                return ((NamedEntry) left).key.compareTo(((NamedEntry) right).key);
            case 17:
                Link link = (Link) left;
                Link link2 = (Link) right;
                float f = link.end.spec.weight;
                float f2 = link2.end.spec.weight;
                // Ascending by the weight of the link's end spec, with equal weights ordered by
                // order().
                return f == f2 ? CompareUtil.compare(link.order(), link2.order()) : Float.compare(f, f2);
            case 18:
                return ((SortableItemImpl) ((SortableItem) left)).key.compareTo(((SortableItemImpl) ((SortableItem) right)).key);
            case 19:
                ScoredSample sample = (ScoredSample) left;
                ScoredSample sample2 = (ScoredSample) right;
                return sample.index - sample2.index;
            case 20:
                return Float.compare(((ScoredSample) left).score, ((ScoredSample) right).score);
            case 21:
                RankedName rankedName = (RankedName) left;
                RankedName rankedName2 = (RankedName) right;
                // Higher secondaryRank comes first, then name, then detail, both ascending.
                int compare2 = Integer.compare(rankedName2.secondaryRank, rankedName.secondaryRank);
                if (compare2 != 0) {
                    return compare2;
                }
                int compareTo = rankedName.name.compareTo(rankedName2.name);
                return compareTo != 0 ? compareTo : rankedName.detail.compareTo(rankedName2.detail);
            case 22:
                RankedName rankedName3 = (RankedName) left;
                RankedName rankedName4 = (RankedName) right;
                // Higher primaryRank comes first; ties fall to name and then detail, both
                // descending since the arguments are swapped.
                int compare3 = Integer.compare(rankedName4.primaryRank, rankedName3.primaryRank);
                if (compare3 != 0) {
                    return compare3;
                }
                int compareTo2 = rankedName4.name.compareTo(rankedName3.name);
                return compareTo2 != 0 ? compareTo2 : rankedName4.detail.compareTo(rankedName3.detail);
            case 23:
                return Integer.compare(((PositionedItem) left).position.index, ((PositionedItem) right).position.index);
            default:
                TimedEntry timedEntry = (TimedEntry) left;
                TimedEntry timedEntry2 = (TimedEntry) right;
                long j = timedEntry.timestamp;
                long j2 = timedEntry2.timestamp;
                // Ascending timestamp by direct comparison, matching Long.compare without a
                // subtraction that could overflow for longs.
                return j < j2 ? -1 : j == j2 ? 0 : 1;
        }
    }
}
