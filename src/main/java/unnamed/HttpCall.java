package unnamed;

import java.io.IOException;

import okhttp3.Request;

public interface HttpCall<T> extends Cloneable {
    public Timeout timeout();

    public HttpResponse execute() throws IOException;

    public void cancel();

    public HttpCall clone();

    public boolean isExecuted();

    public Request request();

    public void enqueue(HttpCallback callback);
}
