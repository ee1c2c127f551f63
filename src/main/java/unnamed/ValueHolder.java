/*
 * Wraps a ValueData. Equality and text are delegated to it, and the hash is its bitwise
 * complement. EMPTY wraps a ValueData built with no arguments.
 */
package unnamed;

public final class ValueHolder {
    public static final Counter UNIT_VALUE = new Counter(1);
    public static final ValueHolder EMPTY;

    public final ValueData inner;

    public ValueHolder(ValueData inner) {
        this.inner = inner;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another ValueHolder whose inner value equals this one matches.
        return other instanceof ValueHolder && ((ValueHolder) other).inner.equals(this.inner);
    }

    @Override
    public final int hashCode() {
        // ~h equals -h - 1, so an inner hash of 0 gives -1 and 5 gives -6.
        return ~this.inner.hashCode();
    }

    @Override
    public final String toString() {
        return this.inner.toString();
    }

    static {
        ValueData emptyData = new ValueData();
        EMPTY = new ValueHolder(emptyData);
    }

}
