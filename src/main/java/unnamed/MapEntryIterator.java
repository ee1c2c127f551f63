/*
 * Walks an ObjectArrayMap by position and also serves as the Map.Entry for the current position,
 * returning itself from next(). Entry methods read the map at index, so an entry kept past a later
 * next() or remove() no longer points at its original pair. The valid flag is set by next() and
 * cleared by remove(), and it guards every entry operation and remove().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Map.Entry {
    public final ObjectArrayMap container;
    public int lastIndex;
    public int index;
    public boolean valid;

    public MapEntryIterator(ObjectArrayMap objectArrayMap) {
        this.container = objectArrayMap;
        // index starts at -1 and lastIndex at size - 1, so an empty map (lastIndex -1) reports no
        // next element.
        this.lastIndex = objectArrayMap.size - 1;
        this.index = -1;
    }

    public final boolean equals(Object obj) {
        if (!this.valid) {
            ErrorLogger.fail("This container does not support retaining Map.Entry objects");
            return false;
        }

        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            return ObjectComparisons.areEqual(entry.getKey(), this.container.keyAt(this.index)) && ObjectComparisons.areEqual(entry.getValue(), this.container.valueAt(this.index));
        }
        return false;
    }

    public final Object getKey() {
        if (this.valid) {
            return this.container.keyAt(this.index);
        }

        ErrorLogger.fail("This container does not support retaining Map.Entry objects");
        return null;
    }

    public final Object getValue() {
        if (this.valid) {
            return this.container.valueAt(this.index);
        }

        ErrorLogger.fail("This container does not support retaining Map.Entry objects");
        return null;
    }

    public final boolean hasNext() {
        return this.index < this.lastIndex;
    }

    public final int hashCode() {
        if (!this.valid) {
            ErrorLogger.fail("This container does not support retaining Map.Entry objects");
            return 0;
        }

        Object key = this.container.keyAt(this.index);
        int valueHash = 0;
        int hashCode = key == null ? 0 : key.hashCode();
        Object value = this.container.valueAt(this.index);
        if (value != null) {
            valueHash = value.hashCode();
        }
        // XOR of the key and value hashes, with null counted as 0. This is the hash rule Map.Entry
        // defines, so it agrees with other entry implementations.
        return valueHash ^ hashCode;
    }

    public final Object next() {
        if (!hasNext()) {
            Assertions.noSuchElement();
            return null;
        }
        this.index++;
        this.valid = true;
        return this;
    }

    public final void remove() {
        if (this.valid) {
            this.container.removeAt(this.index);
            // Stepping both counters back makes the next call land on the element shifted into
            // this slot. With 3 entries, removing at 0 leaves index -1 and lastIndex 1, so next()
            // returns the former second entry at position 0.
            this.index--;
            this.lastIndex--;
            this.valid = false;
            return;
        }

        Assertions.illegalState();
    }

    public final Object setValue(Object obj) {
        if (this.valid) {
            return this.container.setValueAt(this.index, obj);
        }

        ErrorLogger.fail("This container does not support retaining Map.Entry objects");
        return null;
    }

    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
