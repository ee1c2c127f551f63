/*
 * Builds slot values that pair the given value with a flag set when it is null,
 * ProtoDefaults.DEFAULT_COMPARATOR and a true flag; the factory goes to the superclass.
 */
package unnamed;

public final class ComposeSlotProvider extends androidx.compose.runtime.d {
    public final ItemComparator defaultKey;

    public ComposeSlotProvider(NullaryFunction defaultFactory) {
        super(defaultFactory);
        this.defaultKey = ProtoDefaults.DEFAULT_COMPARATOR;
    }

    @Override
    public final ProvidedSlotValue a(Object value) {
        return new ProvidedSlotValue(this, value, value == null, this.defaultKey, true);
    }
}
