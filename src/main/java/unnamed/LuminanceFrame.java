/*
 * Wraps a raw luminance byte buffer as RawImageData together with its top and left offsets,
 * rejecting buffers too small for the stated size.
 */
package unnamed;

import android.graphics.Rect;
import com.journeyapps.barcodescanner.RawImageData;

public final class LuminanceFrame {

    public final RawImageData source;
    public Rect cropRect;
    public final int top;
    public final int left;
    public boolean mirrored;

    public LuminanceFrame(byte[] frame, int width, int height, int top, int left) {
        this.source = new RawImageData(frame, width, height);
        this.left = left;
        this.top = top;

        // A 640x480 frame needs at least 307200 bytes; a larger buffer passes.
        if (width * height > frame.length) {
            throw new IllegalArgumentException(
                    "Image data does not match the resolution. " + width + "x" + height + " > " + frame.length);
        }
    }
}
