package unnamed;

import androidx.datastore.core.NativeSharedCounter;

/**
 * Holds a long handle. One static NativeSharedCounter is created with the class and shared by
 * every holder.
 */
public final class SharedCounterHolder {
    public final long handle;

    public static final NativeSharedCounter sharedCounter = new NativeSharedCounter();

    public SharedCounterHolder(long j) {
        this.handle = j;
    }
}
