/*
 * Inflates card_text layouts and makes each card focusable both with key navigation and in touch
 * mode, so the row can move selection onto it. Binding writes String.valueOf(item) into the card's
 * first child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;

/**
 * Presenter of plain text cards (card_text), such as the "Favorites" label row of the playlist
 * player (kind 1).
 */
public final class TextItemPresenter extends Presenter {
    public final int kind;

    public TextItemPresenter(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ViewGroup card = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_text, parent, false);
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        return new ViewHolder(card);
    }

    /**
     * A null item shows the text "null". The cast requires the layout's first child to be a
     * TextView.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((TextView) ((ViewGroup) viewHolder.view).getChildAt(0)).setText(String.valueOf(item));
    }

    /**
     * Binding only sets text, so there is nothing to release.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
