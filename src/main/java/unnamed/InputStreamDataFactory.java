package unnamed;

import java.io.InputStream;

/**
 * Builds stream rewinders for InputStream data using the given byte array pool.
 */
public final class InputStreamDataFactory implements RewinderFactory {
    public final ProcessingConfig byteArrayPool;

    public InputStreamDataFactory(ProcessingConfig byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Rewinder build(Object object) {
        // The object must be an InputStream; anything else throws ClassCastException.
        return new StreamRewinder((InputStream) object, byteArrayPool);
    }
}
