package unnamed;

import java.util.Objects;

/**
 * Read-only view over one column of an interleaved array: element i lives at array[2*i + offset],
 * so offset 1 with length 3 reads slots 1, 3 and 5.
 */
public final class ImmutableSubList extends BaseImmutableList {

    public final transient Object[] array;

    public final transient int offset;

    public final transient int length;

    public ImmutableSubList(Object[] array, int offset, int length) {
        super(2);
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        Checks.checkElementIndex(i, this.length);
        // elements are stored in pairs; this list reads every second slot starting at the offset
        Object obj = this.array[i + i + this.offset];
        // A null slot fails here rather than being handed to callers.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
