/*
 * Continuation that passes its outcome to the completion it wraps, with ResultWrapper.wrap applied
 * to the value on both paths. A normal result resumes completion directly, while the exception
 * path first passes completion through CoroutineIntrinsics.intercept.
 */
package unnamed;

public class SuspendLambdaContinuation extends BaseContinuation implements CoroutineStackFrame {

    public final Continuation completion;

    public SuspendLambdaContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(coroutineContext, true);
        this.completion = continuation;
    }

    /**
     * Reports completion as the caller frame only when it is itself a CoroutineStackFrame, and
     * null otherwise.
     */
    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.completion;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        } else {
            return null;
        }
    }

    @Override
    public final boolean isResumeAllowed() {
        return true;
    }

    @Override
    public void resumeCompletion(Object result) {
        this.completion.resumeWith(ResultWrapper.wrap(result));
    }

    @Override
    public void resumeWithException(Object exc) {
        CoroutineUtils.resumeWithResult(CoroutineIntrinsics.intercept(this.completion), ResultWrapper.wrap(exc));
    }

}
