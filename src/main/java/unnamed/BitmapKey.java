/*
 * Key made of a size and a bitmap config, handed back to its KeyCache pool by recycle so instances
 * can be reused.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapKey implements PooledKey {
    public final KeyCache pool;
    public int size;
    public Bitmap.Config config;

    public BitmapKey(KeyCache pool) {
        this.pool = pool;
    }

    @Override
    public final void recycle() {
        this.pool.put(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapKey) {
            BitmapKey bitmapKey = (BitmapKey) obj;
            if (this.size == bitmapKey.size && Equality.areEqual(this.config, bitmapKey.config)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // The hash is size * 31 plus the config hash, with a null config counting as 0: size 4 and
        // no config gives 124, and equal keys always hash alike.
        int i = this.size * 31;
        Bitmap.Config config = this.config;
        if (config != null) {
            hashCode = config.hashCode();
        } else {
            hashCode = 0;
        }
        return i + hashCode;
    }

    @Override
    public final String toString() {
        return BitmapDescriptions.describe(this.size, this.config);
    }
}
