/*
 * Lookup table sized to the number of ValueTypes constants, mapping indexes 0 to 6 to the numbers
 * 6, 7, 3, 1, 2, 4 and 5. Each store is wrapped so that a NoSuchFieldError leaves that slot at
 * zero, and any index never assigned also reads zero.
 */
package unnamed;

public abstract class ModeOrdinalMap {
    public static final int[] ORDINAL_MAP = new int[ValueTypes.values().length];

    static {
        try {
            ORDINAL_MAP[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
