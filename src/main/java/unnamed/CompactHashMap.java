/*
 * Map of key/value pairs kept in one flat array, with keys at even slots and values at odd slots,
 * plus a parallel hashes array kept in ascending order. Lookups binary-search the hashes and then
 * scan neighbours that share the same hash, returning either the entry index or a negative encoded
 * insertion point. size counts entries, not array slots. equals, hashCode and toString read these
 * three fields directly and follow java.util.Map conventions, so an instance can compare equal to
 * an ordinary Map.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * HashMap (with similar API)
 * implemented on top of a flat array [key1, value1, key2, value2, ...]
 * Keys are ordered by their hash code
 */
public final class CompactHashMap {
    /**
     * Entry i is stored as keysAndValues[2*i] (key) and keysAndValues[2*i+1] (value); only the
     * first 2*size slots are read.
     */
    public Object[] keysAndValues;
    /**
     * hashes[i] is the hash of key i; the binary searches in indexOf and indexOfNull rely on this
     * array being sorted ascending.
     */
    public int[] hashes;
    public int size;

    /**
     * Returns the entry index of key under the given hash, or ~insertionPoint when it is absent;
     * keys are matched with Intrinsics.areEqual, so a null key compares equal only to null.
     */
    public int indexOf(int hash, Object key) {
        int count = this.size;
        if (count == 0) return -1;

        int[] localHashes = this.hashes;
        int low = 0, high = count - 1;
        int index = -1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            int hashAtIndex = localHashes[mid];
            if (hashAtIndex < hash) low = mid + 1;
            else if (hashAtIndex > hash) high = mid - 1;
            else {
                index = mid;
                break;
            }
        }
        // The hash was not found, so the search's insertion point low is encoded as ~low, which is
        // always negative.
        if (index < 0) {
            index = ~low;
        }

        // A negative index means no entry has this hash, so the encoded insertion point is
        // returned unchanged.
        if (index < 0 || Intrinsics.areEqual(key, this.keysAndValues[index << 1])) return index;

        // Collision run: scan rightwards, then leftwards, over neighbours that have the same hash.
        int end = index + 1;
        while (end < count && this.hashes[end] == hash) {
            if (Intrinsics.areEqual(key, this.keysAndValues[end << 1])) {
                return end;
            }
            end++;
        }

        int j = index - 1;
        while (j >= 0 && this.hashes[j] == hash) {
            if (Intrinsics.areEqual(key, this.keysAndValues[j << 1])) {
                return j;
            }
            j--;
        }

        // For an absent key, ~end points just past the equal-hash run. For example, hashes
        // [3,5,5,9] and an unmatched key with hash 5 find index 1, scan on to end 3, and return ~3
        // = -4.
        return ~end;
    }

    /**
     * Same search as indexOf, but for the null key, whose hash is taken as 0; negative hashes sort
     * before it and positive ones after it.
     */
    public int indexOfNull() {
        int count = this.size;
        if (count == 0) return -1;

        int[] localHashes = this.hashes;
        int low = 0, high = count - 1;
        int insertionPoint = -1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cur = localHashes[mid];
            if (cur < 0) low = mid + 1;
            else if (cur > 0) high = mid - 1;
            else {
                insertionPoint = mid;
                break;
            }
        }
        if (insertionPoint < 0) {
            insertionPoint = ~low;
        }

        if (insertionPoint < 0 || this.keysAndValues[insertionPoint << 1] == null) return insertionPoint;

        int end = insertionPoint + 1;
        while (end < count && this.hashes[end] == 0) {
            if (this.keysAndValues[end << 1] == null) {
                return end;
            }
            end++;
        }

        int scan = insertionPoint - 1;
        while (scan >= 0 && this.hashes[scan] == 0) {
            if (this.keysAndValues[scan << 1] == null) {
                return scan;
            }
            scan--;
        }

        return ~end;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        try {
            if (obj instanceof CompactHashMap) {
                CompactHashMap other = (CompactHashMap) obj;
                if (this.size != other.size) return false;

                for (int i = 0; i < this.size; i++) {
                    Object k = this.keysAndValues[i << 1];
                    Object v = this.keysAndValues[(i << 1) + 1];

                    // Looks up k in the other map; a negative index means the key is absent there,
                    // which makes otherV null.
                    int etIndex = (k == null) ? other.indexOfNull() : other.indexOf(k.hashCode(), k);
                    Object otherV = (etIndex >= 0) ? other.keysAndValues[(etIndex << 1) + 1] : null;

                    // A null value matches only when the other map has the key mapped to null, so
                    // the key's presence has to be checked as well as the value.
                    if (v == null) {
                        if (otherV != null) return false;
                        int indexOtherK = (k == null) ? other.indexOfNull() : other.indexOf(k.hashCode(), k);
                        if (indexOtherK < 0) return false;
                    } else {
                        if (!v.equals(otherV)) return false;
                    }
                }
                return true;
            }
            // Any other Map is compared through get and containsKey, using the same per-entry
            // rule.
            if (obj instanceof Map) {
                Map<?, ?> otherMap = (Map<?, ?>) obj;
                if (this.size != otherMap.size()) return false;

                for (int i = 0; i < this.size; i++) {
                    Object k = this.keysAndValues[i << 1];
                    Object v = this.keysAndValues[(i << 1) + 1];
                    Object otherV = otherMap.get(k);

                    if (v == null) {
                        if (otherV != null) return false;
                        if (!otherMap.containsKey(k)) return false;
                    } else if (!v.equals(otherV)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (NullPointerException | ClassCastException ignored) {
            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Sums, over all entries, the stored key hash XOR the value's hashCode (0 for a null
        // value). This is the entry formula java.util.Map specifies, so the result agrees with
        // other maps whenever the stored hashes are the keys' hashCode values.
        int[] localHashes = this.hashes;
        Object[] localKV = this.keysAndValues;
        int sum = 0, klen = this.size;

        int j = 1;
        for (int i = 0; i < klen; i++) {
            Object v = localKV[j];
            int hash = localHashes[i];
            sum += hash ^ (v != null ? v.hashCode() : 0);
            j += 2;
        }

        return sum;
    }

    @Override
    public String toString() {
        int num = this.size;
        // An empty map prints as {}; 28 characters per entry is only the initial capacity of the
        // builder.
        if (num <= 0) return "{}";

        StringBuilder sb = new StringBuilder(num * 28);
        sb.append('{');
        int klen = this.size;

        for (int k = 0; k < klen; k++) {
            if (k > 0) sb.append(", ");

            Object key = this.keysAndValues[k << 1];
            // A key or value that is the map itself prints as (this Map), which keeps toString
            // from recursing into itself forever.
            if (key != this) {
                sb.append(key);
            } else {
                sb.append("(this Map)");
            }
            sb.append('=');

            Object value = this.keysAndValues[(k << 1) + 1];
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }

        return sb.append('}').toString();
    }
}
