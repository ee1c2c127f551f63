/*
 * Holds one shared WakeLockHolder, built once from three string keys.
 */
package unnamed;

public abstract class PropertyKeys {
    public static final WakeLockHolder
            KEYS = WakeLockHolder.of(
            new String[]{"nm", "r", "hd"}
    );
}
