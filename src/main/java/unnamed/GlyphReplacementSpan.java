/*
 * A ReplacementSpan that draws one glyph taken from a GlyphRasterizer in place of the spanned
 * text. getSize reads two shorts from the rasterizer's table, scales the second by line height
 * over the first, and stores the results in scale and advanceWidth. draw then uses advanceWidth to
 * size the background rectangle, so getSize has to run before draw for that width to be right.
 * Drawing merges any other CharacterStyle spans into a reused TextPaint, paints the background if
 * bgColor is set, and draws two chars from the runner's array in the runner's typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphReplacementSpan extends ReplacementSpan {
	/**
	 * Scratch metrics refilled by each getSize call, so no object is allocated per measure.
	 */
	public final Paint.FontMetricsInt fontMetrics;
	public final GlyphRasterizer rasterizer;
	/**
	 * Created on first need and reused across draw calls, with its state overwritten by set(paint)
	 * each time.
	 */
	public TextPaint textPaint;
	/**
	 * Holds -1 until getSize stores a real width.
	 */
	public short advanceWidth;
	public float scale;

	public GlyphReplacementSpan(GlyphRasterizer rasterizer) {
		fontMetrics = new Paint.FontMetricsInt();
		advanceWidth = -1;
		scale = 1.0F;
		NullChecks.checkNotNull(rasterizer, "rasterizer cannot be null");
		this.rasterizer = rasterizer;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Object characterStyles[];
		TextPaint textPaint;
		TextPaint fallbackPaint;
		if (text instanceof Spanned) {
			characterStyles = ((Spanned) text).getSpans(start, end, android.text.style.CharacterStyle.class);
		} else {
			characterStyles = null;
		}
		// Only this span itself applies: draw with the given paint if it is a TextPaint
		if (characterStyles == null || characterStyles.length == 0 || characterStyles.length == 1 && characterStyles[0] == this) {
			// A plain Paint leaves textPaint null, so the background step is skipped and the glyph
			// is drawn with paint itself.
			fallbackPaint = null;
			if (paint instanceof TextPaint) {
				fallbackPaint = (TextPaint) paint;
			}
			textPaint = fallbackPaint;
		} else {
			textPaint = this.textPaint;
			if (textPaint == null) {
				textPaint = new TextPaint();
				this.textPaint = textPaint;
			}
			// Working on a copy leaves the caller's paint untouched while each returned span,
			// which can include this one, applies updateDrawState.
			textPaint.set(paint);
			for (int i = 0; i < characterStyles.length; i++) {
				((android.text.style.CharacterStyle) characterStyles[i]).updateDrawState(textPaint);
			}
		}
		// The rectangle spans from x to x + advanceWidth over the full top-to-bottom line, and
		// color and style are saved and restored so the foreground state survives.
		if (textPaint != null && ((TextPaint) (textPaint)).bgColor != 0) {
			float width = x + (float) advanceWidth;
			int color = ((Paint) (textPaint)).getColor();
			android.graphics.Paint.Style style = ((Paint) (textPaint)).getStyle();
			((Paint) (textPaint)).setColor(((TextPaint) (textPaint)).bgColor);
			((Paint) (textPaint)).setStyle(android.graphics.Paint.Style.FILL);
			canvas.drawRect(x, top, width, bottom, ((Paint) (textPaint)));
			((Paint) (textPaint)).setStyle(style);
			((Paint) (textPaint)).setColor(color);
		}
		float baseline = y;
		Paint fontPaint = paint;
		if (textPaint != null) {
			fontPaint = textPaint;
		}
		GlyphRegistry.get().getClass();
		ContinuationRunner runner = rasterizer.runner;
		Typeface fontTypeface = (Typeface) runner.typeface;
		Typeface originalTypeface = fontPaint.getTypeface();
		fontPaint.setTypeface(fontTypeface);
		// Each glyph takes two chars, so glyph n starts at index 2n; glyph 5 draws chars 10 and
		// 11.
		start = 2 * rasterizer.glyphIndex;
		char glyphChars[] = (char[]) runner.characters;
		canvas.drawText(glyphChars, start, 2, x, baseline, fontPaint);
		// Restoring matters because fontPaint may be the caller's own paint.
		fontPaint.setTypeface(originalTypeface);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
		Paint.FontMetricsInt fontMetrics = this.fontMetrics;
		paint.getFontMetricsInt(fontMetrics);
		// For example, ascent -40 and descent 10 give a height of 50.
		int height = Math.abs(fontMetrics.descent - fontMetrics.ascent);
		ViewTagIterator table = rasterizer.table();
		// readShort gives an offset, and zero makes the value default to 0; otherwise the short is
		// read at that offset plus table.index.
		start = table.readShort(14);
		short unitsPerEm;
		if (start != 0) {
			unitsPerEm = ((ByteBuffer)table.list).getShort(start + table.index);
		} else {
			unitsPerEm = 0;
		}
		// With height 50 and unitsPerEm 1000, the scale is 0.05.
		scale = (float) height * 1.0F / (float) unitsPerEm;
		// Read again but the value is not used
		table = rasterizer.table();
		end = table.readShort(14);
		short lowestRecPPEM = 0;
		if (end != 0) {
			lowestRecPPEM = ((ByteBuffer)table.list).getShort(end + table.index);
		}
		table = rasterizer.table();
		end = table.readShort(12);
		short glyphWidth = 0;
		if (end != 0) {
			glyphWidth = ((ByteBuffer)table.list).getShort(end + table.index);
		}
		// Continuing the example, a width of 600 units gives 0.05 × 600 = 30, truncated toward
		// zero and kept as a short.
		advanceWidth = (short) (int) (scale * (float) glyphWidth);
		// Copies only the paint's four line metrics, so the span reports the surrounding text's
		// line extent rather than the glyph's.
		if (fontMetricsInt != null) {
			fontMetricsInt.ascent = fontMetrics.ascent;
			fontMetricsInt.descent = fontMetrics.descent;
			fontMetricsInt.top = fontMetrics.top;
			fontMetricsInt.bottom = fontMetrics.bottom;
		}
		return advanceWidth;
	}
}
