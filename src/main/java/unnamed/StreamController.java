/*
 * Mutable holder for a stream's source, state, handlers, renderer, three task slots, config and
 * listener, with flags for started and closed; it has no behaviour of its own.
 */
package unnamed;

import android.os.Handler;

public final class StreamController {
    public static final int DEFAULT_MODE = 0;
    public AeadCipherWrapper source;
    public StreamState state;
    public boolean closed;
    public Handler handler;
    public StreamRenderer renderer;
    public StreamTask retryTask;
    public StreamTask timeoutTask;
    public StreamTask cleanupTask;
    public boolean started;
    public StreamConfig config;
    public Handler mainHandler;
    public StreamListener listener;
}
