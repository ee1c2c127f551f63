/*
 * Finds the eight views of a channel card once, in the constructor, and keeps them in final fields
 * for binding. It stores no channel data of its own.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;

/**
 * Channel card of ContentPresenter (card_channel): thumbnail of the programme on air, channel
 * logo, name and number, programme title and times, and the "playing" badge.
 */
public final class ChannelCardViewHolder extends Presenter.ViewHolder {
    public final ImageView posterImage;
    public final ImageView statusBadge;
    public final TextView statusText;
    public final ImageView logoImage;
    public final TextView channelNameText;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView channelNumberText;

    public ChannelCardViewHolder(View view) {
        super(view);
        posterImage = view.findViewById(R.id.channel_item_thumbnail);
        statusBadge = view.findViewById(R.id.channel_item_badge);
        statusText = view.findViewById(R.id.channel_item_status);
        logoImage = view.findViewById(R.id.channel_item_icon);
        channelNameText = view.findViewById(R.id.channel_item_title);
        titleText = view.findViewById(R.id.channel_item_subtitle);
        timeText = view.findViewById(R.id.channel_item_time);
        // The channel number field is taken from the view with id channel_item_end_time, so the
        // card layout must provide that id.
        channelNumberText = view.findViewById(R.id.channel_item_end_time);
    }
}
