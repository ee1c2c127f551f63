/*
 * Declares the operations a codec wrapper exposes: querying buffers and output format, queueing
 * plain or secure input, dequeuing and releasing output, and start and flush. The interface itself
 * enforces no call order.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface CodecAdapter {
    int getBufferCount();

    /**
     * The buffer and format getters return Object, so callers must cast to whatever type the
     * implementation supplies.
     */
    Object getInputBuffers();

    Object getOutputBuffers();

    Object getOutputFormat();

    void setOutputSurface(int useMappedBuffers, int useOutputBuffers);

    void setPresentationTimes(int useMappedBuffers, long useOutputBuffers, long inputFlags);

    void setVideoScalingMode(int useOutputBuffers, int useOutputBuffersAsync);

    void start();

    boolean requiresSecureDecoder();

    void setOutputBufferIndex(int useOutputBuffers);

    int getOutputBufferSize(int index, int inputFlags);
    void queueInputBuffer(int index, ByteBuffer inputFlags);

    void queueSecureInputBuffer(int index, ByteBuffer inputFlags);

    void queueInputBufferWithFlags(int index, int offset, int size, int presentationTimeUs, int inputFlags);
    int dequeueOutputBufferIndex(int index, int offset, int size);
    void releaseOutputBuffer(int index);

    void releaseBuffer(int index);
    void flush();
}
