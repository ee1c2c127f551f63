package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the distance a view travels vertically to leave its parent.
 */
public final class SlideDistance extends VerticalSlideCalculator {

    // 0 slides toward the top edge, any other value toward the bottom edge
    public final int kind;

    public SlideDistance(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getGoneY(ViewGroup viewGroup, View view) {
        if (kind == 0) {
            // Moves by the full parent height from the current translation, so a view at 40 in a
            // 600 tall parent ends at -560 or 640.
            return view.getTranslationY() - viewGroup.getHeight();
        } else {
            return view.getTranslationY() + viewGroup.getHeight();
        }
    }
}
