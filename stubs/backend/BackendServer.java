/*
 * Stand-in for the operator's backend (the middleware, control, short-code, tutorial and weather
 * hosts), which can't be had here. A small HTTP/1.1 server on loopback that keeps its own data
 * (the JSON files next to this class) and its state in memory, and computes every answer from the
 * request and that data.
 *
 * It is also the HTTP proxy for the app's fixed hosts (https://www.middleware.example/ and the
 * like): absolute-form requests are served directly, and a CONNECT to a known host is answered
 * 200 and the tunnel is TLS-terminated here with a self-signed key made at start (the box trusts
 * its certificate(), as a device with it installed). Every other host is refused, so nothing
 * leaves the machine.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The stand-in backend. {@code BackendServer.start()} binds 127.0.0.1 on a free port and loads the
 * data from {@code stubs/backend} (or the directory in the system property {@code backend.data});
 * {@link #useAsProxy()} points the JVM's proxy settings at it; {@link #stop()} ends it.
 */
public final class BackendServer {
    /** The app's fixed hosts this server answers for when it acts as the proxy. */
    static final Set<String> HOSTS = Set.of("www.middleware.example", "www.code-login.example",
            "www.control.example", "www.backend.example", "www.learningcontainer.com",
            "firebaseinstallations.googleapis.com", "android.clients.google.com");

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final ServerSocket serverSocket;
    /** The same server over TLS (its self-signed key), as provisioning hands out middleware and control. */
    private final ServerSocket tlsSocket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final List<Area> areas;
    private SSLContext tls;
    private X509Certificate certificate;
    private boolean proxySet;
    private volatile boolean stopped;

    /** One area of the backend: answers the paths it knows, null for the rest. */
    interface Area {
        Response handle(Request request) throws IOException;
    }

    private BackendServer(Path dataDir) throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        tlsSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        String base = "http://127.0.0.1:" + serverSocket.getLocalPort();
        Accounts accounts = new Accounts(dataDir);
        Live live = new Live(dataDir, accounts, base);
        areas = List.of(new Provisioning(dataDir, base, httpsUrl()), accounts, new ShortCodes(accounts, base), live,
                new Content(dataDir, accounts, live, base), new Firebase(), request -> media(dataDir, request));
    }

    public static BackendServer start() throws IOException {
        return start(Paths.get(System.getProperty("backend.data", "stubs/backend")));
    }

    public static BackendServer start(Path dataDir) throws IOException {
        BackendServer server = new BackendServer(dataDir);
        server.pool.execute(() -> server.acceptLoop(server.serverSocket));
        server.pool.execute(() -> server.acceptLoop(server.tlsSocket));
        System.out.println("backend stand-in: " + server.baseUrl() + " (data " + dataDir.toAbsolutePath() + ")");
        return server;
    }

    /** The server's own address, as provisioning hands it out: http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** The TLS side: https://127.0.0.1:PORT2, the middleware and control URL provisioning hands out. */
    public String httpsUrl() {
        return "https://127.0.0.1:" + tlsSocket.getLocalPort();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * Sets http(s).proxyHost/proxyPort to this server, so clients that use the JVM's default
     * ProxySelector (the app's OkHttp clients) reach the fixed hosts here; loopback stays direct.
     */
    public void useAsProxy() {
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        proxySet = true;
    }

    public void stop() {
        stopped = true;
        if (proxySet) {
            for (String key : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
                System.clearProperty(key);
            }
        }
        try {
            serverSocket.close();
            tlsSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : open) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        pool.shutdownNow();
    }

    private void acceptLoop(ServerSocket listener) {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                socket.setSoTimeout(120_000);
                pool.execute(() -> connection(socket, listener == tlsSocket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void connection(Socket socket, boolean secure) {
        open.add(socket);
        try (socket) {
            if (stopped) {
                return; // accepted as the server stopped, after stop() closed the open sockets: nothing is served once stopped
            }
            if (secure) {
                SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(socket, null, socket.getPort(), false);
                ssl.setUseClientMode(false);
                try (ssl) {
                    ssl.startHandshake();
                    serve(ssl, "127.0.0.1");
                }
                return;
            }
            serve(socket, null);
        } catch (IOException ignored) {
            // the client went away
        } finally {
            open.remove(socket);
        }
    }

    /** Serves HTTP/1.1 requests on the socket; tunnelHost is the CONNECT target once TLS is on. */
    private void serve(Socket socket, String tunnelHost) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        while (true) {
            String line = readLine(in);
            if (line == null) {
                return;
            }
            if (line.isEmpty()) {
                continue;
            }
            String[] start = line.split(" ");
            if (start.length < 3) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            String method = start[0].toUpperCase(Locale.ROOT);
            String target = start[1];
            if (method.equals("CONNECT")) {
                String host = target.contains(":") ? target.substring(0, target.lastIndexOf(':')) : target;
                System.out.println("backend stand-in: CONNECT " + target);
                if (!HOSTS.contains(host)) {
                    write(out, Response.text(502, "The stand-in backend does not reach " + host + "."));
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(socket, host, socket.getPort(), false);
                ssl.setUseClientMode(false);
                try (ssl) {
                    ssl.startHandshake();
                    serve(ssl, host);
                }
                return;
            }
            byte[] body = readBody(in, headers);
            String authority;
            String pathAndQuery;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                URI uri = URI.create(target);
                authority = uri.getRawAuthority();
                pathAndQuery = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            } else {
                authority = headers.getOrDefault("host", tunnelHost == null ? "127.0.0.1" : tunnelHost);
                pathAndQuery = target;
            }
            String host = authority.replaceFirst(":\\d+$", "");
            String scheme = tunnelHost != null ? "https" : "http";
            Request request = new Request(method, scheme + "://" + authority, pathAndQuery, headers, body);
            Response response;
            if (!HOSTS.contains(host) && !host.equals("127.0.0.1") && !host.equals("localhost")) {
                response = Response.text(502, "The stand-in backend does not reach " + host + ".");
            } else {
                response = route(request);
            }
            System.out.println("backend stand-in: " + method + " " + request.origin + pathAndQuery + " -> " + response.status);
            write(out, response);
            if ("close".equalsIgnoreCase(headers.get("connection"))) {
                return;
            }
        }
    }

    private Response route(Request request) {
        try {
            for (Area area : areas) {
                Response response = area.handle(request);
                if (response != null) {
                    return response;
                }
            }
            return Response.text(404, "Not found: /" + request.path);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.text(500, "Stand-in error: " + e);
        }
    }

    /**
     * media/NAME: the clip kept in stubs/backend/media (made once with ffmpeg from a solid colour and
     * a tone), as HLS (clip.m3u8 and its .ts segments) and MP4. A query (?ch=101) or a folder
     * (media/m101/clip.m3u8, for players that read the type from the URL's end; under media/ch101/ a
     * channel's live stream) only tells apart who asked; every stream and trailer is this clip.
     * web/NAME: the pages the style's links open (stubs/backend/web). alert.wav: the emergency alerts' tone, also for the sample tone the app
     * names for an alert shown again (www.learningcontainer.com/wp-content/uploads/...wav).
     */
    private static Response media(Path dataDir, Request request) throws IOException {
        boolean sampleTone = request.path.startsWith("wp-content/uploads/") && request.path.endsWith(".wav");
        if (!(request.path.startsWith("media/") || request.path.startsWith("web/") || sampleTone) || request.path.contains("..")) {
            return null;
        }
        Path file = sampleTone ? dataDir.resolve("media/alert.wav") : request.path.startsWith("web/") ? dataDir.resolve(request.path)
                : dataDir.resolve("media").resolve(Path.of(request.path).getFileName());
        if (!Files.isRegularFile(file)) {
            return Response.text(404, "No media " + request.path + ".");
        }
        String name = file.getFileName().toString();
        if (name.equals("clip.m3u8") && request.path.startsWith("media/ch")) {
            return new Response(200, "application/vnd.apple.mpegurl", live().getBytes(StandardCharsets.UTF_8));
        }
        String type = name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".wav") ? "audio/wav" : "video/mp4";
        return new Response(200, type, Files.readAllBytes(file));
    }

    /**
     * A channel's stream (a clip in a folder, media/ch101/clip.m3u8) as a live HLS playlist: the
     * last five 2 s segments of the wall clock, the clip's two segments in turn, each after a
     * discontinuity (their timestamps start again).
     */
    private static String live() {
        long last = System.currentTimeMillis() / 2000;
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:"
                + (last - 4) + "\n#EXT-X-DISCONTINUITY-SEQUENCE:" + (last - 4) + "\n");
        for (long segment = last - 4; segment <= last; segment++) {
            playlist.append(segment > last - 4 ? "#EXT-X-DISCONTINUITY\n" : "").append("#EXTINF:2.000000,\nclip").append(segment % 2).append(".ts\n");
        }
        return playlist.toString();
    }

    /** A JSON object of key/value pairs (strings, numbers, booleans, lists or JSON elements). */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    private static void write(OutputStream out, Response response) throws IOException {
        String head = "HTTP/1.1 " + response.status + " " + (response.status < 400 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + response.contentType + "\r\n"
                + "Content-Length: " + response.body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(response.body);
        out.flush();
    }

    /** Reads one CRLF line byte by byte (so nothing past a CONNECT is swallowed); null at the end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(in.readNBytes(size));
            }
            for (String trailer = readLine(in); trailer != null && !trailer.isEmpty(); trailer = readLine(in)) {
                // trailers are not used
            }
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    /** The self-signed certificate of the TLS side, for the box's trusted certificates. */
    public X509Certificate certificate() throws IOException {
        tls();
        return certificate;
    }

    /** The TLS side of the tunnels: a key pair and self-signed certificate made by keytool at first use. */
    private synchronized SSLContext tls() throws IOException {
        if (tls != null) {
            return tls;
        }
        File store = File.createTempFile("backend-stand-in", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] pass = UUID.randomUUID().toString().toCharArray();
        Path keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool");
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : HOSTS) {
            san.append(",dns:").append(host);
        }
        ProcessBuilder builder = new ProcessBuilder(Files.exists(keytool) ? keytool.toString() : "keytool",
                "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=backend stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(pass), "-keypass", new String(pass));
        builder.redirectErrorStream(true);
        try {
            Process process = builder.start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store.toPath())) {
                keyStore.load(in, pass);
            }
            certificate = (X509Certificate) keyStore.getCertificate("stand-in");
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, pass);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            tls = context;
            return tls;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            store.delete();
        }
    }

    /** One request: path without the leading slash, query and form fields merged into params. */
    static final class Request {
        final String method;
        final String origin;
        final String path;
        final Map<String, String> headers;
        final Map<String, String> params = new HashMap<>();
        final byte[] body;

        Request(String method, String origin, String pathAndQuery, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.origin = origin;
            this.headers = headers;
            this.body = body;
            int q = pathAndQuery.indexOf('?');
            String path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
            this.path = path.replaceFirst("^/+", "");
            if (q >= 0) {
                parse(pathAndQuery.substring(q + 1));
            }
            if (String.valueOf(headers.get("content-type")).startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            for (String pair : encoded.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        String param(String name) {
            return params.getOrDefault(name, "");
        }

        /** The login token from the Cookie header "auth=TOKEN", or "". */
        String token() {
            for (String cookie : headers.getOrDefault("cookie", "").split(";")) {
                if (cookie.trim().startsWith("auth=")) {
                    return cookie.trim().substring(5);
                }
            }
            return "";
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, JsonElement json) {
            return new Response(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
