/*
 * Single HTTP request handle: run it with execute or enqueue, cancel it, inspect its request and
 * timeout, or clone it.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Response;

public interface HttpCall<T> extends Cloneable {
    public Timeout timeout();

    public Response execute() throws IOException;

    public void cancel();

    public HttpCall clone();

    public boolean isExecuted();

    public Request request();

    public void enqueue(Callback callback);
}
