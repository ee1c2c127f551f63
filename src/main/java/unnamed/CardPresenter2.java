/*
 * Leanback presenter whose type, fixed at construction, selects the card layout for every create,
 * bind, unbind and click call. Type 0 inflates a layout and binds nothing. Type 1 wraps an
 * inflated text layout in a BaseCardView and binds a String into it. Type 2 inflates an action
 * card whose icon, title and content description come from a leanback Action, and any other type
 * inflates a fallback layout. Holders must come back to the same presenter that created them,
 * because types 1 and 2 cast them to TextCardViewHolder and CardViewHolder.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.BaseCardView;

public final class CardPresenter2 extends Presenter {
    /**
     * Layout selector: any value other than 0, 1 or 2 falls into the default branches.
     */
    public final int type;

    public CardPresenter2(int i) {
        super();
        this.type = i;
    }

    @Override // unnamed.BasePresenter
    public final void onBindViewHolder(Presenter.ViewHolder baseViewHolder, Object obj) {
        TextView subtitleTextView;
        boolean hasSubtitle;
        boolean hasTitle = false;
        switch (this.type) {
            case 0:
                return;
            case 1:
                // Type 1 expects a String item; any other item type fails this cast.
                String str = (String) obj;
                ((TextCardViewHolder) baseViewHolder).textView.setText(str);
                return;
            case 2:
                // Type 2 expects an Action item and the CardViewHolder built by case 2 of
                // onCreateViewHolder.
                Action action = (Action) obj;
                CardViewHolder cardViewHolder = (CardViewHolder) baseViewHolder;
                ImageView imageView = cardViewHolder.imageView;
                TextView textView2 = cardViewHolder.titleView;
                View view = cardViewHolder.containerView;
                imageView.setImageDrawable(action.getIcon());
                CharSequence charSequence = action.getLabel1();
                if (charSequence != null) {
                    // The title changes only when label1 is non-null: id 6 gets a fixed string
                    // resource, id 7 gets label1, and any other id keeps what the title already
                    // shows, which is empty after onUnbindViewHolder.
                    if (action.getId() == 6) {
                        textView2.setText(2131952295);
                    } else if (action.getId() == 7) {
                        textView2.setText(charSequence);
                    }
                }
                // The description prefers label2 and falls back to label1 when label2 is null or
                // empty; for example, label1 "Play" with label2 "" gives "Play".
                CharSequence charSequence2 = TextUtils.isEmpty(action.getLabel2()) ? action.getLabel1() : action.getLabel2();
                // The description is set and the event sent only when the text differs, so
                // rebinding the same action sends nothing. Unbind clears the description, so a
                // recycled holder always sends the event once.
                if (!TextUtils.equals(view.getContentDescription(), charSequence2)) {
                    view.setContentDescription(charSequence2);
                    view.sendAccessibilityEvent(32768);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.BasePresenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (this.type) {
            case 0:
                View inflateView = FragmentUtils.inflateView(viewGroup, 2131624088, viewGroup, false);
                return new Presenter.ViewHolder(inflateView);
            case 1:
                // Type 1 builds the card in code with a style resource, inflates the text layout
                // with no parent, and then adds it to the card.
                BaseCardView baseCardView = new BaseCardView(viewGroup.getContext(), null, 2132017727);
                baseCardView.addView(LayoutInflater.from(viewGroup.getContext()).inflate(2131624059, (ViewGroup) null));
                return new TextCardViewHolder(baseCardView);
            case 2:
                View inflateView2 = FragmentUtils.inflateView(viewGroup, 2131624083, viewGroup, false);
                CardViewHolder cardViewHolder = new CardViewHolder(inflateView2);
                // The three child views are looked up once here and cached on the holder for bind,
                // unbind and click wiring.
                cardViewHolder.imageView = (ImageView) inflateView2.findViewById(2131427944);
                cardViewHolder.titleView = (TextView) inflateView2.findViewById(2131428002);
                cardViewHolder.containerView = inflateView2.findViewById(2131427540);
                return cardViewHolder;
            default:
                return new Presenter.ViewHolder(FragmentUtils.inflateView(viewGroup, 2131624085, viewGroup, false));
        }
    }

    @Override // unnamed.BasePresenter
    public void onViewAttachedToWindow(Presenter.ViewHolder baseViewHolder) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            default:
                return;
        }
    }

    @Override // unnamed.BasePresenter
    public void onViewDetachedFromWindow(Presenter.ViewHolder baseViewHolder) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            default:
                super.onViewDetachedFromWindow(baseViewHolder);
                return;
        }
    }

    @Override // unnamed.BasePresenter
    public void setOnClickListener(Presenter.ViewHolder baseViewHolder, View.OnClickListener navigationClickListener) {
        switch (this.type) {
            case 0:
            case 1:
            default:
                super.setOnClickListener(baseViewHolder, navigationClickListener);
                return;
            case 2:
                ((CardViewHolder) baseViewHolder).containerView.setOnClickListener(navigationClickListener);
                return;
        }
    }

    @Override // unnamed.BasePresenter
    public final void onUnbindViewHolder(Presenter.ViewHolder baseViewHolder) {
        switch (this.type) {
            case 0:
            case 1:
            default:
                return;
            case 2:
                // Clearing the image, title and description drops the last Action's icon and text
                // before the holder is reused; the title is cleared only if its view was found.
                CardViewHolder cardViewHolder = (CardViewHolder) baseViewHolder;
                cardViewHolder.imageView.setImageDrawable(null);
                TextView textView = cardViewHolder.titleView;
                if (textView != null) {
                    textView.setText((CharSequence) null);
                }
                cardViewHolder.containerView.setContentDescription(null);
                return;
        }
    }

    private final void bindItem(Presenter.ViewHolder baseViewHolder, Object obj) {
    }

    private final void initView(Presenter.ViewHolder baseViewHolder) {
    }

    /**
     * Casts the layout params to MarginLayoutParams, so it throws ClassCastException when the
     * parent supplies other params; assigning them back makes the new top margin take effect.
     */
    public static void setTopMargin(TextView textView, int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        marginLayoutParams.topMargin = i;
        textView.setLayoutParams(marginLayoutParams);
    }

    private final void recycleView(Presenter.ViewHolder baseViewHolder) {
    }

    private final void unbindItem(Presenter.ViewHolder baseViewHolder) {
    }
}
