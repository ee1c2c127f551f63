/*
 * Opens a detail screen from a card click and chooses how to read the shown title by kind. Kinds 1
 * to 3 cast the holder to their own view holder and launch at once; any other kind treats the
 * holder as a PosterCardViewHolder. Every intent comes from YFDetailsActivity and carries the
 * title's id and provider.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.welvetro.access.activities.YFDetailsActivity;
import com.welvetro.access.model.cast.CastInfoAppearsIn;
import com.welvetro.access.model.yondoo.YondooDetailRecommendation;
import com.welvetro.access.model.yondoo.YondooDetailSimilar;

/**
 * Click on a poster card of CardPresenter (kind 0): opens the detail screen of the free movie or
 * of the search result the card shows; search results open it with COMEFROM 1. Kinds 1, 2 and 3
 * are the cards of ViewHolderContext (a cast member's titles, recommendations, similar titles):
 * each opens the detail screen of the title it shows.
 */
public final class CardClickListener implements View.OnClickListener {
    public final Object holder;
    public final int kind;

    public CardClickListener(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The holder's type must match the kind, because each case casts it without checking.
        switch (kind) {
            case 1: {
                CastInfoAppearsIn title = ((CastViewHolder) holder).appearsIn;
                context.startActivity(YFDetailsActivity.createIntentYondoo(context, title.getId(), title.getProvider()));
                return;
            }
            case 2: {
                YondooDetailRecommendation title = ((RecommendationViewHolder) holder).recommendation;
                context.startActivity(YFDetailsActivity.createIntentYondoo(context, title.getId(), title.getProvider()));
                return;
            }
            case 3: {
                YondooDetailSimilar title = ((SimilarViewHolder) holder).similar;
                context.startActivity(YFDetailsActivity.createIntentYondoo(context, title.getId(), title.getProvider()));
                return;
            }
            default:
                break;
        }
        // Reached for kind 0 and for any other number outside 1 to 3.
        PosterCardViewHolder card = (PosterCardViewHolder) holder;
        // The free-movie result wins when both results are set; with neither set, the click does
        // nothing.
        if (card.yondooResult != null) {
            context.startActivity(YFDetailsActivity.createIntentYondoo(context, card.yondooResult.getId(), card.yondooResult.getProvider()));
        } else if (card.searchResult != null) {
            context.startActivity(YFDetailsActivity.createIntentYondooForSearch(context, card.searchResult.getId(), card.searchResult.getProvider(), 1));
        }
    }
}
