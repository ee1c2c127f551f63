/*
 * Immutable flags plus start and end times; the constructor takes flags first, then start, then
 * end.
 */
package unnamed;

public final class TimeRange {
    public final long startTimeUs;

    public final int flags;

    public final long endTimeUs;

    public TimeRange(int flags, long start, long end) {
        this.startTimeUs = start;
        this.flags = flags;
        this.endTimeUs = end;
    }
}
