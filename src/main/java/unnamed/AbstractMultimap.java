/*
 * Base for multimap implementations that builds the map, key set and values views lazily through
 * abstract factory methods and caches each in a transient field, so later calls return the same
 * object. Equality, hashing, string form, containsValue and remove all go through asMap(), the map
 * from each key to its collection of values, so their results are only as correct as the map that
 * createAsMap() returns.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.google.common.collect.Multimap;

public abstract class AbstractMultimap implements Multimap {
    public transient Collection entries;

    public transient Set keys;

    public transient Map map;

    public transient Collection values;

    public AbstractMultimap() {
    }

    // The argument is ignored.
    public AbstractMultimap(int ignored) {
    }

    public abstract Collection createValues();

    public abstract Map createAsMap();

    public abstract Set createKeySet();

    @Override
    public Map asMap() {
        // The first call creates and caches the view. There is no locking, so two threads calling
        // at once may each create one.
        Map result = this.map;
        if (result == null) {
            result = this.createAsMap();
            this.map = result;
        }

        return result;
    }

    public boolean containsValue(Object value) {
        // Scans each key's value collection until one contains the value. An empty map returns
        // false at once.
        Iterator iterator = this.asMap().values().iterator();

        Collection collection;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            collection = (Collection)iterator.next();
        } while(!collection.contains(value));

        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof Multimap) {
            Multimap multimap = (Multimap)other;
            // Two multimaps are equal when their asMap views are equal, whatever their concrete
            // classes.
            return this.asMap().equals(multimap.asMap());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same asMap view as equals, so equal multimaps hash alike.
        return this.asMap().hashCode();
    }

    @Override
    public Set keySet() {
        Set result = this.keys;
        if (result == null) {
            result = this.createKeySet();
            this.keys = result;
        }

        return result;
    }

    public abstract Iterator createEntryIterator();

    @Override
    public boolean remove(Object key, Object value) {
        // A missing key gives null from get, so remove returns false without adding an entry for
        // that key.
        Collection collection = (Collection) this.asMap().get(key);
        return collection != null && collection.remove(value);
    }

    @Override
    public final String toString() {
        return this.asMap().toString();
    }

    @Override
    public Collection values() {
        Collection result = this.values;
        if (result == null) {
            result = this.createValues();
            this.values = result;
        }

        return result;
    }
}
