package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Handler whose message handling is chosen by type: 0 finishes loader tasks, 1 refreshes a weakly
 * held playback controller, and any other value falls back to the default Handler behaviour.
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
            case 1:
                if (message.what == 100) {
                    // The controller is held weakly so that a queued message does not keep it
                    // alive; once it has been collected, the message is ignored.
                    WeakReference weakReference = (WeakReference) message.obj;
                    PlaybackController controller = (PlaybackController) weakReference.get();
                    if (controller != null) {
                        controller.playRequested = controller.playerModel.readPlayState();
                        controller.updatePlayState(controller.playRequested);
                    }
                }
                return;
            default:
                super.handleMessage(message);
                return;
        }

    }
}
