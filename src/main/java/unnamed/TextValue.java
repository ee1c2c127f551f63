/*
 * Immutable holder of one string, set once in the constructor.
 */
package unnamed;

public final class TextValue {

    public final String text;

    public TextValue(String content) {
        this.text = content;
    }

}
