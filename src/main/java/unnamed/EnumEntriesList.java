/*
 * Presents an array of enum constants as a read-only list in which each constant's position is
 * expected to equal its ordinal. Membership and index lookups therefore do not scan the array.
 * They read the slot at the element's ordinal and compare it by identity, so a constant that is
 * not that exact array entry counts as absent.
 */
package unnamed;

import java.io.Serializable;

/**
 * Read-only list over an enum's entries; lookups go through each entry's ordinal.
 */
public final class EnumEntriesList extends ReadOnlyListBase implements EnumEntryCollection, Serializable {
   public final Enum[] entries;

   public EnumEntriesList(Enum[] entries) {
      super(0);
      this.entries = entries;
   }

   @Override
   public final int getSize() {
      return this.entries.length;
   }

   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof Enum)) {
         return false;
      }
      Enum entry = (Enum)element;
      Enum[] entries = this.entries;
      // The comparison is by identity, so a constant of another enum with the same ordinal fails
      // this check.
      return (Enum)ArrayExtensions.getOrNull(entry.ordinal(), entries) == entry;
   }

   @Override
   public final Object get(int index) {
      Enum[] entries = this.entries;
      int size = entries.length;
      if (index >= 0 && index < size) {
         return entries[index];
      }
      // An out-of-range index is reported with both the index and the size, for example index 4
      // against size 3; the null return is reached only if raise returns.
      IndexErrors.raise(FragmentTransactions.joinIndexAndSize("index: ", index, size, ", size: "));
      return null;
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      }
      Enum entry = (Enum)element;
      int ordinal = entry.ordinal();
      if ((Enum)ArrayExtensions.getOrNull(ordinal, this.entries) == entry) {
         return ordinal;
      }
      return -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      }
      Enum entry = (Enum)element;
      int ordinal = entry.ordinal();
      // Each entry has a single position, so the last index is the same as the first and this
      // mirrors indexOf.
      if ((Enum)ArrayExtensions.getOrNull(ordinal, this.entries) == entry) {
         return ordinal;
      }
      return -1;
   }
}
