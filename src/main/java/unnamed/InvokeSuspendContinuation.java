/*
 * Continuation for SuspendSource.awaitNext. On resumption it stores the value, sets the sign bit
 * of label and calls awaitNext again. It passes COROUTINE_SUSPENDED through and wraps any other
 * outcome in a ResultBox.
 */
package unnamed;

public final class InvokeSuspendContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendSource owner;

    public InvokeSuspendContinuation(SuspendSource source, ContinuationBase completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        result = obj;
        label |= Integer.MIN_VALUE;
        outcome = SuspendSource.awaitNext(this.owner, this);
        boolean defaultInitLimit =
                (outcome == CoroutineSignals.COROUTINE_SUSPENDED);
        if (defaultInitLimit) {
            return outcome;
        }
        return new ResultBox(outcome);
    }
}
