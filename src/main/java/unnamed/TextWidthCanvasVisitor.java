/*
 * Draws successive text runs on the owner's canvas at a moving pen position, filling and then
 * stroking each run when paint is available.
 */
package unnamed;

import android.graphics.Canvas;

public class TextWidthCanvasVisitor extends CanvasVisitor
{
	public final CanvasOwner drawer;
	public float x, y;

	public TextWidthCanvasVisitor(CanvasOwner drawer, float x, float y)
	{
		super();
	
		this.drawer = drawer;
		this.x = x;
		this.y = y;
	}

	@Override
	public void drawText(String text)
	{
		Canvas canvas = (Canvas) drawer.canvas;

		if (drawer.hasPaint())
		{
			if (((PaintHolder) drawer.paintHolder).fillEnabled)
				canvas.drawText(text, x, y,((PaintHolder) drawer.paintHolder).fillPaint);

			if (((PaintHolder) drawer.paintHolder).strokeEnabled)
				canvas.drawText(text, x, y,((PaintHolder) drawer.paintHolder).strokePaint);
		}

		// x advances by the fill paint's measured width even when nothing was drawn, so later runs
		// keep their place.
		x += ((PaintHolder) drawer.paintHolder).fillPaint.measureText(text);
	}

}
