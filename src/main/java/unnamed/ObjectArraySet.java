/*
 * A set backed by two parallel arrays: hashes[i] holds the hash code of values[i] (0 for null),
 * and only the first size slots are live. Lookups go through ArraySetSearch.indexOf, which returns
 * either a slot or, when negative, the bitwise complement of the insertion point. add and removeAt
 * then shift the tail with ArrayCopy to open or close that slot, growing or shrinking the arrays
 * as they go. Each mutator compares size before and after copying and passes a mismatch to
 * ErrorLogger.concurrentModification.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ObjectArraySet implements Collection, Set, CollectionMarker, MutableSetMarker {
    public int[] hashes;
    public Object[] values;
    public int size;

    /**
     * A capacity of zero or less keeps the shared empty arrays, so the first add allocates
     * storage.
     */
    public ObjectArraySet(int capacity) {
        this.hashes = SearchUtils.EMPTY_INTS;
        this.values = SearchUtils.EMPTY_OBJECTS;
        if (capacity > 0) {
            this.hashes = new int[capacity];
            this.values = new Object[capacity];
        }
    }

    /**
     * Removes the slot at index and returns its value. Removing the only remaining element calls
     * clear, which resets both arrays to the shared empty ones.
     */
    public final Object removeAt(int index) {
        int oldSize = this.size;
        Object old = this.values[index];
        if (oldSize <= 1) {
            clear();
            return old;
        }

        int nextSize = oldSize - 1;
        // Shrinks when capacity exceeds 8 and fewer than a third of the slots are used. The new
        // capacity is 1.5 times oldSize, or 8 for small sets. Example: capacity 30 with size 9
        // gives 9 < 10, so n = 9 + 4 = 13.
        if (this.hashes.length > 8 && oldSize < this.hashes.length / 3) {
            int n = oldSize > 8 ? oldSize + (oldSize >> 1) : 8;
            int[] ohashes = this.hashes;
            Object[] ovalues = this.values;
            this.hashes = new int[n];
            this.values = new Object[n];
            // Copies the slots before index unchanged into the new arrays.
            if (index > 0) {
                ArrayCopy.copyIntsDefault(0, index, 6, ohashes, this.hashes);
                ArrayCopy.copyObjectsDefault(0, index, 6, ovalues, this.values);
            }

            if (index < nextSize) {
                // Moves slots index+1 to oldSize-1 one position left, so the removed slot is
                // overwritten.
                ArrayCopy.copyInts(index, index + 1, oldSize, ohashes, this.hashes);
                ArrayCopy.copyObjects(index, index + 1, oldSize, ovalues, this.values);
            }
        } else {
            if (index < nextSize) {
                ArrayCopy.copyInts(index, index + 1, oldSize, this.hashes, this.hashes);
                ArrayCopy.copyObjects(index, index + 1, oldSize, this.values, this.values);
            }

            // Nulls the vacated last value slot so the array keeps no stale reference; the
            // leftover hash there lies beyond size and is ignored.
            this.values[nextSize] = null;
        }

        // size must still equal its value on entry; if the set changed during the copy, the
        // mismatch is reported and null is returned.
        if (oldSize == this.size) {
            this.size = nextSize;
            return old;
        }

        ErrorLogger.concurrentModification();
        return null;
    }

    /**
     * A null element uses hash 0. A non-negative search result means the element is already
     * present, so nothing changes and false is returned.
     */
    public final boolean add(Object element) {
        int hash;
        int index;
        if (element == null) {
            hash = 0;
            index = ArraySetSearch.indexOf(this, (Object)null, 0);
        } else {
            hash = element.hashCode();
            index = ArraySetSearch.indexOf(this, element, hash);
        }

        if (index >= 0) {
            return false;
        } else {
            // The ~ operator recovers the insertion point from the negative search result; for
            // example, -3 becomes 2.
            index = ~index;
            int oldSize = this.size;
            int[] ohashes;
            Object[] ovalues;
            if (oldSize >= this.hashes.length) {
                // Full arrays grow like this: size 0 to 3 grows to 4, size 4 to 7 grows to 8, and
                // from 8 on by half again (8 to 12, 12 to 18).
                int n = oldSize >= 8 ? oldSize + (oldSize >> 1) : (oldSize >= 4 ? 8 : 4);
                ohashes = this.hashes;
                ovalues = this.values;
                this.hashes = new int[n];
                this.values = new Object[n];
                if (oldSize != this.size) {
                    ErrorLogger.concurrentModification();
                    return false;
                }

                if (this.hashes.length != 0) {
                    ArrayCopy.copyIntsDefault(0, ohashes.length, 6, ohashes, this.hashes);
                    ArrayCopy.copyObjectsDefault(0, ovalues.length, 6, ovalues, this.values);
                }
            }

            // Shifts slots index to oldSize-1 one position right to open the insertion slot.
            if (index < oldSize) {
                int[] hashArray = this.hashes;
                ArrayCopy.copyInts(index + 1, index, oldSize, hashArray, hashArray);
                Object[] valueArray = this.values;
                ArrayCopy.copyObjects(index + 1, index, oldSize, valueArray, valueArray);
            }

            if (oldSize == this.size && index < this.hashes.length) {
                this.hashes[index] = hash;
                this.values[index] = element;
                ++this.size;
                return true;
            } else {
                ErrorLogger.concurrentModification();
                return false;
            }
        }
    }

    /**
     * Pre-sizes to exactly the current size plus the incoming count, so the add loop does not grow
     * step by step; duplicates make this an over-estimate. Returns true if at least one add
     * inserted an element.
     */
    public final boolean addAll(Collection elements) {
        int osize = this.size;
        int min = elements.size() + osize;
        int s = this.size;
        int[] ohash = this.hashes;
        if (this.hashes.length < min) {
            Object[] ovals = this.values;
            this.hashes = new int[min];
            this.values = new Object[min];
            if (s > 0) {
                ArrayCopy.copyIntsDefault(0, s, 6, ohash, this.hashes);
                ArrayCopy.copyObjectsDefault(0, this.size, 6, ovals, this.values);
            }
        }

        if (this.size == s) {
            Iterator iterator = elements.iterator();

            boolean changed;
            for(changed = false; iterator.hasNext(); changed |= this.add(iterator.next())) {
            }

            return changed;
        } else {
            ErrorLogger.concurrentModification();
            return false;
        }
    }

    /**
     * Only a non-empty set releases its arrays, so clearing an already empty set keeps its current
     * capacity.
     */
    public final void clear() {
        if (this.size != 0) {
            this.hashes = SearchUtils.EMPTY_INTS;
            this.values = SearchUtils.EMPTY_OBJECTS;
            this.size = 0;
        }

        if (this.size == 0) {
            return;
        }

        ErrorLogger.concurrentModification();
    }

    public final boolean contains(Object element) {
        return element == null ? ArraySetSearch.indexOf(this, (Object)null, 0) >= 0 : ArraySetSearch.indexOf(this, element, element.hashCode()) >= 0;
    }

    /**
     * Stops at the first element that is not contained; an empty argument yields true.
     */
    public final boolean containsAll(Collection elements) {
        Iterator iterator = elements.iterator();
        Object element;

        do {
            if (!iterator.hasNext()) {
                return true;
            }

            element = iterator.next();
        } while(this.contains(element));

        return false;
    }

    /**
     * Equals any Set of the same size whose contains accepts every element here. A
     * NullPointerException or ClassCastException from the other set's contains counts as not
     * equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Set) {
            if (this.size != ((Set) other).size()) {
                return false;
            } else {
                try {
                    int count = this.size;

                    for(int i = 0; i < count; ++i) {
                        Object element = this.values[i];
                        if (!((Set) other).contains(element)) {
                            return false;
                        }
                    }
                } catch (NullPointerException e) {
                    return false;
                } catch (ClassCastException e) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Sums the stored hashes, with int overflow wrapping. This equals the sum of element hash
     * codes that the Set contract asks for, with null counting as 0.
     */
    public final int hashCode() {
        int[] harr = this.hashes;
        int count = this.size;
        int result = 0;

        for(int i = 0; i < count; i++) {
            result += harr[i];
        }

        return result;
    }

    public final boolean isEmpty() {
        return this.size <= 0;
    }

    public final Iterator iterator() {
        return new ArraySetIterator(this);
    }

    public final boolean remove(Object element) {
        int index;
        if (element == null) {
            index = ArraySetSearch.indexOf(this, (Object)null, 0);
        } else {
            index = ArraySetSearch.indexOf(this, element, element.hashCode());
        }

        if (index >= 0) {
            this.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    public final boolean removeAll(Collection elements) {
        Iterator iterator = elements.iterator();

        boolean changed;
        for(changed = false; iterator.hasNext(); changed |= this.remove(iterator.next())) {
        }

        return changed;
    }

    /**
     * Walks from the end, so removeAt's left shift and any shrinking never move a slot that has
     * not been visited yet.
     */
    public final boolean retainAll(Collection elements) {
        boolean changed = false;

        for(int index = this.size - 1; -1 < index; --index) {
            if (!IterableOps.contains((Iterable)elements, this.values[index])) {
                this.removeAt(index);
                changed = true;
            }
        }

        return changed;
    }

    public final int size() {
        return this.size;
    }

    /**
     * A too-small array is replaced by a new one of the same component type, sized exactly. A
     * larger array gets null right after the last copied element; for example, length 5 with 3
     * elements sets array[3] to null.
     */
    public final Object[] toArray(Object[] array) {
        if (array.length < this.size) {
            array = (Object[])Array.newInstance(array.getClass().getComponentType(), this.size);
        } else if (array.length > this.size) {
            array[this.size] = null;
        }

        ArrayCopy.copyObjects(0, 0, this.size, this.values, array);
        return (Object[])array;
    }

    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            // Sizes the buffer for about 14 characters per element.
            StringBuilder buffer = new StringBuilder(this.size * 14);
            buffer.append('{');
            int i = 0;

            for(int count = this.size; i < count; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                Object element = this.values[i];
                // Prints a self-reference as (this Set) so toString does not recurse into itself.
                if (element != this) {
                    buffer.append(element);
                } else {
                    buffer.append("(this Set)");
                }
            }

            buffer.append('}');
            return buffer.toString();
        }
    }

    /**
     * Copies only the live slots, 0 to size-1.
     */
    public final Object[] toArray() {
        return ArrayCopy.copyOfRange(this.values, 0, this.size);
    }
}
