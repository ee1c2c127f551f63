/*
 * View callback that stores the bound view in holder.target.attachedView.
 */
package unnamed;

import android.view.View;

public final class ViewAssignListener
implements ViewCallback {
    public final int index;
    public final ViewTargetHolder holder;

    public ViewAssignListener(ViewTargetHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void bindView(View view) {
        int n = this.index;
        ViewTargetHolder holder = this.holder;
        // Index 1 and every other index do the same assignment, so the index does not change the
        // result.
        switch (n) {
            default: {
                holder.target.attachedView = view;
                return;
            }
            case 1: 
        }
        holder.target.attachedView = view;
    }
}
