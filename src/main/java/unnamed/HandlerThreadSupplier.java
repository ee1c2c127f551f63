/*
 * Builds a new, unstarted HandlerThread on each get(), named by formatting index into a prefix.
 * Kind 0 uses the async adapter prefix; any other kind uses the queueing thread prefix.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements ComponentProvider {
    public final int kind;
    public final int index;

    public HandlerThreadSupplier(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    public final Object get() {
        switch (this.kind) {
            case 0:
                return new HandlerThread(ThreadNames.format(index, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(ThreadNames.format(index, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
