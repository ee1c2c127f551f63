/*
 * Set view over a slice of owner.keys, bounded by entries of owner.offsets chosen by index.
 * Membership uses binary search and size is the slice length.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class RangeKeySet extends AbstractSet<Object> {
    public final ValueData owner;
    public final int index;

    public RangeKeySet(ValueData valueData, int index) {
        this.owner = valueData;
        this.index = index;
    }

    public final int start() {
        int m = this.index;
        // Index -1 means the slice runs from 0 to offsets[0]. For example, with offsets {3, 7} and
        // index 0 the slice covers keys 3 to 6, so size is 4.
        return (m == -1) ? 0 : this.owner.offsets[m];
    }

    public final int end() {
        return this.owner.offsets[this.index + 1];
    }

    @Override
    public final boolean contains(Object key) {
        int k = start();
        int end = end();
        // The -1 slice is searched with KEY_ORDER and all others with ValueOrdering.COMPARATOR.
        // binarySearch gives meaningful results only if the slice is sorted by that comparator.
        ValueHolder comparator = (this.index == -1) ? ValueData.KEY_ORDER : ValueOrdering.COMPARATOR;
        return Arrays.binarySearch(this.owner.keys, k, end, key, comparator) >= 0;
    }

    @Override
    public final Iterator<Object> iterator() {
        return new KeyIterator(this, 2);
    }

    @Override
    public final int size() {
        return end() - start();
    }
}
