/*
 * Holds the child views of one guide row in public fields. The constructor leaves them null, so
 * the adapter must look them up and assign them after creating the holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One channel row of the mini guide: the channel block (number, logo, name) and the row of
 * programs beside it.
 */
public class ChannelViewHolder extends RecyclerView.ViewHolder {
    /**
     * Boxed, so it can stay null until the adapter records the row's position.
     */
    public Integer position;
    public LinearLayout channelLayout;
    public TextView channelNumberView;
    public ImageView channelLogoView;
    public TextView channelNameView;
    public RecyclerView programRecycler;

    public ChannelViewHolder(View view) {
        super(view);
    }
}
