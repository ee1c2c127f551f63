/*
 * Per-frame callback bound to one codec output buffer. It either hands the buffer to the renderer
 * with a release time or discards it and records one dropped buffer.
 */
package unnamed;

import android.os.Trace;

public final class VideoFrameRelease implements FrameReleaseCallback {
    public final CodecAdapter codec;
    public final int bufferIndex;
    public final VideoRenderer renderer;

    public VideoFrameRelease(VideoRenderer renderer, CodecAdapter codec, int bufferIndex, long releaseTimeNs) {
        this.renderer = renderer;
        this.codec = codec;
        this.bufferIndex = bufferIndex;
    }

    @Override
    public final void renderOutputBuffer(long releaseTime) {
        this.renderer.releaseOutputBuffer(this.codec, this.bufferIndex, releaseTime);
    }

    @Override
    public final void dropBuffer() {
        // The trace section wraps only the discard, so it appears as dropVideoBuffer in system
        // traces.
        Trace.beginSection("dropVideoBuffer");
        this.codec.discardOutputBuffer(this.bufferIndex);
        Trace.endSection();
        this.renderer.recordDroppedBuffers(0, 1);
    }
}
