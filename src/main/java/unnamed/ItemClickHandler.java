/*
 * A leanback click listener that acts only for kind 8 and ChannelDataModel items. The clicked item
 * is looked up again by id in ChannelRepository, so the broadcast carries the repository's channel
 * object rather than the row's item.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.welvetro.access.model.epg.ChannelDataModel;

/**
 * Item clicks of the multiview channel list (kind 8, ChannelListFragment): a clicked channel is
 * sent to MultiPlayerActivity as a "<package>.channelSelected" broadcast.
 */
public final class ItemClickHandler implements OnItemViewClickedListener {
    public final Object owner;
    public final int kind;

    public ItemClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (kind != 8 || !(item instanceof ChannelDataModel)) {
            return;
        }
        Context context = ((ChannelListFragment) owner).getContext();
        // A fragment no longer attached to a context drops the click.
        if (context == null) {
            return;
        }
        ChannelDataModel channel = ChannelRepository.getChannelById(((ChannelDataModel) item).getChannelId());
        // setPackage limits the broadcast to this app. The action is built from the package name,
        // so receivers must register the same string.
        context.sendBroadcast(new Intent(context.getPackageName() + ".channelSelected")
                .putExtra("channel", channel).setPackage(context.getPackageName()));
    }
}
