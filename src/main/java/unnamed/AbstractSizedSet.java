/*
 * Set base class whose size() is final and always returns the subclass's computeSize(); the int
 * constructor's argument is never read.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractSizedSet extends AbstractSet implements Set, KMutableSet {
    public AbstractSizedSet() {
    }

    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    public AbstractSizedSet(int ignored) {
    }
}
