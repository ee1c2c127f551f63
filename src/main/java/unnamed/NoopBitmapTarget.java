/*
 * Bitmap target that passes n to ProtoDefaults and ignores every loaded bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoopBitmapTarget extends ProtoDefaults {

    public NoopBitmapTarget(final int n) {
        super(n);
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
    }
}
