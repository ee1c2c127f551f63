/*
 * Supplies the media player's HTTP sources over a Cronet engine. The factory holds the engine,
 * user agent, timeouts and default headers. Every source it creates keeps a reference back to it
 * and reads these settings each time it opens. Calls on a source go open, then any number of
 * reads, then close. A failed open closes its own connection before throwing, so close still works
 * afterwards.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;

import org.chromium.net.CronetEngine;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * HTTP data source factory for the media player over a Cronet engine (media3's Cronet extension is
 * not served by the registry). Each source opens its request through the engine's
 * HttpURLConnection, with the user agent and timeouts set on the factory.
 */
public final class CronetHttpDataSourceFactory implements HttpDataSource.Factory {
    public final CronetEngine cronetEngine;
    public final Executor executor;
    public String userAgent;
    public int connectTimeoutMs;
    public int readTimeoutMs;
    /**
     * Sent on every request from every source of this factory. A new call to
     * setDefaultRequestProperties replaces the whole map, and the change reaches the next open of
     * sources that already exist.
     */
    private final Map<String, String> defaultRequestProperties = new HashMap<>();

    public CronetHttpDataSourceFactory(CronetEngine cronetEngine, Executor executor) {
        this.cronetEngine = cronetEngine;
        this.executor = executor;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new CronetConnectionDataSource(this);
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> properties) {
        // The map is cleared before the copy, so the new properties replace the old ones instead
        // of merging with them.
        defaultRequestProperties.clear();
        defaultRequestProperties.putAll(properties);
        return this;
    }

    /** One request at a time over a connection the Cronet engine opens. */
    static final class CronetConnectionDataSource extends BaseDataSource implements HttpDataSource {
        private final CronetHttpDataSourceFactory factory;
        /**
         * Headers set on this one source. On a shared name they beat the factory defaults but lose
         * to the DataSpec's own headers.
         */
        private final Map<String, String> requestProperties = new HashMap<>();
        @Nullable private HttpURLConnection connection;
        @Nullable private InputStream input;
        @Nullable private DataSpec dataSpec;
        /**
         * Bytes still to deliver, or C.LENGTH_UNSET when the size is unknown; read reports end of
         * input when this reaches 0.
         */
        private long bytesToRead;
        /**
         * Set only at the end of a successful open, so close calls transferEnded only for a
         * transfer that actually started.
         */
        private boolean opened;

        CronetConnectionDataSource(CronetHttpDataSourceFactory factory) {
            // Passes true to BaseDataSource, marking this source as a network source for transfer
            // listeners.
            super(true);
            this.factory = factory;
        }

        @Override
        public long open(DataSpec spec) throws HttpDataSourceException {
            dataSpec = spec;
            // Listeners hear of the attempt before any network work, so they are told even when
            // the open fails.
            transferInitializing(spec);
            int responseCode;
            try {
                connection = (HttpURLConnection) factory.cronetEngine.openConnection(new URL(spec.uri.toString()));
                connection.setConnectTimeout(factory.connectTimeoutMs);
                connection.setReadTimeout(factory.readTimeoutMs);
                // Merge order sets precedence: factory defaults, then this source's headers, then
                // the spec's headers; a later putAll wins on the same name.
                Map<String, String> headers = new HashMap<>(factory.defaultRequestProperties);
                headers.putAll(requestProperties);
                headers.putAll(spec.httpRequestHeaders);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // Set after the merged headers, so the factory's user agent overrides any
                // User-Agent entry from the maps.
                if (factory.userAgent != null) {
                    connection.setRequestProperty("User-Agent", factory.userAgent);
                }
                // Position 100 with length 50 gives "bytes=100-149". Position 100 with an unset
                // length gives "bytes=100-". Position 0 with an unset length sends no Range and
                // asks for the whole resource.
                if (spec.position != 0 || spec.length != C.LENGTH_UNSET) {
                    String range = "bytes=" + spec.position + "-"
                            + (spec.length != C.LENGTH_UNSET ? spec.position + spec.length - 1 : "");
                    connection.setRequestProperty("Range", range);
                }
                // The method is set before getOutputStream, which connects and fixes the method.
                connection.setRequestMethod(spec.getHttpMethodString());
                if (spec.httpBody != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(spec.httpBody);
                }
                // This sends the request and waits for the status line. Any IOException in this
                // block closes the connection and is rethrown as an open failure.
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                closeConnection();
                throw HttpDataSourceException.createForIOException(e, spec, HttpDataSourceException.TYPE_OPEN);
            }
            if (responseCode < 200 || responseCode > 299) {
                // The headers are read before closeConnection, which disconnects and clears the
                // field. The exception carries them with an empty body.
                Map<String, List<String>> headers = connection.getHeaderFields();
                closeConnection();
                throw new InvalidResponseCodeException(responseCode, null, null, headers, spec, new byte[0]);
            }
            try {
                // A 206 body already starts at the position asked for, so only a plain 200 needs
                // skipping.
                input = connection.getInputStream();
                // A server that ignores the range answers 200 with the whole body: skip to the position.
                long skip = responseCode == 200 ? spec.position : 0;
                // skip may move fewer bytes than asked, so it loops. Position 1000 might take one
                // call of 600 and one of 400.
                while (skip > 0) {
                    long skipped = input.skip(skip);
                    if (skipped <= 0) {
                        throw new IOException("Unexpected end of input while skipping");
                    }
                    skip -= skipped;
                }
            } catch (IOException e) {
                closeConnection();
                throw HttpDataSourceException.createForIOException(e, spec, HttpDataSourceException.TYPE_OPEN);
            }
            long contentLength = connection.getContentLengthLong();
            // The spec's length wins. Otherwise a 200 subtracts the skipped position: content
            // length 5000 at position 1000 leaves 4000. A 206 length already covers only the
            // range. With neither known, reading runs until the stream ends.
            if (spec.length != C.LENGTH_UNSET) {
                bytesToRead = spec.length;
            } else if (contentLength != -1) {
                bytesToRead = responseCode == 200 ? contentLength - spec.position : contentLength;
            } else {
                bytesToRead = C.LENGTH_UNSET;
            }
            opened = true;
            // Reached only after every step above succeeded, so listeners never see a start
            // without a successful open.
            transferStarted(spec);
            return bytesToRead;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
            // A zero-length request returns 0 without touching the stream.
            if (length == 0) {
                return 0;
            }
            if (bytesToRead == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // Caps the request at what remains. With 300 bytes left and 4096 asked, at most 300
            // are read. The cast is fine because the min is never above length.
            int toRead = bytesToRead == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesToRead);
            int read;
            try {
                read = input.read(buffer, offset, toRead);
            } catch (IOException e) {
                throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
            }
            // The stream's -1 becomes end of input and is not counted against the remaining bytes.
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            if (bytesToRead != C.LENGTH_UNSET) {
                bytesToRead -= read;
            }
            // Each chunk is reported to transfer listeners as it is read.
            bytesTransferred(read);
            return read;
        }

        @Nullable
        @Override
        public Uri getUri() {
            // Null before open, after close, and after a failed open, since each of those clears
            // the connection.
            return connection == null ? null : Uri.parse(connection.getURL().toString());
        }

        @Override
        public void close() {
            // The connection is released before the transfer-ended report. A second close, or a
            // close after a failed open, finds opened false and reports nothing.
            closeConnection();
            if (opened) {
                opened = false;
                transferEnded();
            }
        }

        /**
         * A failure to close the stream is logged, not thrown, so the disconnect below still runs.
         * Both fields are set to null, so calling this again does nothing.
         */
        private void closeConnection() {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                AppLogger.logException(e);
            }
            input = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }

        @Override
        public void setRequestProperty(String name, String value) {
            // Takes effect at the next open, when this map is merged into the request headers.
            requestProperties.put(name, value);
        }

        @Override
        public void clearRequestProperty(String name) {
            requestProperties.remove(name);
        }

        @Override
        public void clearAllRequestProperties() {
            requestProperties.clear();
        }

        /**
         * Returns -1 when no connection is open or the status cannot be read, and never throws.
         */
        @Override
        public int getResponseCode() {
            try {
                return connection == null ? -1 : connection.getResponseCode();
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return connection == null ? Collections.emptyMap() : connection.getHeaderFields();
        }
    }
}
