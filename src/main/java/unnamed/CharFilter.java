/*
 * Base for character predicates, with a factory that picks a filter class by the length of the
 * source string: NoneCharFilter.f for empty, SingleCharFilter for one char, CharPairFilter for
 * two, CompoundCharFilter for more. Subclasses implement matches.
 */
package unnamed;

public abstract class CharFilter implements ItemPredicate {


    /**
     * Returns the six-character unicode escape of the character, with upper-case hex digits.
     */
    public static String toUnicodeEscape(char c) {
        char[] out = new char[6];
        out[0] = '\\';
        out[1] = 'u';
        out[2] = '\0';
        out[3] = '\0';
        out[4] = '\0';
        out[5] = '\0';
        for (int iterator = 0; iterator < 4; iterator++) {
            out[5 - iterator] = "0123456789ABCDEF".charAt(c & 0xF);
            c >>= 4;
        }
        return String.copyValueOf(out);
    }
    public static CharFilter fromString(String source) {
        // A null source throws NullPointerException from length().
        switch (source.length()) {
            case 0:
                return NoneCharFilter.f;
            case 1:
                return new SingleCharFilter(source.charAt(0), 0);
            case 2:
                return new CharPairFilter(source.charAt(0), source.charAt(1));
            default:
                return new CompoundCharFilter(source);
        }
    }

    public CharFilter copy() {
        // Builds a CompoundCharFilter from this filter, whatever its subclass.
        return new CompoundCharFilter(this);
    }

    /** Determines a true or false value for the given character. */
    public abstract boolean matches(char chara);
}
