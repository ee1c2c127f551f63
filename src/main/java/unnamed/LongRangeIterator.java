package unnamed;

/**
 * Iterates position over [start, end] inclusive. It starts one before start, so the first next()
 * lands on start.
 */
public abstract class LongRangeIterator implements RangeIterator {
    public final long start;
    public final long end;
    public long position;

    public LongRangeIterator(long start, long end) {
        this.start = start;
        this.end = end;
        // If start is Long.MIN_VALUE, this wraps around to Long.MAX_VALUE.
        this.position = start - 1L;
    }

    // Reports when the cursor is outside [start, end]
    public final void checkPosition() {
        long position = this.position;
        if (position >= start && position <= end) {
            return;
        }
        Assertions.outOfRange();
    }

    @Override
    public final boolean next() {
        // Advances first, then reports whether the new position is still within end. Once past
        // end, position keeps growing on each call, but it stops at Long.MAX_VALUE instead of
        // wrapping around.
        if (position == Long.MAX_VALUE && start != Long.MIN_VALUE) {
            return false;
        }
        return !((position += 1L) > end);
    }
}
