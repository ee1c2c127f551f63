/*
 * Callback for card selection; position carries a row id, not an index.
 */
package unnamed;

/**
 * Selection of a card in the browse rows: the card's model and the id of the row holding it.

 */
public interface ItemSelectListener {
    void onItemSelected(Object item, long position);
}
