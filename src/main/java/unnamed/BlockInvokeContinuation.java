/*
 * Runs a two-argument block as a resumable step that label tracks. The first call checks its input
 * with ResultChecks.throwOnFailure, checks the block's arity and invokes it with receiverValue and
 * this continuation. A second call checks and returns the result it is given. Any later call goes
 * to ErrorLogger.fail.
 */
package unnamed;

public final class BlockInvokeContinuation extends ContinuationBase {
    public final BinaryFunction block;
    public int label;
    public final ContinuationHandle receiverValue;

    public BlockInvokeContinuation(ContinuationHandle completion, ExecutionContext context, BinaryFunction block, ContinuationHandle receiverValue) {
        super(completion, context);
        this.block = block;
        this.receiverValue = receiverValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.label;
        if (i == 0) {
            // label is advanced before the block runs, so a resumption from inside the block lands
            // in the second branch.
            this.label = 1;
            ResultChecks.throwOnFailure(result);
            BinaryFunction function = this.block;
            ArityChecks.checkArity(2, function);
            return function.invoke(this.receiverValue, this);
        }
        if (i != 1) {
            ErrorLogger.fail("This coroutine had already completed");
            return null;
        }
        this.label = 2;
        ResultChecks.throwOnFailure(result);
        return result;
    }
}
