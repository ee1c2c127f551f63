/*
 * Decodes unsigned big-endian integers of up to eight bytes from a DataSource, using an eight-byte
 * scratch array for each read.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ByteReader {
    public final Buffer buffer;
    public final byte[] scratch = new byte[8];
    public final ArrayDeque pending = new ArrayDeque<>();
    public SubscriptionCheckTask currentChunk;
    public int position;
    public int remaining;
    public long cachedValue;

    public ByteReader() {
        this.buffer = new Buffer();
    }

    public final long readBigEndianLong(DataSource source, int byteCount) {
        byte[] buffer = this.scratch;
        source.readFully(buffer, 0, byteCount);
        long value = 0L;
        for (int i = 0; i < byteCount; ++i) {
            // Each byte shifts the total left by eight bits, so the first byte ends up most
            // significant. For example, bytes 0x01, 0x02 give 0x0102 = 258.
            value = value << 8 | (long) (buffer[i] & 0xFF);
        }
        return value;
    }
}
