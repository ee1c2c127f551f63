/*
 * Accumulates caption text one row at a time: characters go into a 32-character line buffer, style
 * changes are recorded as CaptionStyle entries keyed by their start offset in that buffer, and
 * finished rows wait in pendingLines. buildCue joins the pending rows, each followed by a newline,
 * with the current row as rendered by buildSpannedText. It then turns column, offset, indent and
 * mode into position and line values for a SubtitleCue. backspace keeps style starts consistent
 * with the shortened buffer.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

// Collects caption characters and style changes and turns them into a cue.
public final class CaptionLineBuilder {

    /**
     * Read in list order; buildSpannedText takes each entry's range as running up to the next
     * entry's start, so starts are expected to be non-decreasing.
     */
    public final ArrayList spanStates;
    /**
     * Completed rows, emitted before the current row when a cue is built.
     */
    public final ArrayList pendingLines;
    public final StringBuilder lineBuffer;
    public int mode;
    public int indent;
    public int column;

    public int offset;
    public int channel;

    public CaptionLineBuilder(int mode, int channel) {
        spanStates = new ArrayList<>();
        pendingLines = new ArrayList<>();
        lineBuffer = new StringBuilder();
        this.mode = mode;
        spanStates.clear();
        pendingLines.clear();
        lineBuffer.setLength(0);
        // The default indent of 15 is above 7, so buildCue turns it into -2.
        indent = 15;
        column = 0;
        offset = 0;
        this.channel = channel;
    }

    /**
     * Appends a character to this caption track. A line holds at most 32 characters.
     *
     * @param c the character to be appended
     */
    public final void append(char c) {
        // Characters beyond the 32nd are dropped silently rather than starting a new row.
        if (lineBuffer.length() < 32) {
            lineBuffer.append(c);
        }
    }

    /**
     * Deletes the last character in this caption track.
     */
    public final void backspace() {
        int lineBufferLength = lineBuffer.length();
        if (lineBufferLength > 0) {
            lineBuffer.delete(lineBufferLength - 1, lineBufferLength);

            // Style entries that began at the old end of the buffer move back one place so they
            // stay at the new end; with "abc" and a style at 3, deleting c moves that style to 2.
            // The scan from the back stops at the first entry that starts earlier.
            for (int i = spanStates.size() - 1; i >= 0; i--) {
                CaptionStyle spanState = (CaptionStyle) spanStates.get(i);
                if (spanState.start == lineBufferLength) {
                    spanState.start--;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Returns whether no captions have been added to this caption track.
     *
     * @return Whether no captions have been added to this caption track.
     */
    public final boolean isEmpty() {
        return spanStates.isEmpty() && pendingLines.isEmpty() && lineBuffer.length() == 0;
    }

    /**
     * Builds a {@link SubtitleCue} from the current state.
     *
     * @param position The position anchor, or {@link Integer#MIN_VALUE} to derive it from the padding.
     * @return The built {@link SubtitleCue}, or null if there is no text.
     */
    public final SubtitleCue buildCue(int position) {
        SpannableStringBuilder captionStringBuilder = new SpannableStringBuilder();
        // Pending lines come first, one per row.
        for (int i = 0; i < pendingLines.size(); i++) {
            captionStringBuilder.append((CharSequence) pendingLines.get(i));
            captionStringBuilder.append('\n');
        }
        captionStringBuilder.append(buildSpannedText());
        if (captionStringBuilder.length() == 0) {
            // Nothing to show.
            return null;
        }

        // Padding is counted in columns of a 32-wide row and uses the full builder length,
        // including pending rows and their newlines.
        int startPadding = column + offset;
        int endPadding = 32 - startPadding - captionStringBuilder.length();
        int startEndPaddingDelta = startPadding - endPadding;
        int positionAnchor;
        // Only mode 2 can derive a centered or end anchor; other modes, and mode 2 with more
        // padding on the end than the start, get anchor 0. Example: column 10, offset 0 and 20
        // characters give startPadding 10, endPadding 2 and delta 8, so the result is anchor 2.
        if (position == Integer.MIN_VALUE) {
            if (mode == 2
                    && (Math.abs(startEndPaddingDelta) < 3 || endPadding < 0)) {
                positionAnchor = 1;
            } else if (mode == 2 && startEndPaddingDelta > 0) {
                positionAnchor = 2;
            } else {
                positionAnchor = 0;
            }
        } else {
            positionAnchor = position;
        }
        float horizontalPosition;
        // Anchor 1 centers the cue; otherwise the anchor column maps column 0 to 0.1 and column 32
        // to 0.9. Continuing the example, anchor 2 uses column 32 - 2 = 30, giving 0.1 + 30/32 *
        // 0.8 = 0.85.
        if (positionAnchor == 1) {
            horizontalPosition = 0.5f;
        } else {
            int anchorColumn = positionAnchor == 2 ? 32 - endPadding : startPadding;
            horizontalPosition = 0.1f + ((float) anchorColumn / 32) * 0.8f;
        }

        Layout.Alignment textAlignment = Layout.Alignment.ALIGN_NORMAL;
        int indentation = indent;
        // Indents above 7 are shifted down by 17, so 15 becomes -2; otherwise mode 1 subtracts
        // channel - 1 from the indent.
        if (indentation > 7) {
            indentation -=  17;
        } else if (mode == 1) {
            indentation -= channel - 1;
        }

        return new SubtitleCue(captionStringBuilder,
                textAlignment,
                null,
                null,
                indentation,
                1, Integer.MIN_VALUE,
                horizontalPosition,
                positionAnchor,
                Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f,
                false, Color.BLACK, Integer.MIN_VALUE, 0.0f, 0);
    }

    /**
     * Renders lineBuffer with underline, italic and color spans by walking the style entries and
     * opening or closing a span whenever an attribute changes between consecutive entries.
     */
    public final SpannableString buildSpannedText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(lineBuffer);
        int underlineStartPosition = -1;
        int italicsStartPosition = -1;
        int colorStartPosition = 0;
        // A color of -1 means no color span is open; nextColor is the color the current entry asks
        // for.
        int color = -1;
        int nextColor = -1;
        boolean isNextSpanItalic = false;
        boolean isNextSpanUnderlined = false;
        int textLength = builder.length();

        for (int i = 0; i < spanStates.size(); ++i) {
            CaptionStyle spanState = (CaptionStyle) spanStates.get(i);
            isNextSpanUnderlined = spanState.underline;
            int styleId = spanState.style;
            // Style 8 keeps italics and color; style 7 turns italics on and keeps the color.
            if (styleId != 8) {
                isNextSpanItalic = styleId == 7;
                if (styleId != 7) {
                    nextColor = CaptionDecoder.COLORS[styleId];
                }
            }

            int nextSpanTransitionIndex =
                    (i + 1 < spanStates.size()) ? ((CaptionStyle) spanStates.get(i + 1)).start : textLength;
            // Entries that cover no text are skipped, but the italic flag and color they set carry
            // over to a following style 8 entry; the underline flag is reassigned by each entry.
            if (nextSpanTransitionIndex == spanState.start) {
                // This style is applied to no text. Do nothing.
                continue;
            }

            // Example: in "abcdef" with an underlined entry at 0 and a plain one at 3, the first
            // entry opens underline at 0 and the second closes an UnderlineSpan over 0 to 3.
            if (underlineStartPosition != -1 && !isNextSpanUnderlined) {
                // Exiting underline.
                builder.setSpan(
                        new UnderlineSpan(),
                        underlineStartPosition,
                        spanState.start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                underlineStartPosition = -1;
            } else if (underlineStartPosition == -1 && isNextSpanUnderlined) {
                // Entering underline.
                underlineStartPosition = spanState.start;
            }

            if (italicsStartPosition != -1 && !isNextSpanItalic) {
                // Exiting italics.
                builder.setSpan(
                        new StyleSpan(Typeface.ITALIC),
                        italicsStartPosition,
                        spanState.start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                italicsStartPosition = -1;
            } else if (italicsStartPosition == -1 && isNextSpanItalic) {
                // Entering italics.
                italicsStartPosition = spanState.start;
            }
            // A color change closes the previous color span, if one is open, at this entry's start
            // and starts a new color range there.
            if (nextColor != color) {
                if (color != -1) {
                    builder.setSpan(
                            new ForegroundColorSpan(color),
                            colorStartPosition,
                            spanState.start,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                color = nextColor;
                colorStartPosition = spanState.start;
            }
        }

        // Attributes still open after the last entry run to the end of the text, unless that range
        // would be empty.
        if (underlineStartPosition != -1
                && underlineStartPosition != textLength) {
            builder.setSpan(
                    new UnderlineSpan(),
                    underlineStartPosition,
                    textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (italicsStartPosition != -1
                && italicsStartPosition != textLength) {
            builder.setSpan(
                    new StyleSpan(Typeface.ITALIC),
                    italicsStartPosition,
                    textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (colorStartPosition != textLength && color != -1) {
            builder.setSpan(
                    new ForegroundColorSpan(color),
                    colorStartPosition,
                    textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return new SpannableString(builder);
    }
}
