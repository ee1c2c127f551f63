/*
 * Holds one shared WakeLockHolder built from five short field-name strings.
 */
package unnamed;

public abstract class JsonFieldNames {

    public static final WakeLockHolder FIELD_NAMES = WakeLockHolder.of("nm", "p", "s", "hd", "d");

}
