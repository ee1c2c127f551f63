/*
 * Holds the poster, title, year and provider views of one appears-in card, looked up by id in the
 * constructor. It also holds the CastInfoAppearsIn entry bound to the card.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;
import com.welvetro.access.model.cast.CastInfoAppearsIn;

/**
 * Views of one card in a cast member's "appears in" row (ViewHolderContext kind 0): poster,
 * title, year and provider of the title.
 */
public final class CastViewHolder extends Presenter.ViewHolder {
    public final ImageView posterImage;
    public final TextView titleView;
    public final TextView yearView;
    public final TextView providerView;
    /**
     * The constructor never sets this field, so it starts null.
     */
    public CastInfoAppearsIn appearsIn;

    /**
     * The ViewHolderContext argument is not stored; only itemView is used.
     */
    public CastViewHolder(ViewHolderContext context, ItemView itemView) {
        super(itemView);
        posterImage = itemView.findViewById(R.id.cast_item_poster_image);
        titleView = itemView.findViewById(R.id.cast_item_title_view);
        yearView = itemView.findViewById(R.id.cast_item_year_view);
        providerView = itemView.findViewById(R.id.cast_item_provider_view);
    }
}
