/*
 * Thread factory whose mode picks the name pattern and the counter's start. Mode 0 names threads
 * "arch_disk_io_" from 0, mode 1 "ModernAsyncTask #" from 1, and any other mode "ModernAsyncTask
 * #" from 0.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    public final AtomicInteger counter;

    public NamedThreadFactory(final int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                // Mode 1 starts at 1, so its first thread is "ModernAsyncTask #1"; mode 0 starts
                // at 0, giving "arch_disk_io_0".
                counter = new AtomicInteger(1);
                break;
            default:
                counter = new AtomicInteger(0);
                break;
        }
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        final AtomicInteger counter = this.counter;
        switch (mode) {
            case 0:
                final Thread t = new Thread(runnable);
                // getAndIncrement is atomic, so concurrent calls never give two threads the same
                // number.
                t.setName("arch_disk_io_" + counter.getAndIncrement());
                return t;
            default: {
                return new Thread(runnable, "ModernAsyncTask #" + counter.getAndIncrement());
            }
        }
    }
}
