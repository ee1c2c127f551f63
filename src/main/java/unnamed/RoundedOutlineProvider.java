/*
 * Gives the label a rounded-rectangle outline sized from the label itself rather than from the
 * view argument.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

/**
 * Gives a {@link MotionLabel} a rounded outline, either relative to its shorter side or with a fixed radius.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final int shape;
    public final MotionLabel label;

    public RoundedOutlineProvider(MotionLabel label, int shape) {
        this.shape = shape;
        this.label = label;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (shape) {
            case 0:

                int width = label.getWidth();
                int height = label.getHeight();
                // Radius is half the shorter side times getRoundPercent. A 200 by 100 label with
                // percent 1 gets radius 50, so its short ends are fully round; percent 0.5 gives
                // 25.
                float min = Math.min(width, height) * label.getRoundPercent() / 2;
                outline.setRoundRect(0, 0, width, height, min);

                break;
            default:
                // Any shape other than 0 uses getRound as a fixed radius.
                outline.setRoundRect(
                        0,
                        0,
                        label.getWidth(),
                        label.getHeight(),
                        label.getRound());
                break;
        }
    }
}
