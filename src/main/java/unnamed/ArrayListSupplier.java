/*
 * Supplies a new ArrayList on each get call, presized to a capacity of two, so no two callers ever
 * share a list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Supplier of {@code ArrayList} instances.
 */

public final class ArrayListSupplier implements ComponentProvider, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListSupplier() {
        ApiRequestHelper.checkNonNegative(2, "expectedValuesPerKey");
        this.expectedValuesPerKey = 2;
    }

    @Override
    public Object get() {
        return new ArrayList<>(expectedValuesPerKey);
    }
}
