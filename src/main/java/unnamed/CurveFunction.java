/*
 * Evaluates a two-piece transfer curve from TransferParameters a, b, c, d and gamma: kind 0
 * applies the inverse mapping and any other kind the forward one, each switching between a linear
 * segment and a power segment at a threshold.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class CurveFunction implements DoubleFunction {
    public final int kind;
    public final TransferParameters params;

    public CurveFunction(TransferParameters params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final double invoke(double value) {
        switch (this.kind) {
            case 0:
                // Inverse of the piecewise curve computed by the default case.
                TransferParameters inverseParams = this.params;
                double scale = inverseParams.getA();
                double offset = inverseParams.getB();
                double slope = inverseParams.getC();
                // The threshold is d times c, which is the forward curve's output at x = d. With
                // a=1, b=0, c=2, d=0.5 and gamma=2, input 0.5 is below 1.0, so it maps to 0.25.
                if (value >= inverseParams.getD() * slope) {
                    return (Math.pow(value, 1.0d / inverseParams.getGamma()) - offset) / scale;
                }
                return value / slope;
            default:
                TransferParameters forwardParams = this.params;
                double forwardScale = forwardParams.getA();
                double forwardOffset = forwardParams.getB();
                double forwardSlope = forwardParams.getC();
                if (value >= forwardParams.getD()) {
                    return Math.pow((forwardScale * value) + forwardOffset, forwardParams.getGamma());
                }
                return value * forwardSlope;
        }
    }
}
