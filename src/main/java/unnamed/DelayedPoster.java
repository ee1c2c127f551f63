/*
 * Posts one runnable with a delay on a Handler for the main looper, shared by all instances, and
 * removes any earlier post of that runnable first. Subclasses supply execute.
 */
package unnamed;

import android.os.Handler;

public abstract class DelayedPoster {
    public static volatile TaskHandler mainHandler;
    public final TaskRunnable runnable;
    public final AppComponents context;
    public volatile long lastPostTime;

    public DelayedPoster(AppComponents components) {
        Guard.checkNotNull(components);
        context = components;
        runnable = new TaskRunnable(7, this, components);
    }

    public abstract void execute();

    public final void schedule(long time) {
        // Cancelling first leaves at most one pending post; a negative time only cancels.
        cancel();
        if (time >= 0) {

            AppComponents logger = context;

            logger.getLogger().getClass();
            // lastPostTime is set before posting, and cancel resets it to 0.
            lastPostTime = System.currentTimeMillis();
            if (!getHandler().postDelayed(
                    runnable,
                    time)) {
                logger.getRepository().warningLog.log(Long.valueOf(time), "Failed to schedule delayed post. time");
            }
        }
    }

    public final void cancel() {
        lastPostTime = 0;
        getHandler().removeCallbacks(runnable);
    }

    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        // Double-checked creation under the class lock; mainHandler is volatile, so the first
        // handler built is reused by every instance.
        synchronized (DelayedPoster.class) {
            if (mainHandler == null) {
                mainHandler = new TaskHandler(
                        context.getContext().getMainLooper(), 4);
            }
        }
        return mainHandler;
    }
}
