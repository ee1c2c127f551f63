/*
 * Passes a click at a given position to the row holder's item click listener, together with the
 * clicked view holder, the item found at that position, the row holder and its row.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

// Copies androidx.leanback ItemBridgeAdapter's item click forwarding (NavigationClickListener's other mode); it reads the adapter's obfuscated private fields.
final class NavigationClickListenerLibraryKinds {

    /**
     * Every mode takes the default branch. target must be of the adapter type cast below, or a
     * ClassCastException ends the call before anything is fetched.
     */
    static void onClick(Object target, int position, Object item, int mode) {
        switch (mode) {
            default:
                {
                    final androidx.leanback.widget.a adapter = (androidx.leanback.widget.a) target;
                    {
                        // The clicked item is fetched by position before the listener check, and
                        // reaches the listener only when it is set.
                        final Object item2 = adapter.b.a(position);
                        if (adapter.D.b != null) {
                            // The parameter named item carries the clicked view holder. The value
                            // the listener receives as its item is item2, fetched by position.
                            final Presenter.ViewHolder vh = (Presenter.ViewHolder) item;
                            final ItemBridge rowHolder = adapter.c.c;
                            final ItemClickListener listener = rowHolder.itemClickListener;
                            if (listener != null) {
                                listener.onItemClicked(vh, item2, rowHolder, rowHolder.row);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
