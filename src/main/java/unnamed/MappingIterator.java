/*
 * Iterator adapter that takes hasNext and remove from a wrapped iterator and passes each element
 * from next through the subclass's transform.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class MappingIterator implements Iterator {
    public final Iterator delegate;

    public MappingIterator(final Iterator iterator) {
        // A null iterator fails here with NullPointerException, not later on first use.
        this.delegate = Objects.requireNonNull(iterator);
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return transform(delegate.next());
    }

    @Override
    public final void remove() {
        // Removes from the underlying source the element last returned by the delegate.
        delegate.remove();
    }

    public abstract Object transform(final Object value);
}
