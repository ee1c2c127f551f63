/*
 * Supplies Glide with InputStream rewinders: build casts the given object to InputStream and wraps
 * it in an InputStreamRewinder that shares the byte array pool passed to the constructor.
 */
package unnamed;

import java.io.InputStream;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class InputStreamDataFactory implements DataRewinder.Factory {
    public final ArrayPool byteArrayPool;

    public InputStreamDataFactory(ArrayPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataRewinder build(Object object) {
        return new InputStreamRewinder((InputStream) object, byteArrayPool);
    }
}
