/*
 * Holder of session dependencies whose close() shuts down only the TaskClient that sessionHandle
 * provides.
 */
package unnamed;

import java.io.Closeable;

public final class SessionResources implements Closeable {

    public SessionConnection connection;
    public LazyProvider dataStore;
    public LazyProvider logHandle;
    public LazyProvider sessionStore;
    public LazyProvider sessionHandle;
    public ContextProvider clock;

    /**
     * sessionHandle must be set before close is called.
     */
    @Override
    public final void close() {
        ((TaskClient) this.sessionHandle.get()).close();
    }
}
