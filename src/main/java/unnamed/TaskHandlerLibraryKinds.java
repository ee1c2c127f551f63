/*
 * Runs one of two message handlers on the given looper, chosen by the kind set at construction.
 * For kind 0, what 1 carries a TaskResult whose task either hands its first value to the loader's
 * listener or, when cancelled or superseded, frees the loader's cancelling slot and starts the
 * pending task. Both of those paths release the task's done latch. For kind 1, what 100 re-reads
 * the play state of a weakly held PlaybackController. Any other kind goes to Handler's default
 * handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

// Copies of androidx.loader's ModernAsyncTask result handler (kind 0) and leanback PlaybackBaseControlGlue's play-state handler (kind 1) once merged into TaskHandler; they reach private library members (excluded from the build).
public class TaskHandlerLibraryKinds extends Handler {
    /**
     * Fixed for the life of the handler, so every message on it takes the same branch.
     */
    public final int type;

    public TaskHandlerLibraryKinds(Looper looper, int type) {
        super(looper);
        this.type = type;
    }

    @Override
    public void handleMessage(Message message) {
        switch (type) {
            case 0:

                TaskResult result;
                Object data;
                LoaderTask task;

                // For kind 0, obj is cast to TaskResult before what is checked, so any other
                // object type throws ClassCastException, whatever the what value.
                result = (TaskResult) message.obj;

                switch (message.what) {
                    // What 1 carries a finished task; its first value is the loaded data.
                    case 1:

                        task = result.task;
                        // Only the first value is read; an empty values array throws
                        // ArrayIndexOutOfBoundsException here, before the latch is touched.
                        data = result.values[0];

                        // A cancelled task never delivers data, and it starts the loader's pending
                        // task only if it is still the one being cancelled.
                        if (task.cancelled.get()) {
                            // A cancelled task only releases its loader.
                            CountDownLatch done = task.done;
                            try {
                                TaskLoader loader = task.loader;
                                // A cancelled task that is no longer in the cancelling slot leaves
                                // the loader untouched and only counts down its latch.
                                if (loader.cancellingTask == task) {
                                    SystemClock.uptimeMillis();
                                    loader.cancellingTask = null;
                                    loader.executePendingTask();
                                }
                            } finally {
                                // Counting down in finally releases waiters on done even if
                                // starting the pending task throws.
                                done.countDown();
                            }
                        } else {
                            try {
                                TaskLoader loader = task.loader;
                                // A task that is no longer current may still be the cancelling
                                // one; in that case it clears that slot and lets the pending task
                                // run.
                                if (loader.currentTask != task) {
                                    if (loader.cancellingTask == task) {
                                        SystemClock.uptimeMillis();
                                        loader.cancellingTask = null;
                                        loader.executePendingTask();
                                    }
                                } else if (!loader.abandoned) {
                                    SystemClock.uptimeMillis();
                                    // Reached only when this task is still current and the loader
                                    // is not abandoned. An abandoned loader keeps currentTask set
                                    // and delivers nothing. currentTask is cleared before the
                                    // listener is called.
                                    loader.currentTask = null;
                                    LoadResultListener listener = loader.listener;
                                    if (listener != null) {
                                        // Deliver directly on the main thread, otherwise post the result.
                                        if (Looper.myLooper() == Looper.getMainLooper()) {
                                            listener.setResult(data);
                                        } else {
                                            listener.postResult(data);
                                        }
                                    }
                                }
                            } finally {
                                // This path also releases waiters on done, including when the
                                // listener call throws.
                                task.done.countDown();
                            }
                        }

                        // The task is marked with status 3 on both paths, after the latch has been
                        // released.
                        task.status = 3;
                        break;
                    case 2:

                        task = result.task;
                        break;
                }
                return;
            case 1:
                if (message.what == 100) {
                    // The controller is held weakly so that a queued message does not keep it
                    // alive; once it has been collected, the message is ignored.
                    WeakReference weakReference = (WeakReference) message.obj;
                    PlaybackController controller = (PlaybackController) weakReference.get();
                    if (controller != null) {
                        // The state is read once from playerModel and stored in playRequested, so
                        // updatePlayState receives the same value that the controller keeps.
                        controller.playRequested = controller.playerModel.readPlayState();
                        controller.updatePlayState(controller.playRequested);
                    }
                }
                return;
            default:
                // Kinds other than 0 and 1 fall back to Handler's own message handling.
                super.handleMessage(message);
                return;
        }
    }
}
