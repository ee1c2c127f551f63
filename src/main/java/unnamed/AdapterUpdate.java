/*
 * When run, appends to the static MovieDetailFragment.adapter a ListRow built from the stored row
 * number and row adapter, with a null header item.
 */
package unnamed;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

/**
 * Adds one row of the movie detail screen on the UI thread: row 0 the details, 1 the cast, 2 the
 * similar titles, 3 the recommendations, each a row of the given adapter in that order.
 */
public final class AdapterUpdate implements Runnable {
    public final ArrayObjectAdapter rowAdapter;
    public final int row;

    public AdapterUpdate(ArrayObjectAdapter rowAdapter, int row) {
        this.rowAdapter = rowAdapter;
        this.row = row;
    }

    @Override
    public void run() {
        // Rows are appended, not inserted at an index, so the order on screen follows the order in
        // which these tasks run, not the row number.
        MovieDetailFragment.adapter.add(new ListRow(row, null, rowAdapter));
    }
}
