/*
 * Gives the wrapped button a rounded-rectangle outline covering its full size. Mode 0 derives the
 * corner radius from the button's round percentage, and any other mode uses its absolute round
 * value.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final ImageFilterButton button;

    public RoundOutlineProvider(ImageFilterButton imageFilterButton, int i) {
        this.mode = i;
        this.button = imageFilterButton;
    }

    public final void getOutline(View view, Outline outline) {
        int i = this.mode;
        // Sizes come from the stored button, not from the view argument.
        ImageFilterButton imageFilterButton = this.button;
        switch (i) {
            case 0:
                int width = imageFilterButton.getWidth();
                int height = imageFilterButton.getHeight();
                // A 200 by 100 button with round percent 0.5 gets radius 100 * 0.5 / 2 = 25;
                // percent 1 gives half the shorter side.
                outline.setRoundRect(0, 0, width, height, (Math.min(width, height) * imageFilterButton.getRoundPercent()) / 2.0f);
                break;
            default:
                int width2 = imageFilterButton.getWidth();
                int height2 = imageFilterButton.getHeight();
                outline.setRoundRect(0, 0, width2, height2, imageFilterButton.getRound());
                break;
        }
    }
}
