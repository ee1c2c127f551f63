/*
 * Leanback view holder that finds the poster image once, at construction, and holds the result
 * models the presenter binds to the card.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;
import com.welvetro.access.model.search.SearchResult;
import com.welvetro.access.model.yondoo.YondooResultModel;

/**
 * Poster card of CardPresenter (card_poster): the poster image and the free-movie or search result
 * it shows.
 */
public final class PosterCardViewHolder extends Presenter.ViewHolder {
    public final ImageView posterView;
    /**
     * Both models start null and are set from outside; nothing here keeps them in step with each
     * other.
     */
    public YondooResultModel yondooResult;
    public SearchResult searchResult;

    public PosterCardViewHolder(View view) {
        super(view);
        posterView = view.findViewById(R.id.card_image);
    }
}
