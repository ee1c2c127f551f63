/*
 * Outline provider that clips an ImageFilterView to a rounded rectangle covering its full size.
 * Index 0 takes the radius from the view's round percentage; any other index uses its absolute
 * round value.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class RoundedOutlineProvider2
extends ViewOutlineProvider {
    public final int index;
    public final ImageFilterView view;

    public RoundedOutlineProvider2(ImageFilterView imageFilterView, int index) {
        this.index = index;
        this.view = imageFilterView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int n = this.index;
        ImageFilterView imageFilterView = this.view;
        switch (n) {
            default: {
                outline.setRoundRect(0, 0, imageFilterView.getWidth(), imageFilterView.getHeight(), imageFilterView.getRound());
                return;
            }
            case 0: 
        }
        n = imageFilterView.getWidth();
        // For example, a 200 by 100 view with roundPercent 1 gets radius 100 * 1 / 2 = 50, half
        // the shorter side.
        int height = imageFilterView.getHeight();
        // corner radius as a fraction of the shorter side
        outline.setRoundRect(0, 0, n, height, (float)Math.min(n, height) * imageFilterView.getRoundPercent() / 2.0f);
    }
}
