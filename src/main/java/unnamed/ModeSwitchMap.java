/*
 * Maps ValueTypes ordinals to switch case numbers 1 to 7; ordinals not listed keep 0. For example,
 * ordinal 3 gives case 1 and ordinal 0 gives case 6.
 */
package unnamed;

public abstract class ModeSwitchMap {

    public static final int[] ordinalMap = new int[ValueTypes.values().length];

    static {
        try { ordinalMap[3] = 1; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[4] = 2; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[2] = 3; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[5] = 4; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[6] = 5; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[0] = 6; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[1] = 7; } catch (NoSuchFieldError ignored) {}
    }
}
