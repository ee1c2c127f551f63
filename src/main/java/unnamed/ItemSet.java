/*
 * Pairs an item source with an insertion-ordered, initially empty set of entries.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ItemSet {

    public final ItemSource source;

    public final LinkedHashSet entries;

    public ItemSet(ItemSource source) {
        this.source = source;
        this.entries = new LinkedHashSet<>();
    }


}
