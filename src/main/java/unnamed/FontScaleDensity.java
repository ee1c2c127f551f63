/*
 * Density provider that reads density and font scale from delegateDensity on each call. It sends
 * the text-unit, sp and dp-size conversions to static FragmentTransactions helpers, passing itself
 * in, and computes toPx in place. The other fields are not read by these methods.
 */
package unnamed;

public final class FontScaleDensity implements DensityProvider {
    public DensityProvider delegateDensity;
    public long lastUpdateNanos;
    public long startTimeNanos;
    public EasingCurve curve;
    public float scale;
    public ValueInterpolator interpolator;
    public int flags;
    public CompatAdapter unitConverter;
    public long fontScaleBits;
    public long lastSampleNanos;

    @Override
    public float getDensity() {
        return this.delegateDensity.getDensity();
    }

    @Override
    public float getFontScale() {
        return this.delegateDensity.getFontScale();
    }

    @Override
    public float textUnitToPx(final long value) {
        return FragmentTransactions.textUnitToPx(this, value);
    }

    @Override
    public long toSp(final long value) {
        return FragmentTransactions.toSp(this, value);
    }

    @Override
    public float toDpSize(final long value) {
        return FragmentTransactions.toDpSize(this, value);
    }

    @Override
    public float toPx(final float dp) {
        // Reads the delegate's density on every call, so 8 dp at density 2.5 gives 20 px.
        // delegateDensity has no initializer and must be set before any method here runs.
        return delegateDensity.getDensity() * dp;
    }
}
