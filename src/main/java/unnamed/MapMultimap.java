/*
 * Multimap that keeps each key's values as a List inside a caller-supplied backing map, with
 * `totalSize` counting values across all keys. Key-set and map views are built as navigable,
 * sorted or plain wrappers to match the backing map's type. `get` never returns null: it wraps
 * either the stored list or a new one from `emptyListSupplier` in a view bound to the key.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public final class MapMultimap extends BaseMultimap implements MultimapOfLists, Serializable {
    public transient int totalSize;
    public final transient Map map2;
    public transient ArrayListSupplier emptyListSupplier;

    public MapMultimap(Map map) {
        super(0);
        // The backing map must start empty because `totalSize` starts at 0 and has to agree with
        // the map's contents.
        Checks.checkArgument(map.isEmpty());
        this.map2 = map;
    }

    @Override
    public final void clear() {
        Map map = this.map2;
        Iterator it = map.values().iterator();
        while (it.hasNext()) {
            ((Collection) it.next()).clear();
        }
        map.clear();
        this.totalSize = 0;
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map2;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap;
        // the reverse order would never pick the navigable view.
        if (map instanceof NavigableMap) {
            return new NavigableAsMapView(this, (NavigableMap) map);
        }
        return map instanceof SortedMap ? new SortedAsMapView(this, (SortedMap) map) : new AsMapView(this, map);
    }

    @Override
    public final Collection createValues() {
        return new MultimapValuesView(this, 0);
    }

    @Override
    public final Set createKeySet() {
        Map map = this.map2;
        if (map instanceof NavigableMap) {
            return new NavigableKeySetView(this, (NavigableMap) map);
        }
        return map instanceof SortedMap ? new SortedKeySetView(this, (SortedMap) map) : new MultimapKeySetView(this, map);
    }

    @Override
    public final Iterator createEntryIterator() {
        return new MultimapIterator(this, 1);
    }

    @Override
    public final Collection get(Object key) {
        Collection collection = (Collection) this.map2.get(key);
        List list = (List) (collection == null ? createEmptyList() : collection);
        // The random-access view is used only when the underlying list is RandomAccess, so callers
        // get the same access guarantee.
        return list instanceof RandomAccess ? new RandomAccessWrappedListView(this, key, list, null) : new WrappedListView(this, key, list, null);
    }

    public final Collection createEmptyList() {
        // `emptyListSupplier` must be set before `get` is called on an absent key.
        return (List) this.emptyListSupplier.get();
    }

    @Override
    public final int size() {
        return this.totalSize;
    }
}
