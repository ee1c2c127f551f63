/*
 * Fills a static int array, indexed by position in ValueTypes.getAll(), with case labels 1 to 7
 * for seven fixed positions; every other slot stays 0. The class initializer requires getAll() to
 * return at least seven entries, because only NoSuchFieldError is caught.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] switchMap;

    static {
        int[] iArr = new int[ValueTypes.getAll().length];
        switchMap = iArr;
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
