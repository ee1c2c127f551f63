package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * List wrapper that is marked as supporting fast random access.
 */

public final class ReadOnlyRandomAccessList extends ListWrapper implements RandomAccess {
    /**
     * The wrapped list should give fast indexed access, because RandomAccess promises it.
     */
    public ReadOnlyRandomAccessList(List list) {
        super(list);
    }
}
