/*
 * Reports card selections on the podcast screen. It records the focused card view in the fragment
 * and hands the item and its row id to the fragment's callbacks.
 */
package unnamed;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

/**
 * Card selection on the podcast screen (kind 3, owner a PodcastFragment): the selected podcast is
 * passed to the host activity, which fills its info panel.
 */
public final class OutputSink implements OnItemViewSelectedListener {
    public final PodcastFragment fragment;
    /**
     * Stored but not read by this listener.
     */
    public final int kind;

    public OutputSink(PodcastFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        // A null item means the selection was cleared; the last focused view is kept as it was.
        if (item != null && itemViewHolder != null) {
            fragment.lastFocusedView = itemViewHolder.view;
        }
        if (item != null && fragment.callbacks != null) {
            // A card outside any row reports row id 0.
            fragment.callbacks.onItemSelected(item, row == null ? 0 : row.getId());
        }
    }
}
