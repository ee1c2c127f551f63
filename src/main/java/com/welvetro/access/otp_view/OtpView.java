/*
 * An AppCompatEditText that accepts up to five digits and paints them itself in onDraw, in place
 * of the normal text and cursor. Typing changes the text; onTextChanged tells the listener when
 * the length reaches five and then asks for a redraw. onDraw lays out five equal slots across the
 * padded width, and each line takes its colour from the ColorStateList set with setLineColor.
 */
package com.welvetro.access.otp_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code entry field of the provisioning screen: a fixed number of digit slots, each drawn as its
 * digit over a line. The slot being typed in takes the selected colour of the line colours. When
 * every slot is filled the completion listener gets the whole code.
 */
public class OtpView extends AppCompatEditText {
    /** Receives the code once all slots are filled. */
    public interface OnOtpCompletionListener {
        void onOtpCompleted(String otp);
    }

    /**
     * Sets the input length filter, the number of slots drawn and the length the completion check
     * compares against.
     */
    private static final int ITEM_COUNT = 5;
    /**
     * The state set used for the slot after the last digit, so a ColorStateList entry for
     * state_selected marks where the next digit goes.
     */
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList lineColor = ColorStateList.valueOf(Color.WHITE);
    private OnOtpCompletionListener completionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Number input, the length filter, a hidden cursor and a null background together leave
        // only the slots drawn in onDraw visible.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setCursorVisible(false);
        setBackground(null);
        // The minimum size is in pixels: 72 per slot, so 360 wide, and 96 tall.
        setMinWidth(ITEM_COUNT * 72);
        setMinHeight(96);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        completionListener = listener;
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setLineColor(ColorStateList colors) {
        lineColor = colors;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change that leaves exactly five characters, so replacing a digit in a
        // full field reports the code again.
        if (completionListener != null && text != null && text.length() == ITEM_COUNT) {
            completionListener.onOtpCompleted(text.toString());
        }
        invalidate();
    }

    /**
     * Draws the slots instead of the plain text: each digit centred in its slot, a line beneath.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText's own text drawing is replaced entirely by
        // the slots below; a null text counts as no digits.
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        // Example: a width of 400 with no padding gives a slot of 80 and a gap of 10, so slot 2's
        // line runs from x 170 to 230 and its digit is centred at x 200.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) ITEM_COUNT;
        float gap = slot / 8;
        // The line sits one stroke width above the bottom padding so that the stroke is not
        // clipped.
        float lineY = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        // Centre alignment makes the x passed to drawText the middle of the slot.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so this baseline centres the ascent-to-descent box vertically in the
        // view.
        float textY = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        for (int i = 0; i < ITEM_COUNT; i++) {
            float left = getPaddingLeft() + i * slot;
            // Only the slot at index length, the next one to fill, uses SELECTED, and only while
            // the view is focused. When all five are filled, no slot is selected, and the other
            // slots use the view's current drawable state.
            int[] state = i == length && isFocused() ? SELECTED : getDrawableState();
            // A colour missing for that state falls back to the list's default colour.
            linePaint.setColor(lineColor.getColorForState(state, lineColor.getDefaultColor()));
            canvas.drawLine(left + gap, lineY, left + slot - gap, lineY, linePaint);
            if (i < length) {
                // Draws only the single character at index i.
                canvas.drawText(text, i, i + 1, left + slot / 2, textY, textPaint);
            }
        }
    }
}
