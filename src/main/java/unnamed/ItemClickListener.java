/*
 * HeaderAdapter calls this with the row position as both id and position, and a null row.
 */
package unnamed;

import androidx.leanback.widget.ListRow;

/**
 * Click on an entry of a browse row or a menu: the entry's title and id, its position (the genre
 * filter index for the row buttons) and the row it belongs to, null for menu entries.
 */
public interface ItemClickListener {
    void onItemClick(String title, long id, int position, ListRow row);
}
