/*
 * Maps ValueTypes ordinals to switch case numbers 1 to 7, as an independent copy of the same
 * table; unlisted ordinals stay 0, and ordinal 2 gives case 3.
 */
package unnamed;

public abstract class StateSwitchMap {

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
