/*
 * Serves media bytes from an in-memory ByteBuffer. The size is the buffer's limit, each read moves
 * the buffer's position to the requested offset and copies from there, and close releases nothing.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        byteBuffer.position((int) position);
        // Reads stop at the limit: with limit 100, position 90 and size 32, ten bytes are copied
        // and 10 is returned, while position 100 or more returns -1.
        int length = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(buffer, offset, length);
        return length;
    }
}
