/*
 * Immutable holder that ties a view and an item holder to the position they belong to.
 */
package unnamed;

public final class ViewHolderPair {
   public final androidx.appcompat.widget.d view;
   public final ItemHolder item;
   public final int position;

   public ViewHolderPair(androidx.appcompat.widget.d view, ItemHolder item, int position) {
      this.view = view;
      this.item = item;
      this.position = position;
   }
}
