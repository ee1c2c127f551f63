/*
 * Animator update listener that, on each frame, builds an intermediate WindowInsetsCompat between
 * startInsets and endInsets and dispatches it as progress for animationController. The raw
 * animated fraction is stored in the controller's state, and that state's interpolated fraction
 * drives the blend. Inset types outside the types mask keep their start values.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final WindowInsetsCompat endInsets;
    public final InsetsAnimationController animationController;
    public final int types;
    public final WindowInsetsCompat startInsets;
    public final View view;

    public InsetsAnimationListener(InsetsAnimationController animationcontrollerimpl, WindowInsetsCompat windowinsetscompat, WindowInsetsCompat windowinsetscompat1, int i, View view) {
        super();
        animationController = animationcontrollerimpl;
        startInsets = windowinsetscompat;
        endInsets = windowinsetscompat1;
        types = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        InsetsAnimationState insetsAnimationState = animationController.state;
        float fractionAnimatedFraction = valueanimator.getAnimatedFraction();
        insetsAnimationState.setFraction(fractionAnimatedFraction);
        float f = insetsAnimationState.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationUtils.DEFAULT_INTERPOLATOR;
        int sdk = Build.VERSION.SDK_INT;
        WindowInsetsCompat windowinsetscompat;
        InsetsBuilder insetsbuilder;
        // The builder class is chosen by SDK level, and each one starts from a copy of
        // startInsets.
        if (sdk >= 34) {
            insetsbuilder = new InsetsBuilderApi34(startInsets);
        } else if (sdk >= 30) {
            insetsbuilder = new InsetsBuilderApi30(startInsets);
        } else if (sdk >= 29) {
            insetsbuilder = new InsetsBuilderApi29(startInsets);
        } else {
            insetsbuilder = new InsetsBuilderLegacy(startInsets);
        }
        // Each inset type is a single bit, from 1 up to 512
        for (int j = 1; j <= 512; j <<= 1) {
            int k = types;
            InsetsHolder insetsholder = startInsets.holder;
            if ((j & k) == 0) {
                insetsbuilder.setInsets(j, insetsholder.getInsets(j));
            } else {
                Insets insets = insetsholder.getInsets(j);
                Insets insets1 = endInsets.holder.getInsets(j);
                // Each side is the start-minus-end difference scaled by 1 - f, plus 0.5, then cast
                // to int. For example, start left 100, end left 40 and f 0.25 give 60 * 0.75 + 0.5
                // = 45.5, which becomes 45. That value is passed with the start insets to
                // insetInsets.
                int alpha = (int) (((float) (insets.left - insets1.left)) * (1.0f - f) + 0.5);
                int beta = (int) (((float) (insets.top - insets1.top)) * (1.0f - f) + 0.5);
                insetsbuilder.setInsets(j, WindowInsetsCompat.insetInsets(insets, alpha, beta, (int) (((float) (insets.right - insets1.right)) * (1.0f - f) + 0.5), (int) (((float) (insets.bottom - insets1.bottom)) * (1.0f - f) + 0.5)));
            }
        }
        windowinsetscompat = insetsbuilder.build();
        // This controller is the only entry in the list of running animations handed to the view's
        // progress dispatch.
        InsetsAnimationUtils.dispatchOnProgress(view, windowinsetscompat, Collections.singletonList(animationController));
    }
}
