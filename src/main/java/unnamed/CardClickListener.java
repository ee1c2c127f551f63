package unnamed;

import android.content.Context;
import android.view.View;

import com.welvetro.access.activities.YFDetailsActivity;

/**
 * Click on a poster card of CardPresenter (kind 0): opens the detail screen of the free movie or
 * of the search result the card shows; search results open it with COMEFROM 1.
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
        PosterCardViewHolder card = (PosterCardViewHolder) holder;
        Context context = view.getContext();
        if (card.yondooResult != null) {
            context.startActivity(YFDetailsActivity.createIntentYondoo(context, card.yondooResult.getId(), card.yondooResult.getProvider()));
        } else if (card.searchResult != null) {
            context.startActivity(YFDetailsActivity.createIntentYondooForSearch(context, card.searchResult.getId(), card.searchResult.getProvider(), 1));
        }
    }
}
