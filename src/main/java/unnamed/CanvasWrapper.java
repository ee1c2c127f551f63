/*
 * Implements the canvas operations by forwarding each one to a wrapped android.graphics.Canvas.
 * The canvas field must be assigned before any call, or each method fails with a
 * NullPointerException. save and restore, and enableZ and disableZ, act on the same canvas state
 * and are meant to be paired. concat turns a 4x4 float matrix into an android Matrix, and clipPath
 * accepts only PlatformPath instances.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;

public final class CanvasWrapper implements CanvasOps {
   /**
    * Set by the owner before drawing; it may be swapped to target another canvas.
    */
   public Canvas canvas;

   @Override
   public final void save() {
      this.canvas.save();
   }

   @Override
   public final void disableZ() {
      CanvasCompat.setZEnabled(this.canvas, false);
   }

   @Override
   public final void clipPath(PathSource path) {
      Canvas canvas = this.canvas;
      if(path instanceof PlatformPath) {
         canvas.clipPath(((PlatformPath)path).path, Region.Op.INTERSECT);
      } else {
         Logger2.reportError("Unable to obtain android.graphics.Path");
      }
   }

   // Does nothing for an identity matrix; otherwise packs the 4x4 values into a 3x3
   // matrix in place, applies it and restores the array.
   @Override
   public final void concat(float[] values) {
      boolean identity = true;

      // Compares all sixteen entries exactly against 1 on the diagonal and 0 elsewhere, and stops
      // at the first mismatch.
      outer:
      for(int row = 0; row < 4; ++row) {
         for(int col = 0; col < 4; ++col) {
            float expected;
            if(row == col) {
               expected = 1.0F;
            } else {
               expected = 0.0F;
            }

            if(values[row * 4 + col] != expected) {
               identity = false;
               break outer;
            }
         }
      }

      if(!identity) {
         Matrix matrix = new Matrix();
         float v0 = values[0];
         float v1 = values[1];
         float v2 = values[2];
         float v3 = values[3];
         float v4 = values[4];
         float v5 = values[5];
         float v6 = values[6];
         float v7 = values[7];
         float v8 = values[8];
         float v12 = values[12];
         float v13 = values[13];
         float v15 = values[15];
         // The 3x3 matrix is filled from the array read column by column: row one takes 0, 4 and
         // 12. For example, a translation with values[12]=10 and values[13]=20 becomes a matrix
         // translation of 10 and 20, and 3, 7 and 15 fill the perspective row.
         values[0] = v0;
         values[1] = v4;
         values[2] = v12;
         values[3] = v1;
         values[4] = v5;
         values[5] = v13;
         values[6] = v3;
         values[7] = v7;
         values[8] = v15;
         matrix.setValues(values);
         // Only entries 0 to 8 were overwritten, so restoring them returns the caller's array to
         // its original contents. Without this step the caller would keep a scrambled matrix.
         values[0] = v0;
         values[1] = v1;
         values[2] = v2;
         values[3] = v3;
         values[4] = v4;
         values[5] = v5;
         values[6] = v6;
         values[7] = v7;
         values[8] = v8;
         this.canvas.concat(matrix);
      }

   }

   @Override
   public final void drawRectBounds(RectBounds bounds, PaintHolder paint) {
      this.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
   }

   @Override
   public final void drawRect(float left, float top, float right, float bottom, PaintHolder paint) {
      // The holder's nativePaint must be an android Paint, or the cast throws ClassCastException.
      this.canvas.drawRect(left, top, right, bottom, (Paint)paint.nativePaint);
   }

   @Override
   public final void translate(float dx, float dy) {
      this.canvas.translate(dx, dy);
   }

   @Override
   public final void restore() {
      this.canvas.restore();
   }

   @Override
   public final void clipRect(float left, float top, float right, float bottom) {
      this.canvas.clipRect(left, top, right, bottom, Region.Op.INTERSECT);
   }

   @Override
   public final void enableZ() {
      CanvasCompat.setZEnabled(this.canvas, true);
   }
}
