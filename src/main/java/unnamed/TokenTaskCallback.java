/*
 * Bridges token callbacks to a TaskCompletionSource. A failure completes the task with the
 * exception. A status-4 response the filter does not accept completes it with an
 * InstallationToken.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenTaskCallback implements TokenListener {
    public final ResponseFilter responseFilter;
    public final TaskCompletionSource taskSource;

    public TokenTaskCallback(ResponseFilter responseFilter, TaskCompletionSource taskSource) {
        this.responseFilter = responseFilter;
        this.taskSource = taskSource;
    }

    @Override
    public final boolean onFailure(Exception exc) {
        // trySetException does not throw if the task is already complete, so late failures are
        // ignored.
        this.taskSource.trySetException(exc);
        return true;
    }

    @Override
    public final boolean onTokenReceived(TokenResponse tokenResponse) {
        // Returning false tells the caller this response was not handled here.
        if (tokenResponse.status != 4 || this.responseFilter.accept(tokenResponse)) {
            return false;
        }
        String str = tokenResponse.token;
        if (str == null) {
            // A status-4 response without a token is reported as a failed precondition instead of
            // completing the task.
            Preconditions.fail("Null token");
            return false;
        }
        this.taskSource.setResult(new InstallationToken(tokenResponse.expiresAt, tokenResponse.createdAt, str));
        return true;
    }
}
