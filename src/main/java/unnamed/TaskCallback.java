/*
 * Routes leanback row selections and card focus events to the owner object, choosing a branch by
 * the kind fixed at construction. onItemSelected serves kinds 0 and 12 and ignores null items and
 * every other kind; onCardFocused acts only for kind 13. Each branch casts target to the class its
 * kind expects without a check, so pairing a kind with a different owner type throws
 * ClassCastException at the first event.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.yondoo.YondooResultModel;

/**
 * Card selection of a browse screen. Kind 0 (a TutorialFragment) shows the selected tutorial;
 * kind 12 (a GenreListHolder) hands the selected card to the host activity, which fills its
 * details panel, and schedules the trailer of a selected free movie. As the card focus listener of
 * the free-landing rows, kind 13 (a RendererHolder whose owner is the GenreListHolder) schedules
 * the trailer of the focused card on the top-navigation home.
 */
public final class TaskCallback implements OnItemViewSelectedListener, CardFocusListener {
    /**
     * Owner object; its runtime class must match the kind, because each branch casts it without an
     * instanceof check.
     */
    public final Object target;
    /**
     * Selects the branch: 0 and 12 act on selection, 13 on card focus, and any other value does
     * nothing.
     */
    public final int type;

    public TaskCallback(Object owner, int kind) {
        this.target = owner;
        this.type = kind;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item == null) {
            return;
        }
        switch (type) {
            case 0:
                if (item instanceof Item) {
                    TutorialFragment fragment = (TutorialFragment) target;
                    // The focused card view is stored before the item is shown; it is null when no
                    // view holder was passed.
                    fragment.lastFocusedView = itemViewHolder == null ? null : itemViewHolder.view;
                    fragment.showItem((Item) item);
                }
                return;
            case 12:
                GenreListHolder holder = (GenreListHolder) target;
                if (holder.listener != null) {
                    // A null row is passed on as row id 0.
                    holder.listener.onItemSelected(item, row == null ? 0 : row.getId());
                }
                if (item instanceof YondooResultModel && holder.activity != null) {
                    holder.activity.playMovieTrailer();
                }
                return;
            default:
        }
    }

    @Override
    public void onCardFocused(View card) {
        if (type == 13) {
            // For kind 13, target must be a RendererHolder whose owner is a GenreListHolder.
            GenreListHolder holder = (GenreListHolder) ((RendererHolder) target).owner;
            if (holder.activity != null) {
                holder.activity.playMovieTrailer();
            }
        }
    }
}

