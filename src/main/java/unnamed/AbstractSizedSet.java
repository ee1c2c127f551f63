package unnamed;

import java.util.AbstractSet;
import java.util.Set;

/**
 * size() always defers to computeSize.
 */
public abstract class AbstractSizedSet extends AbstractSet implements Set, SizedCollection {
    public AbstractSizedSet() {
    }

    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    /**
     * The int argument is ignored.
     */
    public AbstractSizedSet(int ignored) {
    }
}
