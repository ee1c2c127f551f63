/*
 * Shared constant int arrays, two of them in pairs, and one empty array.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] ATTRS_A = {2130969835, 2130969999};
    public static final int[] ATTRS_B = {2130968990, 2130969834};
    public static final int[] EMPTY = new int[0];
}
