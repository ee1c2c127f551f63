/*
 * Immutable list of at least 33 elements, stored as a 32-way trie of Object[32] nodes plus a tail
 * array holding the last 1 to 32 elements. Each update copies only the nodes on the affected path
 * and returns a new PersistentListBase, so existing instances never change and share their
 * untouched subtrees. tailOffset() decides which indices live in the trie and which in the tail.
 * Inserting or removing in the middle ripples one element across every later leaf, using a
 * SchemaRegistry's value field as the carry. Such an operation may add or remove a trie level, or
 * fall back to a SingleNodeVector.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;

public final class PersistentVector extends PersistentListBase {
    /**
     * Trie of full 32-element leaves covering indices below tailOffset().
     */
    public final Object[] root;
    /**
     * Holds the elements from tailOffset() to size-1 at positions 0 onward; the slots after them
     * are null.
     */
    public final Object[] tail;
    public final int     size;
    /**
     * Five times the number of internal levels above the leaves, so a single internal root level
     * gives 5.
     */
    public final int     shift;

    public PersistentVector(Object[] root, Object[] tail, int size, int shift) {
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.shift = shift;
        // A size of 32 or less is passed to Preconditions3.fail, with the count included in the
        // message.
        int hasEnoughElements = this.size() > 32 ? 1 : 0;
        if (hasEnoughElements == 0) {
            String message = "Trie-based persistent vector should have at least 33 elements, got " + this.size();
            Preconditions3.fail(message);
        }
        int tailLength = tail.length;
    }

    /**
     * Inserts newElement at index within this subtree and shifts the later elements of the subtree
     * right by one. The element pushed off the end of the last filled leaf is left in carry.value.
     */
    public static Object[] insertNode(Object[] currentLevel, int shift, int index, Object newElement, SchemaRegistry carry) {
        int slot = ValueTypes.indexSegment(index, shift);
        if (shift == 0) {
            // At a leaf with slot 0 every entry moves, so the copy starts from a fresh array
            // instead of a copy.
            Object[] nextLevel = slot == 0 ? new Object[32] : Arrays.copyOf(currentLevel, 32);
            ArrayCopy.copyRange(slot + 1, slot, 31, currentLevel, nextLevel);
            // After the shift the leaf's last entry no longer fits, so it becomes the carry.
            carry.value = currentLevel[31];
            nextLevel[slot] = newElement;
            return nextLevel;
        }

        Object[] nextLevel = Arrays.copyOf(currentLevel, 32);
        int childShift = shift - 5;

        Object child = currentLevel[slot];
        child.getClass();
        nextLevel[slot] = insertNode((Object[]) child, childShift, index, newElement, carry);

        // the element pushed out of each filled node moves to the front of the next one
        for (int k = slot + 1; k < 32 && nextLevel[k] != null; k++) {
            child = currentLevel[k];
            child.getClass();
            nextLevel[k] = insertNode((Object[]) child, childShift, 0, carry.value, carry);
        }

        return nextLevel;
    }

    /**
     * Removes the leaf containing index size from this subtree and stores it in the holder's
     * value. It returns null when the removed child sat in slot 0, meaning this node would be left
     * empty and the caller clears its slot instead.
     */
    public static Object[] popTail(Object[] array, int headBits, int size, SchemaRegistry schemaRegistry) {
        int shift = ValueTypes.indexSegment(size, headBits);
        Object[] value;

        // headBits 5 means the children of this node are leaves.
        if (headBits == 5) {
            schemaRegistry.value = array[shift];
            value = null;
        } else {
            Object o = array[shift];
            value = popTail((Object[]) o, headBits - 5, size, schemaRegistry);
        }

        if (value == null && shift == 0) return null;
        Object[] result = Arrays.copyOf(array, 32);
        result[shift] = value;
        return result;
    }

    /**
     * Path copy: every node from this one down to the target leaf is copied once, and all other
     * subtrees stay shared.
     */
    public static Object[] setInTree(int shift, int index, Object element, Object[] node) {
        int slot = ValueTypes.indexSegment(index, shift);
        Object[] copy = Arrays.copyOf(node, 32);
        if (shift == 0) {
            copy[slot] = element;
            return copy;
        }
        Object child = copy[slot];
        copy[slot] = PersistentVector.setInTree(shift - 5, index, element, (Object[]) child);
        return copy;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final PersistentListBase insertAt(int index, Object element) {
        int count = this.size;
        SerialType.checkPositionIndex(index, count);
        // Inserting at position size is the same as appending.
        if (index == count) {
            return this.append(element);
        }
        int tailOffset = this.tailOffset();
        Object[] root = this.root;
        // The position falls within the tail, so the trie is reused unchanged.
        if (index >= tailOffset) {
            return this.insertIntoTail(index - tailOffset, element, root);
        }
        // Insert in the trie: the element displaced from the trie's last leaf becomes the new
        // first element of the tail.
        SchemaRegistry schemaRegistry = new SchemaRegistry(null, 1);
        Object[] newRoot = PersistentVector.insertNode(root, this.shift, index, element, schemaRegistry);
        return this.insertIntoTail(0, schemaRegistry.value, newRoot);
    }

    @Override
    public final PersistentListBase append(Object element) {
        int tailOffset = this.tailOffset();
        int count = this.size;
        int tailSize = count - tailOffset;
        Object[] root = this.root;
        Object[] tail = this.tail;
        // When the tail has room, it is copied with the element added. A full tail (for example at
        // size 64, tailOffset 32 and 32 elements in the tail) moves into the trie instead, and the
        // element starts a new tail.
        if (tailSize < 32) {
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[tailSize] = element;
            return new PersistentVector(root, newTail, count + 1, this.shift);
        }
        Object[] newLeaf = new Object[32];
        newLeaf[0] = element;
        return this.pushLeaf(root, tail, newLeaf);
    }

    @Override
    public final TransientVector builder() {
        Object[] tail = this.tail;
        int shift = this.shift;
        Object[] root = this.root;
        return new TransientVector(this, root, tail, shift);
    }

    @Override
    public final PersistentListBase appendAll(CollectionPredicate predicate) {
        Object[] elements = this.tail;
        int shift = this.shift;
        Object[] array = this.root;
        // A bulk append goes through a single transient builder rather than creating a new vector
        // per element.
        TransientVector builder = new TransientVector(this, array, elements, shift);

        builder.appendAll(predicate);

        return builder.build();
    }

    @Override
    public final PersistentListBase removeAt(int index) {
        SerialType.checkElementIndex(index, this.size());
        int tailOffset = this.tailOffset();
        int shift = this.shift;
        Object[] array = this.root;
        // A removal inside the tail rewrites only the tail.
        if (index >= tailOffset) {
            return this.sliceFrom(array, tailOffset, shift, index - tailOffset);
        }
        Object[] elements = this.tail;
        // A removal in the trie seeds the carry with tail[0], so the first tail element moves into
        // the trie's last slot; sliceFrom then drops tail index 0.
        SchemaRegistry schemaRegistry = new SchemaRegistry(elements[0], 1);
        Object[] roots = this.removeLeaf(array, shift, index, schemaRegistry);
        return this.sliceFrom(roots, tailOffset, shift, 0);
    }

    @Override
    public final Object get(int index) {
        SerialType.checkElementIndex(index, this.size());
        Object[] node;
        // Indices at or beyond tailOffset read from the tail; all others descend one node per 5 of
        // shift until they reach a leaf.
        if (this.tailOffset() <= index) {
            node = this.tail;
        } else {
            node = this.root;
            int level = this.shift;
            while (level > 0) {
                int slot = ValueTypes.indexSegment(index, level);
                Object child = node[slot];
                node = (Object[]) child;
                level -= 5;
            }
        }
        // The low 5 bits select the slot inside the leaf or the tail.
        return node[index & 31];
    }

    @Override
    public final PersistentListBase setAt(int index, Object element) {
        int count = this.size;
        SerialType.checkElementIndex(index, count);
        int tailOffset = this.tailOffset();
        Object[] root = this.root;
        Object[] tail = this.tail;
        int shift = this.shift;
        if (tailOffset <= index) {
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[index & 31] = element;
            return new PersistentVector(root, newTail, count, shift);
        }
        Object[] newRoot = PersistentVector.setInTree(shift, index, element, root);
        return new PersistentVector(newRoot, tail, count, shift);
    }

    /**
     * Copies, or creates when absent, the nodes on the path to the leaf slot for index size-1,
     * which is the last index of the current tail. Once shift reaches 5, it places leaf in that
     * slot.
     */
    public final Object[] newPath(int shift, Object[] node, Object[] leaf) {
        Object[] copy;
        int slot = ValueTypes.indexSegment(this.size() - 1, shift);
        if (node != null) {
            copy = Arrays.copyOf(node, 32);
        } else {
            copy = new Object[32];
        }
        if (shift == 5) {
            copy[slot] = leaf;
            return copy;
        }
        copy[slot] = this.newPath(shift - 5, (Object[]) copy[slot], leaf);
        return copy;
    }

    /**
     * Removes the element at index from this subtree and shifts the later elements left by one.
     * The holder's value enters at the end of the last processed leaf, and on return it holds the
     * element that was taken out.
     */
    public final Object[] removeLeaf(Object[] node, int shift, int index, SchemaRegistry schemaRegistry) {
        int slot = ValueTypes.indexSegment(index, shift);
        int last = 31;
        // Leaf case: entries after slot move left, the incoming carry fills slot 31, and the entry
        // taken from slot becomes the carry for the leaf before this one.
        if (shift == 0) {
            Object[] copy = slot == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            ArrayCopy.copyRange(slot, slot + 1, 32, node, copy);
            copy[31] = schemaRegistry.value;
            schemaRegistry.value = node[slot];
            return copy;
        }
        // A node whose last slot is empty lies on the right edge of the trie, so only children up
        // to the one holding tailOffset-1 are processed.
        if (node[31] == null) {
            last = ValueTypes.indexSegment(this.tailOffset() - 1, shift);
        }
        Object[] copy = Arrays.copyOf(node, 32);
        int childShift = shift - 5;
        int next = slot + 1;
        // shift the following subtrees first, back to front, so each takes over the first element of its successor
        if (next <= last) {
            while (true) {
                Object child = copy[last];
                copy[last] = this.removeLeaf((Object[]) child, childShift, 0, schemaRegistry);
                if (last == next) break;
                --last;
            }
        }
        Object child = copy[slot];
        copy[slot] = this.removeLeaf((Object[]) child, childShift, index, schemaRegistry);
        return copy;
    }

    /**
     * Moves the full currentLeaf into the trie, makes newLeaf the tail, and increases size by one.
     */
    public final PersistentVector pushLeaf(Object[] root, Object[] currentLeaf, Object[] newLeaf) {
        int currentSize = size;
        int currentShift = shift;

        // 1 << shift equals 32 raised to the number of levels, which is the leaf capacity. For
        // example, with shift 5 a push at size 1056 gives 33 > 32, so a new root holds the old one
        // in slot 0 and shift grows to 10; at size 1024 the test 32 > 32 fails and no level is
        // added.
        if (currentSize >> 5 > 1 << currentShift) {
            Object[] newRoot = new Object[32];
            newRoot[0] = root;
            int newShift = currentShift + 5;
            Object[] updatedRoot = newPath(newShift, newRoot, currentLeaf);
            return new PersistentVector(updatedRoot, newLeaf, currentSize + 1, newShift);
        }

        Object[] updatedRoot = newPath(currentShift, root, currentLeaf);
        return new PersistentVector(updatedRoot, newLeaf, currentSize + 1, currentShift);
    }

    /**
     * Inserts into the tail at position index, with root as the trie to keep.
     */
    public final PersistentVector insertIntoTail(int index, Object newElement, Object[] root) {
        int tailOffset = this.tailOffset();
        int size = this.size;
        int tailSize = size - tailOffset;
        Object[] oldTail = this.tail;
        Object[] newTail = Arrays.copyOf(oldTail, 32);
        if (tailSize < 32) {
            ArrayCopy.copyRange(index + 1, index, tailSize, oldTail, newTail);
            newTail[index] = newElement;
            return new PersistentVector(root, newTail, size + 1, this.shift);
        }
        // Full tail: its last element overflows into a new one-element tail, and the shifted full
        // tail is pushed into the trie.
        Object last = oldTail[31];
        ArrayCopy.copyRange(index + 1, index, tailSize - 1, oldTail, newTail);
        newTail[index] = newElement;
        Object[] newRootSegment = new Object[32];
        newRootSegment[0] = last;
        return this.pushLeaf(root, newTail, newRootSegment);
    }

    @Override
    public final ListIterator listIterator(int index) {
        SerialType.checkPositionIndex(index, this.size);
        // height counts the trie levels including the leaves; for example, shift 5 gives 2.
        int height = this.shift / 5 + 1;
        int count = this.size;
        Object[] root = this.root;
        Object[] tail = this.tail;
        return new VectorIterator(index, count, height, root, tail);
    }

    /**
     * Builds the vector that results from removing tail position drop, where offset is the current
     * tailOffset and root is the trie to use; the result has one element fewer.
     */
    public final PersistentListBase sliceFrom(Object[] root, int offset, int shift, int drop) {
        int sliceSize = this.size - offset;
        // Removing the only tail element: the trie's last leaf becomes the new tail.
        if (sliceSize == 1) {
            if (shift == 0) {
                Object[] adjustedRoot = root.length == 33 ? Arrays.copyOf(root, 32) : root;
                return new SingleNodeVector(adjustedRoot);
            } else {
                SchemaRegistry schemaRegistry = new SchemaRegistry(null, 1);
                Object[] reducedRoot = PersistentVector.popTail(root, shift, offset - 1, schemaRegistry);
                Object[] newTail = (Object[]) schemaRegistry.value;
                // If the root is left with a single child, that child becomes the root and shift
                // drops by 5.
                if (reducedRoot[1] == null) {
                    Object candidateRoot = reducedRoot[0];
                    return new PersistentVector((Object[]) candidateRoot, newTail, offset, shift - 5);
                } else {
                    return new PersistentVector(reducedRoot, newTail, offset, shift);
                }
            }
        } else {
            Object[] currentTail = this.tail;
            Object[] adjustedTail = Arrays.copyOf(currentTail, 32);
            // Otherwise the tail entries after drop move left and the last used slot is cleared.
            int removeIndex = sliceSize - 1;
            if (drop < removeIndex) {
                ArrayCopy.copyRange(drop, drop + 1, sliceSize, currentTail, adjustedTail);
            }
            adjustedTail[removeIndex] = null;
            return new PersistentVector(root, adjustedTail, offset + sliceSize - 1, shift);
        }
    }

    /**
     * Start of the tail: size-1 rounded down to a multiple of 32, so sizes 33 and 64 give 32 and
     * size 65 gives 64.
     */
    public final int tailOffset() {
        return (this.size - 1) & ~31;
    }

}
