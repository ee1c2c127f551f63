/*
 * Index value type with a shared NONE instance holding -1.
 */
package unnamed;

public final class InvalidIndex extends IndexValue {
    public static final InvalidIndex NONE = new InvalidIndex(-1);

    public InvalidIndex(int value) {
        super(value);
    }
}
