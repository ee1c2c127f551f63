/*
 * Routes font-loading results to one of two targets chosen by kind. For kind 0 the target is a
 * Chip, whose text is reapplied and whose layout is redone. For any other kind the target is a
 * TextMeasureHelper: it is marked dirty, and its delegate, if the reference still yields one, is
 * told the text size changed.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontCallbackAdapter extends FontCallback {
    public final Object target;
    public final int kind;

    public FontCallbackAdapter(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    private final void noOp(int i) {}

    @Override 
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipContentDrawable drawable = chip.e;
                // Uses the content drawable's text when it draws text, otherwise reapplies the
                // chip's current text, so the new typeface gets laid out.
                chip.setText(drawable.shouldDrawText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // For non-zero kinds, a retrieval reported with z true changes nothing.
                if (!z) {
                    TextMeasureHelper helper = (TextMeasureHelper) this.target;
                    helper.textWidthDirty = true;
                    TextDelegate delegate = (TextDelegate) helper.delegateRef.get();
                    if (delegate != null) {
                        delegate.onTextSizeChange();
                        break;
                    }
                }
                break;
        }
    }

    @Override 
    public final void onFontRetrievalFailed(int i) {
        switch (this.kind) {
            case 0:
                break;
            default:
                TextMeasureHelper helper = (TextMeasureHelper) this.target;
                helper.textWidthDirty = true;
                TextDelegate delegate = (TextDelegate) helper.delegateRef.get();
                if (delegate != null) {
                    delegate.onTextSizeChange();
                    break;
                }
                break;
        }
    }

}
