/*
 * Task that runs two tasks in sequence as one.
 */
package unnamed;

public final class ChainedTask extends TaskBase {
    public final TaskBase first;
    public final TaskBase second;

    public ChainedTask(TaskBase first, TaskBase second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        TaskBase second = this.second;

        try {
            this.first.run();
        } finally {
            second.run();
        }
    }
}
