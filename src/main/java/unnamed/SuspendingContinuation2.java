/*
 * Continuation that, on resumption, records the result, sets label's top bit and re-enters
 * owner.readNext with itself. It passes the suspended marker through and boxes any other value in
 * ResultBox.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public final ChannelReader owner;

    public SuspendingContinuation2(ChannelReader owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.readNext(null, 0, 0L, this);
        return value == SuspendState.COROUTINE_SUSPENDED ? value : new ResultBox(value);
    }
}
