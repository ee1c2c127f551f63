/*
 * Exposes the keys of a map whose values are collections as a set. Queries are answered from the
 * map's own key set. Removals also lower the owning multimap's totalSize by the number of values
 * dropped.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MapKeySetView extends KeySetBase {
    public final Map map;
    public final MapBackedMultimap owner;

    public MapKeySetView(MapBackedMultimap owner, Map map) {
        super();
        this.owner = owner;
        // Fails with NullPointerException on a null map before the field is set.
        map.getClass();
        this.map = map;
    }

    @Override
    public final void	clear() {
        // Clears one key at a time through the view's iterator rather than calling map.clear.
        Iterator iterator = this.iterator();

        while(((KeySetIterator)iterator).hasNext()) {
            ((KeySetIterator)iterator).next();
            ((KeySetIterator)iterator).remove();
        }

    }

    @Override
    public final boolean contains(Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return this.map.keySet().equals(obj);
    }

    @Override
    public final int	hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean	isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator entries = this.map.entrySet().iterator();
        return new KeySetIterator(this, entries);
    }

    @Override
    public final boolean remove(Object o) {
        // A key holding three values lowers totalSize by 3 and returns true. A key mapped to an
        // empty collection is still removed but returns false.
        Collection removed = (Collection) this.map.remove(o);
        int count = 0;
        if (removed != null) {
            count = removed.size();
            removed.clear();
            this.owner.totalSize -= count;
        }

        if (count > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int	size() {
        return this.map.size();
    }
}
