/*
 * Single-pass iterator whose behaviour depends on kind. Kind 0 yields the index numbers 0..n-1 of
 * a TextEntry's text as new TextEntry strings. Kind 1 yields each character of that text as a
 * TextEntry. Any other kind yields the elements of an ElementList. Every mode moves the same
 * position counter, and the source is cast on each call, so a source of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {
    public final int kind;
    public final Object source;
    /**
     * Starts at 0 and only increases, with no reset; once a full pass is done, hasNext stays
     * false.
     */
    public int position;

    public IndexIterator(final Object source,
                         final int kind) {
        this.kind = kind;
        this.source = source;
        this.position = 0;
    }

    @Override
    public boolean hasNext() {
        // Kinds 0 and 1 use the same bound, the text length, because both emit one item per
        // character position.
        switch (kind) {
            case 0: {
                final TextEntry holder = (TextEntry) source;
                return position < holder.text.length();
            }
            case 1: {
                final TextEntry holder = (TextEntry) source;
                return position < holder.text.length();
            }
            default: {
                final ElementList holder = (ElementList) source;
                return position < holder.size();
            }
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 0: {
                final TextEntry holder = (TextEntry) source;
                final int index = position;
                // Past the end, this calls Assertions.failNoSuchElement and returns null only if
                // that call comes back, without advancing position.
                if (index >= holder.text.length()) {
                    Assertions.failNoSuchElement();
                    return null;
                }
                position++;
                // Emits the index, not the character: text "ab" yields "0" then "1".
                return new TextEntry(String.valueOf(index));
            }
            case 1: {
                final TextEntry holder = (TextEntry) source;
                final int index = position;
                if (index >= holder.text.length()) {
                    Assertions.failNoSuchElement();
                    return null;
                }
                position++;
                final char ch = holder.text.charAt(index);
                // Emits the character at the index: text "ab" yields "a" then "b".
                return new TextEntry(String.valueOf(ch));
            }
            default: {
                final ElementList holder = (ElementList) source;
                final int index = position;
                if (index >= holder.size()) {
                    // The builder's capacity is 21, the length of "Out of bounds index: ", plus
                    // the digit count of index; index 5 gives 22.
                    throw new NoSuchElementException(FragmentTransactions.appendNumber(index, "Out of bounds index: ", new StringBuilder(21 + String.valueOf(index).length())));
                }
                position++;
                return holder.get(index);
            }
        }
    }
}
