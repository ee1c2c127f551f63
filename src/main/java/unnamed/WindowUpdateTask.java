/*
 * Deferred task that holds an OkHttp Http2Connection, a stream id and an increment, and acts on
 * them when invoke runs.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class WindowUpdateTask implements NoArgFunction {
    public final Http2Connection connection;
    public final int streamId;
    public final int increment;

    public WindowUpdateTask(final Http2Connection http2Connection, final int n, final int increment) {
        this.connection = http2Connection;
        this.streamId = n;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        final Http2Connection obj = this.connection;
        final int i = this.streamId;
        final int j = this.increment;
        try {
            // Passes the stream id, the increment and true to m on the connection's R field. An
            // IOException instead leads to b being called with PROTOCOL_ERROR as both codes plus
            // the exception. Either way the result is UnitResult.INSTANCE.
            obj.R.m(i, j, true);
        }
        catch (IOException ex2) {
            final ErrorCode protocol_ERROR = ErrorCode.PROTOCOL_ERROR;
            obj.b(protocol_ERROR, protocol_ERROR, ex2);
        }
        return UnitResult.INSTANCE;
    }
}
