package unnamed;

/**
 * Task that does nothing when run in state 1 and throws when run in state 0.
 */
public final class IdleTask implements Task2 {

    public final int state;

    public IdleTask() {
        this.state = 1;
    }

    private final void doNothing() {
        // intentionally empty
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                throw null;
            default:
                return;
        }
    }

    public IdleTask(TaskArgs args, FrameBuffer buffer) {
        this.state = 0;
    }
}
