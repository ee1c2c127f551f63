/*
 * Pairs a grid fragment's vertical grid view with an animation: child layout animation is switched
 * off when the animation starts. At the end, a positive animationState only switches it back on;
 * otherwise, if the grid is at position 0 and its first row is a FocusRowPresenter row whose view
 * has focus, focus moves to that row's focus target.
 */
package unnamed;

import android.animation.Animator;

import androidx.leanback.widget.VerticalGridView;

public final class GridAnimationListener implements Animator.AnimatorListener {
    public final GridFragment fragment;

    public GridAnimationListener(GridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        GridFragment grid = this.fragment;
        // With a zero or negative state child layout animation is not re-enabled, so it stays off
        // after the animation.
        if (grid.animationState > 0) {
            VerticalGridView view = grid.getGridView();
            if (view != null) {
                view.setAnimateChildLayout(true);
            }
            return;
        }
        // keep focus on the first row's target when the grid is at the top
        VerticalGridView view = grid.getGridView();
        if (view != null && view.getSelectedPosition() == 0) {
            GridItemHolder holder = (GridItemHolder) view.I(0);
            if (holder != null && holder.presenter instanceof FocusRowPresenter) {
                FocusRowHolder row = (FocusRowHolder) holder.holder;
                if (row.view.hasFocus()) {
                    row.focusTarget.requestFocus();
                }
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        GridFragment grid = this.fragment;
        VerticalGridView view = grid.getGridView();
        if (view != null) {
            view.setAnimateChildLayout(false);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
