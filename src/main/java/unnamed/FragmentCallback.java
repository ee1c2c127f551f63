/*
 * Item-click listener for the cast screen's rows. Only clicks on CastInfoAppearsIn items open
 * anything; all other items are ignored.
 */
package unnamed;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.welvetro.access.activities.YFDetailsActivity;
import com.welvetro.access.model.cast.CastInfoAppearsIn;

/**
 * Card clicks on the cast screen (kind 11, owner a CastFragment): a title the person appears in
 * opens that title's detail screen.
 */
public final class FragmentCallback implements OnItemViewClickedListener {
    public final CastFragment fragment;
    public final int kind;

    public FragmentCallback(CastFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof CastInfoAppearsIn) {
            CastInfoAppearsIn title = (CastInfoAppearsIn) item;
            // The detail intent carries the title's id and provider. requireContext throws
            // IllegalStateException if the fragment is no longer attached when the click arrives.
            fragment.startActivity(YFDetailsActivity.createIntentYondoo(fragment.requireContext(), title.getId(), title.getProvider()));
        }
    }
}
