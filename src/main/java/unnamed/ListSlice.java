/*
 * Read-only window onto a contiguous range of an ImmutableList that shifts each index by offset
 * instead of copying elements.
 */
package unnamed;

import java.util.List;

public final class ListSlice extends BaseReadOnlyList {
    public final ImmutableList list;
    public final int offset;
    public final int length;

    public ListSlice(ImmutableList list, int offset, int end) {
        super(0);
        this.list = list;
        this.offset = offset;
        // Bounds are checked against the backing list before length is set. Example: offset 2, end
        // 5 gives length 3.
        SerialType.checkRangeBounds(offset, end, this.list.size());
        this.length = end - offset;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        SerialType.checkIndex(index, this.length);
        return this.list.get(this.offset + index);
    }

    @Override
    public final List subList(int start, int end) {
        SerialType.checkRangeBounds(start, end, this.length);
        int offset = this.offset;
        // Nested slices re-base onto the same backing list: a slice at offset 2 with subList(1, 3)
        // becomes ListSlice(list, 3, 5), so views never stack.
        return new ListSlice(this.list, start + offset, offset + end);
    }
}
