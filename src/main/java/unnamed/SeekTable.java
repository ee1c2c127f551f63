package unnamed;

/**
 * Seek points from paired arrays of byte positions and times.
 */
public final class SeekTable implements SeekMap {
    public final LongList positions;
    public final LongList times;
    public long durationUs;

    public SeekTable(long durationUs, long[] positions, long[] times) {
        // Positions and times must be the same length.
        Preconditions2.checkArgument(positions.length == times.length);
        int length = times.length;
        LongList positionList;
        LongList timeList;
        // If the first time is after 0, a (0, 0) entry is added first so early seeks have a floor.
        // For example, times [500, 1000] become [0, 500, 1000].
        if (length > 0 && times[0] > 0L) {
            int capacity = length + 1;
            positionList = new LongList(capacity);
            timeList = new LongList(capacity);
            positionList.add(0L);
            timeList.add(0L);
        } else {
            positionList = new LongList(length);
            timeList = new LongList(length);
        }

        this.positions = positionList;
        this.times = timeList;
        positionList.addAll(positions);
        timeList.addAll(times);
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return this.times.size > 0;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        LongList times = this.times;
        // An empty table seeks only to the start.
        if (times.size == 0) {
            SeekPoint start = SeekPoint.START;
            return new SeekPoints(start, start);
        } else {
            int index = AppConstants.floorIndex(times, timeUs);
            LongList positions = this.positions;
            long foundTimeUs = times.get(index);
            SeekPoint first = new SeekPoint(foundTimeUs, positions.get(index));
            // An exact match or the last entry gives a single point. Otherwise the floor and the
            // next entry are returned.
            if (foundTimeUs != timeUs && index != times.size - 1) {
                int next = index + 1;
                SeekPoint second = new SeekPoint(times.get(next), positions.get(next));
                return new SeekPoints(first, second);
            } else {
                return new SeekPoints(first, first);
            }
        }
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
