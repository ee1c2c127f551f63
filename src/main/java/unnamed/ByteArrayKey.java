/*
 * Value key over a byte array plus a version and an offset/length pair. Equality and hashing both
 * use all four fields, and they compare the payload by content rather than by reference.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
    public final int version;
    public final byte[] payload;
    public final int offset;
    public final int length;

    public ByteArrayKey(final int version,
                        final byte[] payload,
                        final int offset,
                        final int length) {
        this.version = version;
        this.payload = payload;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Needs the exact class, so an instance of any subclass never equals a ByteArrayKey.
        if (other == null || other.getClass() != ByteArrayKey.class) {
            return false;
        }
        final ByteArrayKey that = (ByteArrayKey) other;
        // Arrays.equals compares the whole payload arrays, not only the offset..length window, and
        // two null payloads count as equal.
        return this.version == that.version &&
                this.offset == that.offset &&
                this.length == that.length &&
                Arrays.equals(this.payload, that.payload);
    }

    @Override
    public int hashCode() {
        int result = version;
        // Hashes the payload by content, to match equals. The constructor stores the array
        // reference as given, so changing its bytes after the key is hashed changes the hash.
        result = 31 * result + Arrays.hashCode(payload);
        result = 31 * result + offset;
        result = 31 * result + length;
        return result;
    }
}
