/*
 * Abstract list base whose read operations rest on indexOf and listIterator, and whose changing
 * operations are declared to return an ImmutableList. contains reduces to indexOf, and containsAll
 * checks each element through contains. iterator and listIterator both start at index 0. subList
 * wraps this list and the bounds in a u02. plusAll takes a builder from builder(), adds the
 * collection to it and returns what c() builds.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableList extends c1 {

    @Override
    public final boolean contains(final Object element) {
        return this.indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(final Collection elements) {
        final Iterable iterable = elements;
        // An empty argument returns true without any lookup; a null argument throws
        // NullPointerException when the loop starts.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (final Object element : iterable) {
            if (!this.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final List subList(final int i, final int j) {
        return new u02(this, i, j);
    }

    public ImmutableList plusAll(Collection collection) {
        final rd3 builder = this.builder();
        builder.addAll(collection);
        final ImmutableList result = builder.c();
        return result;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    public abstract ImmutableList insertAt(final int index, final Object element);

    public abstract ImmutableList append(final Object element);

    public abstract rd3 builder();

    public abstract ImmutableList appendAll(final v1 elements);

    public abstract ImmutableList removeAt(final int index);

    public abstract ImmutableList setAt(final int index, final Object element);

    public ImmutableList() {
        super(0);
    }
}
