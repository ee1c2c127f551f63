/*
 * Result value carrying a success flag and an optional cause. When FutureSettings.generateCauses
 * is set at class load, the shared SUCCESS and FAILURE constants stay null, so callers must build
 * their own instances. Otherwise both constants are shared and carry no cause.
 */
package unnamed;

public final class TaskResult {
    public final Throwable cause;
    public static TaskResult FAILURE;
    public static TaskResult SUCCESS;
    public final boolean success;

    static {
        if (FutureSettings.generateCauses) {
            FAILURE = null;
            SUCCESS = null;
        } else {
            FAILURE = new TaskResult((Throwable)null, false);
            SUCCESS = new TaskResult((Throwable)null, true);
        }
    }

    public TaskResult(Throwable cause, boolean success) {
        this.success = success;
        this.cause = cause;
    }
}
