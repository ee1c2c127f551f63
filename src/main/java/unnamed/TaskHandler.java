package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Handler whose message handling is chosen by type; the library kinds (0 loader tasks, 1 the
 * playback glue's play state) moved to TaskHandlerLibraryKinds, so every type falls back to the
 * default Handler behaviour.
 */
public class TaskHandler extends Handler {

    public final int type;

    public TaskHandler(Looper looper, int type) {
        super(looper);

        this.type = type;

        Looper.getMainLooper();
    }

    public TaskHandler(Looper looper, int type, boolean async) {
        super(looper);

        this.type = type;
    }

    public TaskHandler(Looper looperWorker, Callback callback, int i) {
        super(looperWorker, callback);

        this.type = i;
    }

    public TaskHandler(int type) {
        this.type = type;
    }

    @Override
    public void handleMessage(Message message) {
        // The type is fixed at construction, so one instance always handles a single family of
        // messages.
        switch (type) {
            default:
                super.handleMessage(message);
                return;
        }

    }
}
