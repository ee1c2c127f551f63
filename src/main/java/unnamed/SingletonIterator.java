/*
 * Iterator over one value, which may be null. Once that value is returned, hasNext is false and
 * next calls Assertions.throwNoSuchElement.
 */
package unnamed;

public final class SingletonIterator extends BaseIterator {
    public boolean consumed;
    public final Object value;

    public SingletonIterator(Object obj) {
        super(3);
        value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            Assertions.throwNoSuchElement();
            return null;
        }

        consumed = true;
        return value;
    }
}
