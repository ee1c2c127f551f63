/*
 * Leanback card view that passes its selection changes to whichever presenter, holder, host or
 * adapter created it. Each constructor stores that owner in delegate along with a kind code naming
 * the styling call to use. The byte and char parameters carry no value and only pick an overload.
 * setSelected switches on kind, casts delegate back to the owner's type and lets it restyle the
 * card. Only after that does it pass the change on to BaseCardView.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.content.Context;

import androidx.leanback.widget.BaseCardView;

import com.welvetro.access.activities.MasterActivity;

public final class ItemView extends BaseCardView {
    /**
     * Typed as Presenter, so each case in setSelected casts it back to the type its constructor
     * accepted.
     */
    public final Presenter delegate;
    /**
     * Kind codes: 0 and 2 ContentPresenter; 1, 3, 5 and 6 ViewHolderContext; 4 CardPresenter; 7
     * and 9 ItemAdapter2; 8 CardHost. Each code must match delegate's runtime class, or the cast
     * in setSelected throws ClassCastException.
     */
    public final int kind;

    /**
     * The only constructor using BaseCardView's two-argument form; every other constructor passes
     * the same default style resource.
     */
    public ItemView(ContentPresenter presenter, Context context) {
        super(context, null);
        this.kind = 0;
        this.delegate = presenter;
    }

    public ItemView(ContentPresenter presenter, Context context, byte variant) {
        super(context, null, 2132017727);
        this.kind = 2;
        this.delegate = presenter;
    }

    public ItemView(ViewHolderContext holder, Context context) {
        super(context, null, 2132017727);
        this.kind = 1;
        this.delegate = holder;
    }

    public ItemView(ViewHolderContext holder, Context context, byte variant) {
        super(context, null, 2132017727);
        this.kind = 5;
        this.delegate = holder;
    }

    public ItemView(ViewHolderContext holder, Context context, char variant) {
        super(context, null, 2132017727);
        this.kind = 6;
        this.delegate = holder;
    }

    public ItemView(CardPresenter cardPresenter, MasterActivity activity) {
        super(activity, null, 2132017727);
        this.kind = 4;
        this.delegate = cardPresenter;
    }

    public ItemView(CardHost host, Context context) {
        super(context, null, 2132017727);
        this.kind = 8;
        this.delegate = host;
    }

    public ItemView(ItemAdapter2 adapter, MasterActivity activity) {
        super(activity, null, 2132017727);
        this.kind = 7;
        this.delegate = adapter;
    }

    public ItemView(ViewHolderContext holder, MasterActivity activity)
    {
        super(activity, null, 2132017727);
        this.kind = 3;
        this.delegate = holder;
    }

    public ItemView(ItemAdapter2 adapter, MasterActivity activity, byte variant)
    {
        super(activity, null, 2132017727);
        this.kind = 9;
        this.delegate = adapter;
    }

    @Override
    public final void setSelected(boolean selected)
    {
        // Every branch calls the delegate before super.setSelected, so the delegate restyles the
        // card before the base view records the new selected state.
        switch (this.kind) {
            case 0:
                ((ContentPresenter) this.delegate).applyFocusStyle(this, selected);
                super.setSelected(selected);
                break;
            case 1:
                ((ViewHolderContext) this.delegate).styleMovieCard(this, selected);
                super.setSelected(selected);
                break;
            case 2:
                ((ContentPresenter) this.delegate).applyMovieFocusStyle(this, selected);
                super.setSelected(selected);
                break;
            case 3:
                ((ViewHolderContext) this.delegate).styleAppCard(this, selected);
                super.setSelected(selected);
                break;
            case 4:
                ((CardPresenter) this.delegate).updateRowFocus(this, selected);
                super.setSelected(selected);
                break;
            case 5:
                ((ViewHolderContext) this.delegate).styleCastCard(this, selected);
                super.setSelected(selected);
                break;
            case 6:
                ((ViewHolderContext) this.delegate).styleSimilarCard(this, selected);
                super.setSelected(selected);
                break;
            case 7:
                ((ItemAdapter2) this.delegate).setCardFocus(this, selected);
                super.setSelected(selected);
                break;
            case 8:
                ((CardHost) this.delegate).applyHostFocus(this, selected);
                super.setSelected(selected);
                break;
            // Reached for kind 9, the only constructor code no case lists; any other unlisted code
            // would also land here and cast delegate to ItemAdapter2.
            default:
                ((ItemAdapter2) this.delegate).setCardFocusWithStyle(this, selected);
                super.setSelected(selected);
        }

    }
}
