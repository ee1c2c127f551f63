/*
 * Interpolates between two Matrix values entry by entry. Both matrices are read into fixed
 * nine-float buffers, each of the nine entries is combined with the fraction through
 * MathHelper.interpolate, and the results are written into one reused Matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * This evaluator can be used to perform type interpolation between {@code Matrix} values.
 */
public final class MatrixEvaluator implements TypeEvaluator {

    public final float[] mTempStartValues = new float[9];
    public final float[] mTempEndValues = new float[9];
    public final Matrix mTempMatrix = new Matrix();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        ((Matrix) startValue).getValues(this.mTempStartValues);
        ((Matrix) endValue).getValues(this.mTempEndValues);

        for (int index = 0; index < 9; ++index) {
            float end = this.mTempEndValues[index];
            float start = this.mTempStartValues[index];
            this.mTempEndValues[index] = MathHelper.interpolate(end, start, fraction, start);
        }

        // The same Matrix instance is returned on every call, so a caller that keeps a result must
        // copy it before the next evaluate.
        this.mTempMatrix.setValues(this.mTempEndValues);
        return this.mTempMatrix;
    }
}
