/*
 * An immutable pair of ints, compared by value.
 */
package unnamed;

public class IntPair {  

    public final int first, second;

    public IntPair( int first, int second ) {

        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {

        if (!(o instanceof IntPair)) return false;

        IntPair other = (IntPair) o;

        return this.first == other.first && this.second == other.second;
    }

    /**
     * XOR hash: (1, 2) and (2, 1) both give 3, and any pair of equal values gives 0.
     */
    @Override
    public final int hashCode() { return first ^ second; }

    @Override
    public final String toString() { return first + "(" + second + ")"; }
}
