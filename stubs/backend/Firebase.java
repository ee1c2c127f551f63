/*
 * Stand-in for Google's side of FCM, which can't be had here: Firebase Installations
 * (firebaseinstallations.googleapis.com, where firebase-messaging registers the app instance) and the
 * registration Play services makes for it (android.clients.google.com/c2dm/register3). Installations
 * and tokens are made per request and kept in memory.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * v1/projects/{project}/installations registers an installation (fid): its name, a refresh token
 * and an auth token. c2dm/register3 (app, sender, X-appid = the fid, X-Goog-Firebase-Installations-Auth)
 * answers token=FID:APA91b... for a known installation and its auth token, else Error=AUTHENTICATION_FAILED.
 */
final class Firebase implements BackendServer.Area {
    private final SecureRandom random = new SecureRandom();
    /** fid → its auth token */
    private final Map<String, String> installations = new ConcurrentHashMap<>();

    @Override
    public BackendServer.Response handle(BackendServer.Request request) throws IOException {
        // Any project name and any request are accepted here; the real Firebase Installations API
        // also requires a valid x-goog-api-key header and rejects requests without one, which this
        // stub never reads.
        if (request.path.matches("v1/projects/[^/]+/installations") && request.method.equals("POST")) {
            // the SDK sends its JSON gzipped
            byte[] body = "gzip".equals(request.headers.get("content-encoding"))
                    ? new GZIPInputStream(new ByteArrayInputStream(request.body)).readAllBytes() : request.body;
            JsonObject asked = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String fid = asked.get("fid").getAsString();
            JsonObject auth = new JsonObject();
            auth.addProperty("token", "fis." + secret(48));
            auth.addProperty("expiresIn", "604800s");
            installations.put(fid, auth.get("token").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("name", request.path.substring(3) + "/" + fid);
            answer.addProperty("fid", fid);
            answer.addProperty("refreshToken", "fisr." + secret(32));
            answer.add("authToken", auth);
            return BackendServer.Response.json(200, answer);
        }
        if (request.path.equals("c2dm/register3")) {
            String fid = request.param("X-appid");
            // Only the fid and its auth token are checked; Google's register3 also requires an
            // AidLogin Authorization header with the device's check-in credentials, which this
            // stub ignores.
            if (!request.param("X-Goog-Firebase-Installations-Auth").equals(installations.get(fid))) {
                return BackendServer.Response.text(200, "Error=AUTHENTICATION_FAILED");
            }
            return BackendServer.Response.text(200, "token=" + fid + ":APA91b" + secret(105));
        }
        return null;
    }

    private String secret(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
    }
}
