/*
 * Term that pairs a name with a value term; toString gives the name, one space, then the value's
 * own text, such as "x" followed by it.
 */
package unnamed;

public final class NamedValue extends Term {
    public final String name;
    public final Term value;

    public NamedValue(String name, Term value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append(this.name).append(' ');
        builder.append(this.value);
        return builder.toString();
    }
}
