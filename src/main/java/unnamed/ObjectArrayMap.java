/*
 * Map built on CompactArrayMap's index-based storage. It adds lazily created, cached views and
 * bulk key operations that report a change by comparing count before and after.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "GrazieInspection", "UnusedReturnValue"})
public class ObjectArrayMap<K,V> extends CompactArrayMap<K,V> implements Map<K,V> {

  // Each view is created on first request and reused afterwards.
  public EntrySetView entrySetView;
  public KeySetView keySetView;
  public ValuesView valuesView;

    public ObjectArrayMap() {
    super(0);
    }

  public ObjectArrayMap(int initialCapacity) {
    super(initialCapacity);
  }

  /**
   * Create a new ArrayMap that is a copy of the specified map.
   * 
   * @param map The existing map to copy.
   */
  public ObjectArrayMap(ObjectArrayMap<K,V> map) {
    super(0);
    putAllFrom(map);
  }

  public final boolean containsAllKeys(Collection<?> collection) {
    // Returns true for an empty collection and stops at the first absent key.
    for(var key : collection) if(!super.containsKey(key)) return false;
    return true;
  }

  @Override
  public final Set<Entry<K, V>> entrySet() {
    EntrySetView entrySet = entrySetView;
    if(entrySet == null) {
      entrySet = new EntrySetView(this, 0);
      entrySetView = entrySet;
    }
    return entrySet;
  }

  @Override
  public final Set<K> keySet() {
    KeySetView keySet = keySetView;
    if(keySet == null) {
      keySet = new KeySetView(this);
      keySetView = keySet;
    }
    return keySet;
  }

  public final boolean removeAllKeys(Collection<?> collection) {
    final int size = count;
    for(var key : collection) super.remove(key);
    // Duplicate or absent keys do not change count.
    return size != count;
  }

  public final boolean retainAllKeys(Collection<?> collection) {
    final int size = count;
    // Walking from the end keeps unvisited indices valid after removeAt. For keys a,b,c and the
    // collection {b}, it removes c then a, leaving count 1 and returning true.
    for(int i = size-1; i >= 0; i--) {
      if(!collection.contains(keyAt(i))) removeAt(i);
    }
    return size != count;
  }

  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    final int size = count;
    // Capacity is reserved for the worst case with no shared keys; keys already present overwrite
    // their values.
    ensureCapacity(map.size() + size);
    for(var entry : map.entrySet()) put(entry.getKey(), entry.getValue());
  }

  @Override
  public final Collection<V> values() {
    ValuesView values = valuesView;
    if(values == null) {
      values = new ValuesView(this);
      valuesView = values;
    }
    return values;
  }
}
