/*
 * Presents an ObjectVector as a java.util.List, forwarding changes to the vector and reading its
 * content array and size directly for lookups. Index-taking reads and writes first pass through
 * VectorIndexChecks against this view. Iterators and sub-lists are given this view rather than the
 * vector itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ArrayListView implements List, MappedCollectionMarker {
    public final ObjectVector backing;

    public ArrayListView(ObjectVector backing) {
        this.backing = backing;
    }

    @Override
    public final boolean add(Object element) {
        this.backing.add(element);
        return true;
    }

    @Override
    public final boolean addAll(Collection elements) {
        // Appending is done as an insertion at the vector's current size.
        return this.backing.addAll(this.backing.size, elements);
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.backing.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // An empty argument returns true without checking anything.
        for (Object element : elements) {
            if (!this.backing.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        VectorIndexChecks.checkIndex(index, this);
        // Reads the array slot directly once the index has been checked against this view.
        return this.backing.content[index];
    }

    @Override
    public final int indexOf(Object element) {
        ObjectVector vector = this.backing;
        Object[] content = vector.content;
        int size = vector.size;

        for(int index = 0; index < size; ++index) {
            if (ObjectEquality.areEqual(element, content[index])) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return new VectorListIterator(0, this);
    }

    @Override
    public final int lastIndexOf(Object element) {
        // Scans backwards from the last element. The break at index 0 stops the loop instead of
        // decrementing to -1. An empty vector starts at -1 and returns -1 at once.
        int index = this.backing.size - 1;
        Object[] content = this.backing.content;
        if (0 <= index) {
            while(true) {
                if (ObjectEquality.areEqual(element, content[index])) {
                    return index;
                }

                if (index == 0) {
                    break;
                }

                --index;
            }
        }

        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new VectorListIterator(0, this);
    }

    @Override
    public final Object remove(int index) {
        VectorIndexChecks.checkIndex(index, this);
        return this.backing.removeAt(index);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // An empty argument returns false without touching the vector.
        if (!collection.isEmpty()) {
            int sizeBefore = this.backing.size;
            Iterator iterator = collection.iterator();

            while(iterator.hasNext()) {
                // Each call removes a single matching element, so it repeats until none remain.
                Object element = iterator.next();
                while (this.backing.remove(element)) {
                }
            }

            // Reports true only if the vector actually shrank, so a collection of absent elements
            // gives false.
            if (sizeBefore != this.backing.size) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ObjectVector vector = this.backing;
        int sizeBefore = vector.size;

        // Walks from the end so that removeAt's shifting only moves elements already visited. With
        // [a, b, c] and {a}, index 2 drops c, index 1 drops b, and a stays. Walking forward would
        // skip the element shifted into a just-emptied slot.
        for(int index = sizeBefore - 1; -1 < index; --index) {
            if (!collection.contains(vector.content[index])) {
                vector.removeAt(index);
            }
        }

        if (sizeBefore != this.backing.size) {
            return true;
        }
        return false;
    }

    @Override
    public final Object set(int index, Object element) {
        VectorIndexChecks.checkIndex(index, this);
        // Writes straight into the backing array, so the size is unchanged and the old value is
        // returned.
        Object[] content = this.backing.content;
        Object previous = content[index];
        content[index] = element;
        return previous;
    }

    @Override
    public final int size() {
        return this.backing.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        VectorIndexChecks.checkRange(fromIndex, toIndex, this);
        return new VectorSubList(fromIndex, toIndex, this);
    }

    @Override
    public final Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CollectionArrays.toArray(this, array);
    }

    /**
     * No index check is done here; the position goes straight to the vector's insert.
     */
    @Override
    public final void add(int index, Object element) {
        this.backing.insert(index, element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new VectorListIterator(index, this);
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        return this.backing.addAll(index, elements);
    }

    @Override
    public final boolean remove(Object element) {
        return this.backing.remove(element);
    }
}
