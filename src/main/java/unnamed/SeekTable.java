/*
 * Seek map over parallel arrays of byte positions and times in microseconds. getSeekPoints
 * binary-searches times for the last entry at or before the target and pairs it with the next
 * entry. Times must be ascending for that search.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class SeekTable implements SeekMap {
    public final LongArray positions;
    public final LongArray times;
    public long durationUs;

    public SeekTable(long durationUs, long[] positions, long[] times) {
        Assertions.checkArgument(positions.length == times.length);
        int length = times.length;
        LongArray positionList;
        LongArray timeList;
        // Prepends a (0, 0) entry when the first time is after 0. Example: times {500, 1000} and
        // positions {40, 80} become {0, 500, 1000} and {0, 40, 80}.
        if (length > 0 && times[0] > 0L) {
            int capacity = length + 1;
            positionList = new LongArray(capacity);
            timeList = new LongArray(capacity);
            positionList.add(0L);
            timeList.add(0L);
        } else {
            positionList = new LongArray(length);
            timeList = new LongArray(length);
        }

        this.positions = positionList;
        this.times = timeList;
        positionList.addAll(positions);
        timeList.addAll(times);
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return this.times.size() > 0;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        LongArray times = this.times;
        if (times.size() == 0) {
            SeekPoint start = SeekPoint.START;
            return new SeekMap.SeekPoints(start, start);
        } else {
            // Floor search, clamped to index 0. With the times above, 700 gives points 500/40 and
            // 1000/80; exactly 500, or any time past 1000, gives a single point.
            int index = Util.binarySearchFloor(times, timeUs, true, true);
            LongArray positions = this.positions;
            long foundTimeUs = times.get(index);
            SeekPoint first = new SeekPoint(foundTimeUs, positions.get(index));
            if (foundTimeUs != timeUs && index != times.size() - 1) {
                int next = index + 1;
                SeekPoint second = new SeekPoint(times.get(next), positions.get(next));
                return new SeekMap.SeekPoints(first, second);
            } else {
                return new SeekMap.SeekPoints(first, first);
            }
        }
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
