/*
 * Stand-in for the operator's backend: the short-code host (www.code-login.example) and the phone
 * side of it. Codes, their approval and the credentials they hand over are kept in memory.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * shortcode?action=get_code issues a code for a box (nonce, QR URL, 120 s life); action=poll
 * answers PENDING until a phone approves it, then APPROVED once, then CREDS_READY once with the
 * account's tv_user/tv_pass, then COMPLETED; unknown, expired or mismatched codes answer
 * "code not found or expired.". phone/approve (code, username, password) is what a phone does
 * on the operator's site; the app never calls it.
 */
final class ShortCodes implements BackendServer.Area {
    private static final int LIFE_SECONDS = 120;
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();

    private static final class Code {
        String nonce;
        String deviceId;
        long expiresAt;
        String state = "PENDING";
        String username;
        String password;
    }

    private final String base;

    ShortCodes(Accounts accounts, String base) {
        this.accounts = accounts;
        this.base = base;
    }

    @Override
    public synchronized BackendServer.Response handle(BackendServer.Request request) {
        if (request.path.equals("phone/approve")) {
            return approve(request);
        }
        if (!request.path.equals("shortcode")) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        codes.values().removeIf(code -> code.expiresAt < now);
        if (request.param("action").equals("get_code")) {
            Code code = new Code();
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
            }
            code.nonce = Long.toHexString(random.nextLong());
            code.deviceId = request.param("device_id");
            code.expiresAt = now + LIFE_SECONDS;
            codes.put(text.toString(), code);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("short_code", text.toString());
            answer.addProperty("nonce", code.nonce);
            answer.addProperty("qr_url", request.origin + "/activate?code=" + text);
            answer.addProperty("expires_in", LIFE_SECONDS);
            answer.addProperty("expires_at", code.expiresAt);
            answer.addProperty("heading_logo", base + "/img/logo.png");
            return BackendServer.Response.json(200, answer);
        }
        if (request.param("action").equals("poll")) {
            Code code = codes.get(request.param("code"));
            if (code == null || !code.nonce.equals(request.param("nonce")) || !code.deviceId.equals(request.param("device_id"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", 0);
                answer.addProperty("message", "Code not found or expired.");
                return BackendServer.Response.json(200, answer);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("state", code.state);
            switch (code.state) {
                case "APPROVED":
                    code.state = "CREDS_READY";
                    break;
                case "CREDS_READY":
                    JsonObject credentials = new JsonObject();
                    credentials.addProperty("tv_user", code.username);
                    credentials.addProperty("tv_pass", code.password);
                    answer.add("credentials", credentials);
                    code.state = "COMPLETED";
                    break;
                default:
                    break;
            }
            return BackendServer.Response.json(200, answer);
        }
        return BackendServer.Response.text(400, "Unknown action " + request.param("action") + ".");
    }

    private BackendServer.Response approve(BackendServer.Request request) {
        Code code = codes.get(request.param("code").trim().toUpperCase());
        if (code == null || code.expiresAt < System.currentTimeMillis() / 1000) {
            return BackendServer.Response.text(404, "Code not found or expired.");
        }
        if (!code.state.equals("PENDING")) {
            return BackendServer.Response.text(409, "This code is already approved.");
        }
        if (accounts.user(request.param("username"), request.param("password")) == null) {
            return BackendServer.Response.text(401, "Invalid username or password.");
        }
        code.username = request.param("username");
        code.password = request.param("password");
        code.state = "APPROVED";
        return BackendServer.Response.text(200, "Approved: the TV signs in as " + code.username + ".");
    }
}
