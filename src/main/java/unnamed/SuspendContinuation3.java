package unnamed;

/**
 * Continuation used by ActionExecutor.execute. On resume it stores the result, sets the sign bit
 * of label while keeping its other bits, and calls execute again with itself.
 */
public final class SuspendContinuation3 extends ContinuationBase {
    public DatabaseAction context;

    public Object result;
    public int label;
    public final ActionExecutor owner;

    public SuspendContinuation3(ActionExecutor executor, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = executor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
