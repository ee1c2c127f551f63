/*
 * Iterates a flat key/value array two slots per step, returning a pair for kind 0, the key for
 * kind 1 and the value for any other kind.
 */
package unnamed;

public final class PairOrValueIterator extends ArrayStrideIterator {
    public final int kind;

    public PairOrValueIterator(int kind) {
        super();
        this.kind = kind;
    }

    // The entries array alternates keys and values, so each step advances by two.
    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int pairIndex = this.index;
                this.index = pairIndex + 2;
                Object[] entries = this.entries;
                // At index 2 this returns the pair of entries[2] and entries[3] and leaves index
                // at 4.
                return new ObjectPair(entries[pairIndex], entries[pairIndex + 1]);
            case 1:
                int keyIndex = this.index;
                this.index = keyIndex + 2;
                return this.entries[keyIndex];
            default:
                int valueIndex = this.index;
                this.index = valueIndex + 2;
                return this.entries[valueIndex + 1];
        }
    }
}
