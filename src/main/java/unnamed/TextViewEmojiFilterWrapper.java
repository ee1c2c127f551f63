/*
 * Runs a TextView's text through EmojiProcessor, but only while the given filter instance is still
 * among the view's filters and the view is attached to a window. The view and the filter are held
 * through weak references, so this object keeps neither alive. When processing returns a different
 * CharSequence, the text is replaced and the selection read from the processed text is set again
 * on it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextViewEmojiFilterWrapper extends EmojiFilterBase {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public TextViewEmojiFilterWrapper(TextView textView, EmojiInputFilter filter) {
        viewRef = new WeakReference(textView);
        filterRef = new WeakReference(filter);
    }

    @Override
    public final void applyEmojiFilter() {
        CharSequence initialCharSequence;
        CharSequence processedCharSequence;
        InputFilter filterToRemove = (InputFilter) filterRef.get();
        TextView textView = (TextView) viewRef.get();
        // Does nothing once either the filter or the view has been collected.
        if (filterToRemove != null && textView != null) {
            InputFilter[] currentFilters = textView.getFilters();
            if (currentFilters == null ) {
                return;
            }
            for (int i = 0; i < currentFilters.length; i++) {
                // Matches by identity, so only this exact filter instance counts; the method
                // returns after the first match whether or not the text changed.
                if (currentFilters[i] == filterToRemove) {
                    // A null text is processed with length 0. A change is detected by reference
                    // inequality, so an identical result skips setText.
                    if (textView.isAttachedToWindow() && (initialCharSequence = textView.getText()) != (processedCharSequence = EmojiProcessor.get().process(initialCharSequence, 0, (initialCharSequence == null ? 0 : initialCharSequence.length())))) {
                        int startSelection = Selection.getSelectionStart(processedCharSequence);
                        int endSelection = Selection.getSelectionEnd(processedCharSequence);
                        textView.setText(processedCharSequence);
                        if (processedCharSequence instanceof Spannable) {
                            Spannable spannable = (Spannable) processedCharSequence;
                            // Restores a range when both ends are non-negative, otherwise a caret
                            // at whichever end is.
                            if (startSelection >= 0 && endSelection >= 0) {
                                Selection.setSelection(spannable, startSelection, endSelection);
                            } else if (startSelection >= 0) {
                                Selection.setSelection(spannable, startSelection);
                            } else if (endSelection >= 0) {
                                Selection.setSelection(spannable, endSelection);
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

}
