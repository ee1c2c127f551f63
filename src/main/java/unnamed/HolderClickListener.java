/*
 * Reads the holder's current result at click time, so a recycled card opens whatever it shows now.
 * onClick ignores kind.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.welvetro.access.activities.YFDetailsActivity;

/**
 * Click on a free-movie card of ItemAdapter2 (kind 1): opens the movie's detail screen.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object holder;
    public final int kind;

    public HolderClickListener(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ResultViewHolder card = (ResultViewHolder) holder;
        // A card without a result ignores the click.
        if (card.result != null) {
            Context context = view.getContext();
            context.startActivity(YFDetailsActivity.createIntentYondoo(context, card.result.getId(), card.result.getProvider()));
        }
    }
}
