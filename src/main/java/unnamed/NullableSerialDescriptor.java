/*
 * Wraps a serial descriptor as its nullable form: the name gains a trailing question mark and
 * isNullable always returns true, while all other queries go to the wrapped descriptor. Equality
 * and hashing depend only on the wrapped descriptor.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableSerialDescriptor implements SerialDescriptor, CachedNames {
    public final SerialDescriptor original;
    public final String serialName;
    public final Set cachedSet;

    public NullableSerialDescriptor(SerialDescriptor original) {
        this.original = original;
        // A wrapped name of "Item" becomes "Item?".
        serialName = original.getSerialName() + "?";
        // The name set is taken once here from the wrapped descriptor and then returned by
        // getSerialNames.
        cachedSet = ApiRequestHelper.cachedSerialNames(original);
    }

    @Override
    public final String getSerialName() {
        return serialName;
    }

    @Override
    public final Set getSerialNames() {
        return cachedSet;
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final int getElementIndex(String str) {
        return original.getElementIndex(str);
    }

    @Override
    public final SerialType getKind() {
        return original.getKind();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NullableSerialDescriptor)) return false;
        // Two wrappers are equal when their wrapped descriptors are; a wrapper never equals a bare
        // descriptor.
        if (!ComparisonsKt.areEqual(original, ((NullableSerialDescriptor) obj).original)) return false;
        return true;
    }

    @Override
    public final int getElementsCount() {
        return original.getElementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return original.getElementName(i);
    }

    @Override
    public final List getAnnotations() {
        return original.getAnnotations();
    }

    @Override
    public final List getElementAnnotations(int i) {
        return original.getElementAnnotations(i);
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 keeps the hash tied to the wrapped descriptor alone, matching equals;
        // a wrapped hash of 7 gives 217.
        return original.hashCode() * 31;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return original.getElementDescriptor(i);
    }

    @Override
    public final boolean isInline() {
        return original.isInline();
    }

    @Override
    public final boolean isElementOptional(int i) {
        return original.isElementOptional(i);
    }

    @Override
    public final String toString() {
        // Built from the wrapped descriptor's toString, which may differ from its serial name.
        return original + "?";
    }
}
