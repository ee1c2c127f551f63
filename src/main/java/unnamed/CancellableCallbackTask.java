/*
 * Runs when this handler is notified. It looks for the next child after callbackExecutor and asks
 * the owner to wait on that child with the pending value. If there is no child, or awaitChild
 * returns false, it closes the finishing state's handler list with a marker and searches once
 * more. Only when that also fails is the state finalized and passed to afterCompletion.
 */
package unnamed;

public final class CancellableCallbackTask extends JobScopeBase {
    public final JobCore owner;
    public final Object pendingValue;
    public final FinishingState future;
    public final JobCompletionHandler callbackExecutor;

    public CancellableCallbackTask(JobCore owner, FinishingState state, JobCompletionHandler callbackExecutor, Object obj) {
        this.owner = owner;
        this.future = state;
        this.callbackExecutor = callbackExecutor;
        this.pendingValue = obj;
    }

    @Override
    public final boolean isCancelling() {
        return false;
    }

    @Override
    public final void onCancellation(Throwable th) {
        JobCompletionHandler next = JobCore.nextChild(this.callbackExecutor);
        if (next == null || !this.owner.awaitChild(this.future, next, this.pendingValue)) {
            this.future.handlers.close(new CloseMarker(2), 2);
            next = JobCore.nextChild(this.callbackExecutor);
            if (next == null || !this.owner.awaitChild(this.future, next, this.pendingValue)) {
                this.owner.afterCompletion(this.owner.finalizeState(this.future, this.pendingValue));
            }
        }
    }
}
