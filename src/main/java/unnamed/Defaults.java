/*
 * Holds one shared DefaultValue, built with 0 at class load.
 */
package unnamed;

public abstract class Defaults {
    public static final DefaultValue emptyInstance;

    static {
        emptyInstance = new DefaultValue(0);
    }
}
