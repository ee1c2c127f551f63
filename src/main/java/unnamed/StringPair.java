/*
 * Immutable name and value pair; a null value throws NullPointerException, while a null name is
 * kept.
 */
package unnamed;

public final class StringPair {
    public final String name;
    public final String value;

    public StringPair(String str, String str2) {
        if (str2 != null) {
            name = str;
            value = str2;
            return;
        }
        throw new NullPointerException();
    }
}
