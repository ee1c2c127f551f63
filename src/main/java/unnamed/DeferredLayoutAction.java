/*
 * Captures one placement request as a deferred callback. When run, it resolves a target from the
 * stored constraints and the placement's index. With no target it applies the placement to the
 * host at once; otherwise it hands the scheduler a copy of itself aimed at the resolved target.
 * Each copy repeats this step, so the placement is applied only once resolution yields null.
 */
package unnamed;

public final class DeferredLayoutAction extends FunctionBase implements NullaryFunction {
    public final PlacementInfo placement;
    public final Holder host;
    public final LayoutTarget constraints;
    public final LayoutScheduler layoutRequest;
    public final long offset;
    public final float fraction;
    public final boolean animated;
    public final boolean lookahead;

    public DeferredLayoutAction(Holder host, LayoutTarget constraints, PlacementInfo placement, long offset, LayoutScheduler layoutRequest, boolean animated, boolean lookahead, float fraction) {
        super(0);
        this.host = host;
        this.constraints = constraints;
        this.placement = placement;
        this.offset = offset;
        this.layoutRequest = layoutRequest;
        this.animated = animated;
        this.lookahead = lookahead;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke() {
        Holder target = this.host;
        LayoutTarget layoutTarget = this.constraints;
        long offsetValue = this.offset;
        LayoutScheduler scheduler = this.layoutRequest;
        boolean animatedValue = this.animated;
        boolean lookaheadValue = this.lookahead;
        LayoutTarget resolved = ValueUtils.resolve(layoutTarget, this.placement.getIndex());
        if (resolved == null) {
            target.applyPlacement(this.placement, offsetValue, scheduler, animatedValue, lookaheadValue);
        } else {
            // The scheduled copy keeps every captured value but swaps the constraints for
            // resolved, so its run resolves from one step further along.
            scheduler.schedule(resolved, this.fraction, lookaheadValue, new DeferredLayoutAction(target, resolved, this.placement, this.offset, this.layoutRequest, this.animated, this.lookahead, this.fraction));
        }
        // Returns the unit value in both branches, so the caller learns nothing about whether the
        // placement was applied or deferred.
        return UnitResult.INSTANCE;
    }
}
