/*
 * Sample output that consumes everything it is given and keeps none of it. Parsed data is skipped,
 * and sample bytes read from the input land in a reused scratch buffer. Format, metadata and
 * duration calls do nothing. readData delegates to readSample, so both share the same end-of-input
 * handling.
 */
package unnamed;

import java.io.EOFException;

public final class BufferedExtractorOutput implements SampleOutput {
    public final byte[] buffer = new byte[4096];

    @Override
    public void appendData(int length, ParsableBytes data) {
        SampleOutputs.appendData(this, data, length);
    }

    @Override
    public void appendData(ParsableBytes data, int length, int part) {
        data.skipBytes(length);
    }

    @Override
    public void format(androidx.media3.common.b format) {
    }

    @Override
    public int readData(ByteInput input, int length, boolean allowEnd) {
        return readSample(input, length, allowEnd);
    }

    // Reads into a scratch buffer and discards the bytes
    @Override
    public int readSample(ByteInput input, int length, boolean allowEnd) {
        try {
            byte[] buffer = this.buffer;
            // Each call reads at most 4096 bytes. For a length of 10000, at most 4096 bytes are
            // consumed, and the returned count tells the caller how many.
            int min = Math.min(buffer.length, length);
            int read = input.read(buffer, 0, min);
            // -1 marks end of input. It is passed back when allowEnd is set; otherwise an
            // EOFException is raised through sneakyThrow.
            if (read == -1) {
                if (allowEnd) {
                    return -1;
                }
                throw new EOFException();
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void sampleMetadata(long time, int flags, int size, int offset, SampleEncryption encryption) {
    }

    @Override
    public void setDuration(long duration) {
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
