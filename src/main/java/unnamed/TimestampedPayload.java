/*
 * Pairs a byte payload with a timestamp and orders instances by timestamp alone.
 */
package unnamed;

public final class TimestampedPayload implements Comparable {

    public final long timestamp;

    public final byte[] payload;

    public TimestampedPayload(long timestamp, byte[] payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public final int compareTo(Object other) {
        TimestampedPayload otherPayload = (TimestampedPayload) other;
        // Long.compare avoids subtraction overflow. The payload is ignored, so entries with equal
        // timestamps compare as 0.
        return Long.compare(this.timestamp, otherPayload.timestamp);
    }
}
