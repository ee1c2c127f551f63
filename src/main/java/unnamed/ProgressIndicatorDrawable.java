/*
 * Progress indicator drawable that, on each draw, has its renderer set up the canvas, then paints
 * a full or split track and one indicator per segment held in IndicatorState. The constructor
 * links the state back to this drawable, and setVisible resets or starts that state. When a
 * drawing delegate and a fallback drawable are set and the system animator duration scale is 0,
 * drawing and visibility go to the fallback instead. Intrinsic size comes from the renderer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.ArrayList;

public final class ProgressIndicatorDrawable extends IndicatorDrawableBase {

    public IndicatorState indicatorState;
    public FallbackDrawable fallbackDrawable;

    public final IndicatorRenderer renderer;

    public ProgressIndicatorDrawable(Context context, IndicatorSpec indicatorSpec,
                                     IndicatorRenderer indicatorRenderer,
                                     IndicatorState indicatorState) {
        super(context, indicatorSpec);
        renderer = indicatorRenderer;
        this.indicatorState = indicatorState;
        // Back-link so the state can reach this drawable.
        indicatorState.drawable = this;
    }

    @Override public final void draw(Canvas canvas) {
        // Nothing is drawn when the bounds are empty, the drawable is hidden, or getClipBounds
        // reports an empty clip.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(clipRect)) {
            if (drawingDelegate != null && DrawingDelegate.getAnimatorDurationScale(context.getContentResolver()) == 0.0f && fallbackDrawable != null) {
                fallbackDrawable.setBounds(getBounds());
                // The fallback takes the bounds and the first indicator color.
                fallbackDrawable.setTint(indicatorSpec.colors[0]);
                fallbackDrawable.draw(canvas);
                return;
            }
            // Paired with the restore at the end, so renderer transforms do not leak to the
            // caller's canvas.
            canvas.save();
            Rect bounds = getBounds();
            float progress = getProgress();
            boolean showAnimatorRunning = showAnimator != null && showAnimator.isRunning();
            boolean hideAnimatorRunning = hideAnimator != null && hideAnimator.isRunning();
            IndicatorRenderer indicatorRenderer = this.renderer;
            // The delegate is prepared and the renderer updated with bounds, progress and animator
            // state before any segment is drawn.
            indicatorRenderer.delegate.prepare();
            indicatorRenderer.updateState(canvas, bounds, progress, showAnimatorRunning, hideAnimatorRunning);
            int i2 = indicatorSpec.mode;
            int i3 = indicatorSize;
            // z3 says a track is drawn: always for a linear spec, and for a circular spec only
            // when its u flag is set.
            boolean z3 = indicatorSpec instanceof LinearProgressIndicatorSpec ||
                    ((indicatorSpec instanceof CircularProgressIndicatorSpec) &&
                            ((CircularProgressIndicatorSpec)indicatorSpec).u);
            // z4 draws one continuous track from 0 to 1, used when mode is 0 and the spec is not
            // hiding.
            boolean z4 = z3 && i2 == 0 && !indicatorSpec.shouldHide(false);
            Paint paint = this.paint;
            if (z4) {
                indicatorRenderer.drawSegment(canvas, paint, 0.0f, 1.0f,
                        indicatorSpec.indicatorColor, i3, 0);
            } else if (z3) {
                Segment segment = (Segment)((ArrayList)indicatorState.segments).get(0);
                Segment segment2 = (Segment)StringUtils.getElement(1,
                        ((ArrayList)indicatorState.segments));
                IndicatorRenderer indicatorRenderer2 = renderer;
                // The linear track is drawn in two pieces, 0 to the first segment's end and the
                // second segment's start to 1. Otherwise it is rotated and drawn once across the
                // wrap, e.g. start 0.6, end 0.2 gives 0.6 to 1.2.
                if (!(indicatorRenderer2 instanceof CircularRenderer)) {
                    indicatorRenderer2.drawSegment(canvas, paint, 0.0f, segment.endFraction,
                            indicatorSpec.indicatorColor, i3, i2);
                    indicatorRenderer.drawSegment(canvas, paint, segment2.startFraction, 1.0f,
                            indicatorSpec.indicatorColor, i3, i2);
                } else {
                    canvas.save();
                    canvas.rotate(segment2.rotation);
                    indicatorRenderer.drawSegment(canvas, paint, segment2.startFraction,
                            segment.endFraction + 1.0f, indicatorSpec.indicatorColor, i3, i2);
                    canvas.restore();
                }
            }
            // Each segment gets the current phase before it is drawn. In split mode, from the
            // second segment on, the track between the previous segment's start and this segment's
            // end is also drawn; for example, index 1 uses segment 0's start and segment 1's end.
            for (int i4 = 0; i4 < ((ArrayList)indicatorState.segments).size(); i4++) {
                Segment segment3 = (Segment)((ArrayList)indicatorState.segments).get(i4);
                segment3.drawPhase = getPhase();
                indicatorRenderer.drawChildSegment(canvas, paint, segment3, i3);
                if (i4 > 0 && !z4 && z3) {
                    indicatorRenderer.drawSegment(canvas, paint,
                            ((Segment)((ArrayList)indicatorState.segments).get(i4 - 1)).startFraction,
                            segment3.endFraction, indicatorSpec.indicatorColor, i3, i2);
                }
            }
            canvas.restore();
        }
    }

    @Override public final boolean setVisible(boolean z, boolean z2, boolean z3) {
        boolean visible = super.setVisible(z, z2, z3);
        // With animations off and a fallback set, only the fallback's visibility result is
        // returned, and the state is neither reset nor started.
        if (drawingDelegate != null && DrawingDelegate.getAnimatorDurationScale(context.getContentResolver()) == 0.0f) {
            FallbackDrawable fallbackDrawable = this.fallbackDrawable;
            if (fallbackDrawable != null) {
                return fallbackDrawable.setVisible(z, z2);
            }
        }
        // A stopped drawable resets its state so the next start begins fresh.
        if (!isRunning()) {
            indicatorState.reset();
        }
        // The state starts only when both z and z3 are true.
        if (z && z3) {
            indicatorState.start();
        }
        return visible;
    }

    @Override public final int getIntrinsicHeight() {
        return renderer.getPreferredHeight();
    }

    @Override public final int getIntrinsicWidth() {
        return renderer.getPreferredWidth();
    }
}
