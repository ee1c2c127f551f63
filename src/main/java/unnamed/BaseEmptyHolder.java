/*
 * Abstract holder base that hands null and zero to its parent constructor; DEFAULT_FLAGS is zero.
 */
package unnamed;

public abstract class BaseEmptyHolder extends HolderBase implements HolderContract {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected BaseEmptyHolder() {
        super(null, 0);
    }
}
