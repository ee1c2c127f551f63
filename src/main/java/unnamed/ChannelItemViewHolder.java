/*
 * Leanback view holder that looks up an ItemView's icon, thumbnail and badge images and its five
 * text views once, so binding code can set them directly.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelItemViewHolder extends Presenter.ViewHolder {
    public final ImageView badgeView;
    public final TextView durationView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final ImageView thumbnailView;
    public final TextView timeView;
    public final TextView endTimeView;
    public final TextView titleView;

    /**
     * Each field comes from findViewById on the given view and is null when that id is missing
     * from its layout; the fields are final, so a holder stays tied to one view.
     */
    public ChannelItemViewHolder(ItemView itemView) {
        super(itemView);
        this.iconView = (ImageView) itemView.findViewById(2131427778);
        this.thumbnailView = (ImageView) itemView.findViewById(2131427593);
        this.titleView = (TextView) itemView.findViewById(2131427780);
        this.subtitleView = (TextView) itemView.findViewById(2131427781);
        this.durationView = (TextView) itemView.findViewById(2131428576);
        this.timeView = (TextView) itemView.findViewById(2131427594);
        this.endTimeView = (TextView) itemView.findViewById(2131427595);
        this.badgeView = (ImageView) itemView.findViewById(2131427959);
    }
}
