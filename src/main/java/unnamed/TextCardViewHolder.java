/*
 * Wraps an inflated card view and looks up its card_title TextView once, at construction, so later
 * binding can set the text without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;

/**
 * A text-only card (CardPresenter2 type 1): the card's single line of text.
 */
public final class TextCardViewHolder extends Presenter.ViewHolder {
    public final TextView textView;

    public TextCardViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.card_title);
    }
}
