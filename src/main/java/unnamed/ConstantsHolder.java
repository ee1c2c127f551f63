/*
 * Creates one BoundedCache with argument 26 at class load and shares it as sharedCache.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final BoundedCache sharedCache;

    static {
        BoundedCache cache = new BoundedCache(26);
        sharedCache = cache;
    }
}
