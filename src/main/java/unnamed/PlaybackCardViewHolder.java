/*
 * Holds the views of one up-next card, looked up once when the holder is made. The presenter sets
 * the controller when it binds a card.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;

/**
 * Up-next card of the playback screen (card_playback): image, title, optional second line and
 * subtitle of the PlaybackController it shows.
 */
public final class PlaybackCardViewHolder extends Presenter.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView secondLineView;
    public final TextView subtitleView;
    /**
     * Null until the presenter binds a card to this holder.
     */
    public PlaybackController controller;

    public PlaybackCardViewHolder(View view) {
        super(view);
        // findViewById returns null if the layout lacks the id, so every layout used must contain
        // all four views.
        imageView = view.findViewById(R.id.card_image);
        titleView = view.findViewById(R.id.card_title);
        secondLineView = view.findViewById(R.id.card_second_line);
        subtitleView = view.findViewById(R.id.card_subtitle);
    }
}
