/*
 * Abstract base for immutable, random-access lists, built on size() and get(int). The static
 * factories copy or assemble elements into an array and run it through
 * ParcelReader.checkElementsNotNull. They then hand it to createFromArray, which returns the
 * shared LockHolder.EMPTY for zero elements and a new LockHolder otherwise. Every mutator throws
 * UnsupportedOperationException. Iteration, search, equality, hashing, sublists and reversal all
 * come from size() and get(int), through IndexedListIterator, SubListView and ReversedListView.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class KeyProviderInfo extends BaseImmutableCollection implements List, RandomAccess {
    /**
     * One iterator over the empty list at position 0, shared by every empty list.
     */
    public static final IndexedListIterator EMPTY_ITERATOR = new IndexedListIterator(LockHolder.EMPTY, 0);

    public static LockHolder sortedCopyOf(Comparator comparator, List list) {
        // getClass acts as a null check on the comparator, so it fails before any copying is done.
        comparator.getClass();
        // When StringUtils.isCollection rejects the list, its elements are first drained through
        // its iterator into an ArrayList.
        if (!StringUtils.isCollection(list)) {
            Iterator it = list.iterator();
            ArrayList arrayList = new ArrayList();
            it.getClass();
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
            list = arrayList;
        }
        Object[] array = list.toArray();
        ParcelReader.checkElementsNotNull(array.length, array);
        // The sort works on the array returned by toArray, so the caller's list keeps its order;
        // the sorted array goes straight to createFromArray.
        Arrays.sort(array, comparator);
        return createFromArray(array.length, array);
    }

    public static LockHolder createFromArray(int i, Object[] objArr) {
        // Every factory shown passes the array's own length as i.
        if (i == 0) {
            return LockHolder.EMPTY;
        }
        return new LockHolder(i, objArr);
    }

    public static ListBuilder builder() {
        return new ListBuilder(4);
    }

    public static ListBuilder builderWithExpectedSize(int i) {
        ApiRequestHelper.checkNonnegative(i, "expectedSize");
        return new ListBuilder(i);
    }

    public static KeyProviderInfo copyOf(Iterable iterable) {
        // Collections take the array path of copyOfCollection. Other iterables are walked: none
        // gives EMPTY, one gives of(next), and two or more go through a ListBuilder.
        if (iterable instanceof Collection) {
            return copyOfCollection((Collection) iterable);
        }
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            return LockHolder.EMPTY;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return of(next);
        }
        ListBuilder listBuilder = new ListBuilder(4);
        listBuilder.add(next);
        while (it.hasNext()) {
            listBuilder.add(it.next());
        }
        return listBuilder.build();
    }

    public static KeyProviderInfo copyOfCollection(Collection collection) {
        if (collection instanceof BaseImmutableCollection) {
            KeyProviderInfo list = ((BaseImmutableCollection) collection).asImmutableList();
            // An immutable collection's list form is returned as is, unless it is a partial view;
            // a partial view is copied into a fresh array.
            if (list.isPartialView()) {
                Object[] array = list.toArray(BaseImmutableCollection.EMPTY_ARRAY);
                return createFromArray(array.length, array);
            }
            return list;
        }
        // Other collections are snapshotted with toArray, so later changes to them do not appear
        // in the result.
        Object[] array2 = collection.toArray();
        ParcelReader.checkElementsNotNull(array2.length, array2);
        return createFromArray(array2.length, array2);
    }

    public static LockHolder copyOfArray(Object[] objArr) {
        if (objArr.length == 0) {
            return LockHolder.EMPTY;
        }
        // The input is cloned before the null check, so the caller can keep changing its own
        // array.
        Object[] objArr2 = (Object[]) objArr.clone();
        ParcelReader.checkElementsNotNull(objArr2.length, objArr2);
        return createFromArray(objArr2.length, objArr2);
    }

    public static LockHolder of(Object obj) {
        Object[] objArr = {obj};
        ParcelReader.checkElementsNotNull(1, objArr);
        return createFromArray(1, objArr);
    }

    public static LockHolder of(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ParcelReader.checkElementsNotNull(2, objArr);
        return createFromArray(2, objArr);
    }

    public static LockHolder of(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Object[] objArr = {obj, obj2, obj3, obj4, obj5};
        ParcelReader.checkElementsNotNull(5, objArr);
        return createFromArray(5, objArr);
    }

    public static LockHolder of(String str, String str2, String str3, String str4, String str5, String str6) {
        Object[] objArr = {str, str2, str3, str4, str5, str6};
        ParcelReader.checkElementsNotNull(6, objArr);
        return createFromArray(6, objArr);
    }

    public static LockHolder ofVarargs(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Object... objArr) {
        // 2147483635 is Integer.MAX_VALUE minus 12, so objArr.length + 12 below cannot overflow an
        // int.
        Preconditions2.checkArgument("the total number of elements must fit in an int", objArr.length <= 2147483635);
        Object[] objArr2 = new Object[objArr.length + 12];
        objArr2[0] = str;
        objArr2[1] = str2;
        objArr2[2] = str3;
        objArr2[3] = str4;
        objArr2[4] = str5;
        objArr2[5] = str6;
        objArr2[6] = str7;
        objArr2[7] = str8;
        objArr2[8] = str9;
        objArr2[9] = str10;
        objArr2[10] = str11;
        objArr2[11] = str12;
        // The 12 named strings fill slots 0 to 11 and the varargs follow from slot 12; for
        // example, 3 extra values give a 15-element list.
        System.arraycopy(objArr, 0, objArr2, 12, objArr.length);
        int length = objArr2.length;
        ParcelReader.checkElementsNotNull(length, objArr2);
        return createFromArray(length, objArr2);
    }

    @Override // unnamed.BaseImmutableCollection
    public final KeyProviderInfo asImmutableList() {
        return this;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.BaseImmutableCollection
    public int copyIntoArray(int i, Object[] objArr) {
        // Writes the elements into objArr from offset i and returns the next free index; for
        // example, size 3 at offset 2 fills slots 2 to 4 and returns 5. The caller must size
        // objArr to fit.
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override // java.util.Collection
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        // The same instance is equal. A non-list, or a list of a different size, is unequal
        // without any elements being compared.
        if (obj != this) {
            if (obj instanceof List) {
                List list = (List) obj;
                int size = size();
                if (size == list.size()) {
                    // Random-access lists are compared index by index. Others are walked with two
                    // iterators, and the final check catches an argument whose iterator still has
                    // elements.
                    if (list instanceof RandomAccess) {
                        for (int i = 0; i < size; i++) {
                            if (!ObjectUtils.equal(get(i), list.get(i))) {
                                return false;
                            }
                        }
                        return true;
                    }
                    Iterator it = iterator();
                    Iterator it2 = list.iterator();
                    while (it.hasNext()) {
                        if (!it2.hasNext() || !ObjectUtils.equal(it.next(), it2.next())) {
                            return false;
                        }
                    }
                    return !it2.hasNext();
                }
            }
            return false;
        }
        return true;
    }

    @Override // unnamed.BaseImmutableCollection
    public final ReadOnlyIterator unmodifiableIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final IndexedListIterator listIterator(int i) {
        // Position i may equal size(), which starts the iterator at the end; an empty list gets
        // the shared EMPTY_ITERATOR.
        Preconditions2.checkPositionIndex(i, size());
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new IndexedListIterator(this, i);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public KeyProviderInfo subList(int i, int i2) {
        // A range covering the whole list returns this, and an empty range returns EMPTY.
        // Otherwise a SubListView takes this list, the start and the length; for example, size 5
        // with subList(1, 3) gives offset 1 and length 2.
        Preconditions2.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        return i3 == size() ? this : i3 == 0 ? LockHolder.EMPTY : new SubListView(this, i, i3);
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Uses the List.hashCode accumulation, wrapping on int overflow, and the double
            // complement leaves the value unchanged. For example, element hashes 2 and 3 give
            // 31*1+2=33, then 33*31+3=1026. hashCode is called on each element without a null
            // check.
            i = ~(~((i * 31) + get(i2).hashCode()));
        }
        return i;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        // A null argument gives -1 without scanning. Otherwise obj.equals is tried on each element
        // from index 0, and the first match wins.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        if (obj != null) {
            // Scans from size()-1 down to 0, so the last match wins; a null argument gives -1.
            int size = size() - 1;
            while (true) {
                if (size < 0) {
                    return -1;
                }
                if (obj.equals(get(size))) {
                    return size;
                }
                size--;
            }
        } else {
            return -1;
        }
    }

    public KeyProviderInfo reverse() {
        int size = size();
        // Lists of zero or one element are returned unchanged; longer ones are wrapped in a
        // ReversedListView over this list.
        if (size <= 1) {
            return this;
        }
        return new ReversedListView(this);
    }
}
