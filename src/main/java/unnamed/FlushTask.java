/*
 * Wraps a flush target as a Task whose run flushes it in mode 0 and, in any other mode, only
 * null-checks it.
 */
package unnamed;

public final class FlushTask implements Task {
    public final int mode;
    public final FlushTarget target;

    public FlushTask(FlushTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FlushTarget target = this.target;
        switch (mode) {
            case 0:
                target.flush();
                return;
            default:
                target.getClass();
                return;
        }
    }
}
