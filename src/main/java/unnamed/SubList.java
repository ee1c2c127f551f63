/*
 * A view of the range offset to offset + length in a parent ImmutableList2, with no copying. Each
 * index is shifted by offset and passed to the parent, and the parent's backing array is reported
 * with its start moved by offset. For example, with parent start 2, offset 3 and length 4, the
 * range runs from 5 to 9.
 */
package unnamed;

public final class SubList extends ImmutableList2 {

    public final transient int offset;
    public final transient int length;
    public final ImmutableList2 parentList;

    public SubList(ImmutableList2 parentList, int offset, int length) {
        super(0);
        this.parentList = parentList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] backingArray() {
        return parentList.backingArray();
    }

    @Override
    public final int backingArrayStart() {
        return parentList.backingArrayStart() + offset;
    }

    @Override
    public final int backingArrayEnd() {
        // Equals backingArrayStart() + length.
        return parentList.backingArrayStart() + offset + length;
    }

    @Override
    public final Object get(int index) {
        ArgumentChecks.checkElementIndex(index, length);
        // With offset 3, index 1 reads parent index 4, after index is checked against [0, length).
        return parentList.get(index + offset);
    }

    @Override
    public final ImmutableList2 subList(int fromIndex, int toIndex) {
        ArgumentChecks.checkPositionIndexes(fromIndex, toIndex, length);
        // Delegating to the parent with shifted bounds means nested sublists do not wrap one
        // another; for example, with offset 3, subList(1, 2) asks the parent for 4 to 5.
        return parentList.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return length;
    }
}
