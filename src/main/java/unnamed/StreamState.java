/*
 * Keeps mutable per-stream state on a log backend: two byte readers, closed and ready flags, a
 * count and an index.
 */
package unnamed;

public final class StreamState extends BaseLogBackend {
    public final ByteReader primaryQueue = new ByteReader(ByteSequences.START_CODE);
    public final ByteReader secondaryQueue = new ByteReader(4);
    public boolean closed;
    public int count;
    public boolean ready;
    public int index;

    public StreamState(final OutputTarget output) {
        super(output, 6);
    }
}
