package unnamed;

/**
 * Selection of a card in the browse rows: the card's model and its position in the row.
 */
public interface ItemSelectListener {
    void onItemSelected(Object item, long position);
}
