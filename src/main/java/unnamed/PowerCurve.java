/*
 * Power transfer function for colour spaces. Negative inputs clamp to 0; type 0 raises to
 * 1/exponent and any other type raises to exponent.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowerCurve implements DoubleFunction {
    public final int type;
    public final double exponent;

    public PowerCurve(
            int i,
            double exponent
    ) {
        this.type = i;
        this.exponent = exponent;
    }

    @Override
    public final double invoke(double d) {
        switch (type) {

            case 0: {
                double d4 = d < 0.0d ? 0.0d : d;
                // With exponent 2.2, input 0.5 gives about 0.73 here and about 0.22 in the other
                // branch.
                double d2 = Math.pow(d4, 1.0d / exponent);
                return d2;
            }

            default: {
                double d4 = d < 0.0d ? 0.0d : d;
                double d3 = Math.pow(d4, exponent);
                return d3;
            }

        }

    }
}
