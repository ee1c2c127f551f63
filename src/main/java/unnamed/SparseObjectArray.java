/*
 * Maps int keys to objects with two parallel arrays kept sorted by key, so lookups binary-search
 * the first size entries. put appends directly when the key is larger than every stored key and
 * otherwise falls back to insert, which shifts later entries to make room. Slots holding
 * Sentinel.DELETED read as absent in get and can be reused by insert.
 */
package unnamed;

import java.util.Arrays;

public final class SparseObjectArray implements Cloneable {

  public int[] keys;
  public Object[] values;
  public int size;

  public SparseObjectArray(int size) {
    // always sized for ten entries; the argument is not used
    int bytes = 40;
    // Rounds 40 up to the first 2^shift - 12 that fits: 4 and 20 are too small, 52 fits, giving 13
    // slots.
    for(int shift = 4; shift < 32; shift++) {
      int candidate = (1 << shift) - 12;
      if(bytes <= candidate) {
        bytes = candidate;
        break;
      }
    }
    int capacity = bytes / 4;
    this.keys = new int[capacity];
    this.values = new Object[capacity];
  }

  @Override
  public SparseObjectArray clone() {
    SparseObjectArray clone = null;
    try {
      clone = (SparseObjectArray) super.clone();
      // the arrays are copied, the values are shared
      clone.keys = (int[]) this.keys.clone();
      clone.values = (Object[]) this.values.clone();
    } catch (CloneNotSupportedException cnse) {
      // Object.clone only throws this when Cloneable is missing, and this class implements it.
      throw sneakyThrow(cnse);
    }
    return clone;
  }

  public Object get(int key) {
    int i = ArraySearch.binarySearch(this.size, key, this.keys);

    // A negative search result means the key is absent.
    if(i < 0 || this.values[i] == Sentinel.DELETED) {
      return null;
    } else {
      return this.values[i];
    }
  }

  public void insert(int key, Object value) {
    int i = ArraySearch.binarySearch(this.size, key, this.keys);

    if(i >= 0) {
      this.values[i] = value;
    } else {
      // ~i recovers the insertion point that keeps the keys sorted.
      i = ~i;

      // A deleted slot at the insertion point is reused, avoiding a shift.
      if(i < this.size && this.values[i] == Sentinel.DELETED) {
        this.keys[i] = key;
        this.values[i] = value;
        return;
      }

      if(this.size >= this.keys.length) {
        // grow to the next ideal array size
        int n = (this.size + 1) * 4;
        for(int shift = 4; shift < 32; shift++) {
          int candidate = (1 << shift) - 12;
          if(n <= candidate) {
            n = candidate;
            break;
          }
        }
        n /= 4;

        this.keys = Arrays.copyOf(this.keys, n);
        this.values = Arrays.copyOf(this.values, n);
      }

      if(this.size - i != 0) {
        ArrayCopy.shiftInts(i + 1, i, this.size, this.keys, this.keys);
        ArrayCopy.shiftObjects(i + 1, i, this.size, this.values, this.values);
      }

      this.keys[i] = key;
      this.values[i] = value;
      this.size++;
    }
  }

  public void put(int key, Object value) {
    final int s = this.size;

    // Appending keeps the keys sorted only because the key exceeds the current last one; equal or
    // smaller keys go through insert.
    if(s == 0 || key > this.keys[s - 1]) {

      if(s >= this.keys.length) {
        // grow to the next ideal array size
        int n = (s + 1) * 4;
        for(int shift = 4; shift < 32; shift++) {
          int candidate = (1 << shift) - 12;
          if(n <= candidate) {
            n = candidate;
            break;
          }
        }
        n /= 4;

        this.keys = Arrays.copyOf(this.keys, n);
        this.values = Arrays.copyOf(this.values, n);
      }

      this.keys[s] = key;
      this.values[s] = value;
      this.size = s + 1;
      return;
    }

    insert(key, value);
  }

  public Object valueAt(int index) {
    if(index >= this.values.length)
      throw new ArrayIndexOutOfBoundsException();
    return this.values[index];
  }

  @Override
  public String toString() {
    if(this.size <= 0) {
      return "{}";
    }

    final StringBuilder buffer = new StringBuilder(this.size * 28);
    buffer.append('{');
    for(int i = 0; i < this.size; i++) {
      if(i > 0) {
        buffer.append(", ");
      }
      int key = this.keys[i];

      buffer.append(key);
      buffer.append('=');
      Object value = valueAt(i);

      // A map holding itself is printed as a label, avoiding endless recursion.
      if(value != this) {
        buffer.append(value);
      } else {
        buffer.append("(this Map)");
      }
    }
    buffer.append('}');
    return buffer.toString();
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
