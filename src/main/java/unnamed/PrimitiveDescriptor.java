/*
 * Describes a primitive serial type by its serial name and kind, with no elements, no annotations,
 * and neither a nullable nor an inline form. Every element-level query throws
 * IllegalStateException and getElementsCount reports zero, so callers must check the count before
 * asking about elements. Two descriptors are equal when their names and kinds match, and hashCode
 * combines the same two values.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class PrimitiveDescriptor
implements SerialDescriptor {
    public final String serialName;
    public final PrimitiveKind kind;

    public PrimitiveDescriptor(String serialName, PrimitiveKind kind) {
        // Only kind is null-checked here, but equals and hashCode dereference serialName, so it
        // must be non-null as well.
        Objects.requireNonNull(kind);
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int n) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int getElementIndex(String string) {
        // The name is checked before the throw, so a null name raises NullPointerException instead
        // of IllegalStateException.
        Objects.requireNonNull(string);
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String getElementName(int n) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final List getElementAnnotations(int n) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean isElementOptional(int n) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean equals(Object object) {
        // Identity returns true at once; otherwise another PrimitiveDescriptor must match on both
        // name and kind.
        boolean bl = true;
        if (this != object) {
            if (object instanceof PrimitiveDescriptor && this.serialName.equals(((PrimitiveDescriptor)object).serialName) && Intrinsics.areEqual(this.kind, ((PrimitiveDescriptor)object).kind)) {
                return bl;
            }
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        // Example: a name hash h and a kind hash k give h + 31k. It mixes the same two fields that
        // equals compares, so equal descriptors hash alike.
        return this.serialName.hashCode() + this.kind.hashCode() * 31;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final String toString() {
        return FragmentUtils.appendStringAndChar(new StringBuilder("PrimitiveDescriptor("), this.serialName, ')');
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }
}
