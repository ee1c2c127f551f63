package unnamed;

/**
 * Piecewise curve: linear below threshold and a power curve from threshold up. Kind 0 applies the
 * inverse; any other kind applies the forward curve.
 */
public final class CurveFunction implements DoubleOperator {
    public final int kind;
    public final TransferParams params;

    public CurveFunction(TransferParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final double apply(double value) {
        switch (this.kind) {
            case 0:
                // Inverse of the piecewise curve computed by the default case.
                TransferParams inverseParams = this.params;
                double scale = inverseParams.scale;
                double offset = inverseParams.offset;
                double slope = inverseParams.slope;
                // The threshold is mapped into output space by slope. For example, threshold 0.04
                // with slope 12.92 switches at 0.5168, where the forward linear part ends.
                if (value >= inverseParams.threshold * slope) {
                    return (Math.pow(value, 1.0d / inverseParams.exponent) - offset) / scale;
                }
                return value / slope;
            default:
                TransferParams forwardParams = this.params;
                double forwardScale = forwardParams.scale;
                double forwardOffset = forwardParams.offset;
                double forwardSlope = forwardParams.slope;
                // value times slope below threshold; (scale·value + offset)^exponent at or above
                // it.
                if (value >= forwardParams.threshold) {
                    return Math.pow((forwardScale * value) + forwardOffset, forwardParams.exponent);
                }
                return value * forwardSlope;
        }
    }
}
