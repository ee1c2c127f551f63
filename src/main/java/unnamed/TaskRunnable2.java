/*
 * Wraps a target and a mode so that a chosen target call can be posted as a Runnable; mode 0 calls
 * runPrimary(false).
 */
package unnamed;

/* Runs one of the target's two actions, chosen by mode. */
public final class TaskRunnable2 implements Runnable {
    public final int mode;
    public final TaskTarget target;

    public TaskRunnable2(TaskTarget taskTarget, int i) {
        this.mode = i;
        this.target = taskTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        TaskTarget taskTarget = this.target;
        switch (i) {
            case 0:
                taskTarget.runPrimary(false);
                return;
            // Every mode other than 0, negatives included, lands here.
            default:
                taskTarget.runSecondary();
                return;
        }
    }
}
