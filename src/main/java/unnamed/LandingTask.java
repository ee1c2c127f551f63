/*
 * Runnable for the free-access landing request. It reaches the FreeAccessFragment through its
 * owner's secondary field and does one of three UI steps chosen by kind.
 */
package unnamed;

import android.view.View;

/**
 * Steps of the free-access landing answer (owner the TypedHolder kind 27 that carries the
 * FreeAccessFragment): 0 the request failed, 1 focus goes to the first row once it is laid out,
 * 2 the answer has been handled and the rows are shown.
 */
public final class LandingTask implements Runnable {
    public final TypedHolder owner;
    public final int kind;

    public LandingTask(TypedHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Assumes owner.secondary holds a FreeAccessFragment. Anything else throws
        // ClassCastException.
        FreeAccessFragment fragment = (FreeAccessFragment) owner.secondary;
        switch (kind) {
            case 0:
                fragment.hostActivity.handleAPIFailure();
                return;
            case 1:
                // Checked in steps because the rows fragment or its grid may not exist yet. In
                // that case focus is simply skipped.
                if (fragment.getRowsSupportFragment() != null && fragment.getRowsSupportFragment().getVerticalGridView() != null) {
                    fragment.getRowsSupportFragment().getVerticalGridView().requestFocus();
                }
                return;
            // Any kind other than 0 or 1 shows the content view, if there is one.
            default:
                if (fragment.contentView != null) {
                    fragment.contentView.setVisibility(View.VISIBLE);
                }
        }
    }
}
