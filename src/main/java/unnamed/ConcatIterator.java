/*
 * Chains two iterators so that every element of the first comes before any element of the second,
 * and hasNext stays true while either has elements. The constructor fixes the mode. The
 * three-argument constructor wraps each element in a TextEntry: Integers from the first iterator
 * become their decimal text, and Strings from the second are used as they are. The two-argument
 * constructor returns elements unchanged.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatIterator implements Iterator {
    // 0: yields TextEntry values, otherwise the plain elements
    public final int mode;
    public final Iterator first;
    public final Iterator second;

    /**
     * Selects mode 0. The list argument is never stored.
     */
    public ConcatIterator(ElementList ignoredList, Iterator first, Iterator second) {
        this.mode = 0;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        return first.hasNext() || second.hasNext();
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                TextEntry entry;
                if (first.hasNext()) {
                    entry = new TextEntry(((Integer) first.next()).toString());
                } else if (second.hasNext()) {
                    entry = new TextEntry((String) second.next());
                } else {
                    // Reached when next() is called with both iterators exhausted. If
                    // Assertions.fail returns, null is returned.
                    Assertions.fail();
                    entry = null;
                }
                return entry;
            }
            default:
                // Once the first iterator is exhausted, second.next() decides what happens,
                // including when it is also exhausted.
                return first.hasNext() ? first.next() : second.next();
        }
    }

    public ConcatIterator(Iterator first, Iterator second) {
        this.mode = 1;
        this.first = first;
        this.second = second;
    }
}
