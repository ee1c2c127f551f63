/*
 * Continuation bound to the Job being awaited. When an exception is needed to resume, it prefers
 * the awaited job's own failure over the parent's cancellation.
 */
package unnamed;

public final class AwaitContinuation extends AbstractContinuation {
    public final Job job;

    public AwaitContinuation(
            Continuation2 delegate,
            Job job
    ){
        super(
                1,
                delegate
        );
        this.job = job;
    }

    @Override
    public String getDebugName(){
        return "AwaitContinuation";
    }

    @Override
    public Throwable resolveException(Job parent){
        // Checked in order: a non-null ExceptionState exception, then a FailedState cause, and
        // otherwise the parent's cancellation exception.
        Object state = job.getState();
        if(state instanceof ExceptionState){
            Throwable exception = ((ExceptionState)state).getException();
            if(exception != null){
                return exception;
            }
        }

        if(state instanceof FailedState){
            return ((FailedState)state).cause;
        }else{
            return parent.getCancellationException();
        }
    }
}
