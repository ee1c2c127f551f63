/*
 * Iterator over exactly one value. hasNext is true until next returns the value; after that, next
 * calls Assertions.noSuchElement and returns null if that call returns.
 */
package unnamed;

public final class SingleElementIterator extends IteratorBase {
    public boolean consumed;
    public final Object value;

    public SingleElementIterator(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            Assertions.noSuchElement();
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
