/*
 * Text container that acts as a reference of type "tref" and returns the element held in its
 * public target field.
 */
package unnamed;

public final class TrefReference extends TextContainer implements ReferenceInterface {

    public TextElement target;
    public String     name;

    @Override
    public final TextElement getTarget() {
        return target;
    }

    @Override
    public final String getType() {
        return "tref";
    }
}
