/*
 * Builds a table from the position in ValueTypes.all() to a small case number.
 */
package unnamed;

/**
 * Switch lookup table indexed by ordinal.
 */
public abstract class EnumSwitchMap {
    public static final int[] ordinalMap;

    static {
        // Indexes 3, 4, 2, 5, 6, 0 and 1 get 1 to 7 in that order. For example, ordinalMap[3] is
        // 1. Any unset index stays 0.
        ordinalMap = new int[ValueTypes.all().length];
        try { ordinalMap[3] = 1; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[4] = 2; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[2] = 3; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[5] = 4; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[6] = 5; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[0] = 6; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[1] = 7; } catch (NoSuchFieldError ignored) {}
    }
}
