/*
 * On resume, stores the result, sets label's sign bit while keeping its lower bits, and passes
 * itself back to SerialType.execute.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public Throwable error;
    public Object result;
    public int label;

    public SuspendingContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SerialType.execute(null, null, null, this);
    }
}
