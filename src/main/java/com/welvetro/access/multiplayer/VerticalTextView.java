/*
 * Draws its text turned a quarter turn so that it runs vertically. Measuring swaps the width and
 * height specs and then the results, and drawing rotates the canvas before rendering the text
 * layout. The constructor fixes the direction from the gravity.
 */
package com.welvetro.access.multiplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
    public final boolean rotateClockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int gravity = getGravity();
        // Bottom gravity selects bottom-to-top text; the gravity is then rewritten to TOP, keeping
        // its horizontal bits.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotateClockwise = false;
        } else {
            rotateClockwise = true;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final TextPaint textPaint = getPaint();
        // The layout is drawn directly instead of through super.onDraw, so the paint's color and
        // drawable state are set here first.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();

        if (rotateClockwise) {
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);

        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if horizontal by passing the specs swapped, then swaps the measured size
        // back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
