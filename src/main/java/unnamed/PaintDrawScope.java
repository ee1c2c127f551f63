/*
 * Draw surface built on a default density, left-to-right layout, an empty canvas and zero size,
 * with unit conversions handled by DensityConversions. Its drawRect fills a rectangle from the
 * origin using one lazily created Paint that is reused across calls.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintDrawScope implements DrawSurface {
    /**
     * Created on the first filled rectangle and kept, so later calls only change what differs.
     */
    public DatabaseFiles paintHolder;
    public final ColumnSlice drawScope;
    public final DrawState state;

    @Override
    public final float getFontScale() {
        return this.state.density.getFontScale();
    }

    public PaintDrawScope() {
        DensityScale density = DrawDefaults.DENSITY;
        EmptyCanvas canvas = new EmptyCanvas();
        DrawState drawState = new DrawState();
        drawState.density = density;
        drawState.layoutDirection = DrawDirection.Ltr;
        drawState.canvas = canvas;
        drawState.size = 0L;
        this.state = drawState;
        this.drawScope = new ColumnSlice(this);
    }

    @Override
    public final float textUnitToDp(long sp) {
        return DensityConversions.textUnitToDp(this, sp);
    }

    @Override
    public final long convertSize(long pixel) {
        return DensityConversions.convertSize(this, pixel);
    }

    @Override
    public final long getSize() {
        return ((PaintDrawScope)this.drawScope.owner).state.size;
    }

    @Override
    public final float getDensity() {
        return this.state.density.getDensity();
    }

    @Override
    public final ColumnSlice getDrawContext() {
        return this.drawScope;
    }

    @Override
    public final float textUnitToPx(long sp) {
        return DensityConversions.textUnitToPx(this, sp);
    }

    @Override
    public final float dpToPx(float dp) {
        // With density 2, 8 dp gives 16 px.
        return getDensity() * dp;
    }

    @Override
    public final void drawRect(long color, long size, PlaybackBandwidthMeter style) {
        DrawCanvas canvas = this.state.canvas;
        // The rectangle always starts at offset 0 and spans the width and height packed into size.
        float left = Offsets.x(0L);
        float top = Offsets.y(0L);
        float right = Offsets.x(0L) + Sizes.width(size);
        float bottom = Offsets.y(0L) + Sizes.height(size);
        if (ObjectEquality.areEqual(style, PlaybackBandwidthMeter.FILL)) {
            DatabaseFiles holder = this.paintHolder;
            if (holder == null) {
                holder = PaintFactory.newPaint();
                ((Paint)holder.paint).setStyle(Paint.Style.FILL);
                this.paintHolder = holder;
            }

            Paint paint = (Paint)holder.paint;
            // The int ARGB color is shifted into the upper 32 bits of a long before comparison,
            // and setColor runs only when the colors differ.
            if (!ColorValues.sameColor((long) paint.getColor() << 32, color)) {
                paint.setColor(ColorConversions.toArgb(color));
            }

            // Blend mode and bitmap filtering are reset only when they differ from the wanted
            // values.
            if (holder.blendMode != 3) {
                holder.setBlendMode(3);
            }

            if (!paint.isFilterBitmap()) {
                paint.setFilterBitmap(true);
            }

            canvas.drawRect(left, top, right, bottom, holder);
        } else {
            DrawErrors.notImplemented();
        }
    }
}
