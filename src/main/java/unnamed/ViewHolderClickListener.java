/*
 * Bound to one card holder and its presenter; each click reads the holder's cast at click time and
 * starts the cast screen from the clicked view's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.welvetro.access.activities.YFCastActivity;

/**
 * Click on a cast card of ContentPresenter (kind 1): opens the cast screen for that person, with
 * the presenter's provider and image CDN (COMEFROM 1).
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final ContentPresenter presenter;
    public final Object holder;

    public ViewHolderClickListener(int kind, ContentPresenter presenter, Object holder) {
        this.kind = kind;
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder must be a CastCardViewHolder or this cast throws; a card whose cast is still
        // null ignores the click.
        CastCardViewHolder card = (CastCardViewHolder) holder;
        if (card.cast == null) {
            return;
        }
        Context context = view.getContext();
        context.startActivity(YFCastActivity.createIntentCast(context, card.cast.getId(),
                (String) presenter.host, (String) presenter.imageBaseUrl, 1));
    }
}
