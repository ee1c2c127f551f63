/*
 * Looks up the poster, title and subtitle views once in the constructor, so binding a card later
 * needs no further layout search. item is left for the binder to set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;
import com.welvetro.access.model.tutorials.Item;

/**
 * Tutorial card of ItemAdapter2 (view_item): poster, title and subtitle of one how-to video.
 */
public final class TutorialCardViewHolder extends Presenter.ViewHolder {
    public final ImageView posterView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Starts null; the constructor never assigns it.
     */
    public Item item;

    public TutorialCardViewHolder(View view) {
        super(view);
        posterView = view.findViewById(R.id.card_image);
        titleView = view.findViewById(R.id.card_title);
        subtitleView = view.findViewById(R.id.card_subtitle);
    }
}
