/*
 * Interpolator whose output and interpolation come from the curve held in active. startAnimation
 * points active back at the SpringCurve in state and configures it from a target and a start
 * value. The curve is flipped when the target lies above the start.
 */
package unnamed;

public final class ReversibleInterpolator extends ValueInterpolator {
    public final SpringCurve state;
    public ValueCurve active;
    public InterpolatorHelper helper;

    public ReversibleInterpolator() {
        SpringCurve forward = new SpringCurve();
        forward.flipped = false;
        this.state = forward;
        this.active = forward;
    }

    @Override
    public final float getValue() {
        return this.active.currentValue();
    }

    public final void startAnimation(float target, float initialVelocity, float mass, float dampingRatio, float stiffness, float finishVelocity) {
        SpringCurve forward = this.state;
        // Resets active on every start, so a curve assigned there earlier stops being used.
        this.active = forward;
        forward.target = target;

        // The sign of mass and the order of subtraction depend on this test, so the distance
        // passed is never negative. For example, target 10 and initialVelocity 4 give -mass and 6.
        boolean positive = target > initialVelocity;

        forward.flipped = positive;

        if (positive) {
            forward.configure(-mass, target - initialVelocity, stiffness, finishVelocity, dampingRatio);
        } else {
            forward.configure(mass, initialVelocity - target, stiffness, finishVelocity, dampingRatio);
        }
    }

    @Override
    public final float getInterpolation(float phase) {
        return this.active.getInterpolation(phase);
    }
}
