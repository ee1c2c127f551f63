/*
 * Byte sequence over a whole array. It validates and caches the array length at construction, then
 * reads bytes either with a bounds check (byteAt) or without one (unsafeByteAt).
 */
package unnamed;

public final class LiteralByteString extends ByteSequence {
    public final int length;

    public LiteralByteString(final byte[] bytes) {
        super(bytes);
        validateLength(bytes.length);
        this.length = bytes.length;
    }

    @Override
    public final byte byteAt(final int index) {
        final int length = this.length;
        // One test covers both bounds: the OR is negative exactly when index < 0 or index >=
        // length. For example, length 4 and index 4 give 4-5 = -1, so the second branch reports
        // "Index > length".
        if (((length - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(Strings.prefixed(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(FragmentTransactions.joinNumbers("Index > length: ", index, length, ", "));
        }
        return bytes[index];
    }

    @Override
    public final byte unsafeByteAt(final int index) {
        // No bounds check, so callers must keep 0 <= index < size().
        return bytes[index];
    }

    @Override
    public final int size() {
        return length;
    }
}
