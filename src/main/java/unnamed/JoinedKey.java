/*
 * Value key that combines a non-null Integer with any object and can be used in hash-based
 * collections.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pair of a left and a right key that compares both by value.
 */
public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer num, Object t) {
        this.left = num;
        this.right = t;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinedKey)) {
            return false;
        }
        JoinedKey joinedKey = (JoinedKey) other;
        // left must be non-null, since equals and hashCode call its methods directly; right may be
        // null.
        return this.left.equals(joinedKey.left) && Intrinsics.areEqual(this.right, joinedKey.right);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.left.hashCode() * 31;
        Object t = this.right;
        // Enum values hash by ordinal rather than by identity hash, so the result is the same
        // across runs: left 2 with an enum of ordinal 3 gives 2 * 31 + 3 = 65.
        return (t instanceof Enum ? ((Enum) t).ordinal() : t != null ? t.hashCode() : 0) + hashCode;
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
