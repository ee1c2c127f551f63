/*
 * Job-scope node that never reports itself as cancelling and passes each cancellation cause
 * straight to its DatabaseAction callback.
 */
package unnamed;

public final class ErrorForwarder extends JobScopeBase {
    public final DatabaseAction callback;

    public ErrorForwarder(DatabaseAction callback) {
        this.callback = callback;
    }

    @Override
    public boolean isCancelling() {
        return false;
    }

    @Override
    public void onCancellation(Throwable cause) {
        callback.invoke(cause);
    }
}
