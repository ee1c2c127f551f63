/*
 * Extends the leanback list row presenter so that every bind, including a rebind after the data
 * changes, moves the row's grid to selectedIndex.
 */
package unnamed;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

/**
 * Row presenter of the multiview channel list (ChannelListFragment): the row of channel cards
 * opens on the channel played last (selectedIndex). The cards draw their own focus look
 * (ContentPresenter), so the row adds no select dimming and holds them directly in its grid.
 */
public final class ChannelRowPresenter extends ListRowPresenter {
    public int selectedIndex;

    public ChannelRowPresenter() {
        setSelectEffectEnabled(false);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ((ListRowPresenter.ViewHolder) holder).getGridView().setSelectedPosition(selectedIndex);
    }
}
