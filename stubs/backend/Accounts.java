/*
 * Stand-in for the operator's backend: the middleware's accounts (log-in, devices, profile,
 * subscription check). Users, passwords, devices, device limits and subscriptions come from
 * users.json; tokens and the devices' log-ins and sign-outs are kept in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * auth/token (user and password → token), auth/login (the LoginModel: success, wrong password,
 * 705 DUAL_LOGIN_ATTEMPT at the device limit, ACCOUNT_LOCKED), device/logout (signs a device of the
 * account out), device/logout_all (signs every device of the account out and records it),
 * device/register (the subscription check, CheckSubscriptionModel) and user/profile (the user and
 * the account's devices). Requests a test makes, never the app: admin/lock (username, locked),
 * admin/remove_device (username, device_id), admin/device_limit (username, max_login_limit),
 * admin/subscription (username, package_name, end_date yyyy-MM-dd) and admin/account (username: the
 * whole record).
 */
final class Accounts implements BackendServer.Area {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** Keys of users.json that are not the user's profile. */
    private static final Set<String> PRIVATE = Set.of("username", "password", "devices", "subscriptions",
            "favorites", "favorite_apps", "signed_out_all");

    private final JsonArray users;
    /** token → {username, device_id}; a device's sign-out ends its tokens */
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();

    Accounts(Path dataDir) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("users.json"))) {
            users = JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    @Override
    public synchronized BackendServer.Response handle(BackendServer.Request request) {
        switch (request.path) {
            case "auth/token":
                JsonObject user = user(request.param("username"), request.param("password"));
                if (user == null) {
                    return BackendServer.Response.text(401, "Invalid username or password.");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, new String[] {request.param("username"), request.param("device_id")});
                return BackendServer.Response.text(200, token);
            case "auth/login":
                return login(request);
            case "device/logout":
            case "device/logout_all":
            case "device/register":
            case "user/profile":
                JsonObject account = account(request);
                if (account == null) {
                    return badToken();
                }
                return request.path.equals("device/logout") ? logout(account, request.param("device_id"))
                        : request.path.equals("device/logout_all") ? logoutAll(account, tokens.get(request.token())[1])
                        : request.path.equals("device/register") ? subscriptions(account) : profile(account);
            case "admin/lock":
            case "admin/remove_device":
            case "admin/device_limit":
            case "admin/subscription":
            case "admin/account":
                return admin(request);
            default:
                return null;
        }
    }

    /** The account the request's login token belongs to, or null. */
    synchronized JsonObject account(BackendServer.Request request) {
        return byName(tokens.getOrDefault(request.token(), new String[1])[0]);
    }

    /** The answer to a request without a valid token; the app logs in again when it sees BAD_TOKEN. */
    static BackendServer.Response badToken() {
        return answer(401, "BAD_TOKEN", "Your session has ended. Please log in again.", new JsonArray());
    }

    /** Package names of the account's subscriptions that are active today. */
    synchronized Set<String> activePackages(JsonObject user) {
        Set<String> active = new HashSet<>();
        LocalDate today = LocalDate.now();
        for (JsonElement element : user.getAsJsonArray("subscriptions")) {
            JsonObject s = element.getAsJsonObject();
            if (!today.isBefore(LocalDate.parse(s.get("start_date").getAsString()))
                    && !today.isAfter(LocalDate.parse(s.get("end_date").getAsString()))) {
                active.add(s.get("package_name").getAsString());
            }
        }
        return active;
    }

    /** Every device of the account is signed out and its tokens end; the sign-out is recorded. */
    private BackendServer.Response logoutAll(JsonObject user, String byDevice) {
        String now = TIME.format(Instant.now());
        int count = 0;
        for (JsonElement element : user.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            count += device.get("device_active").getAsBoolean() ? 1 : 0;
            device.addProperty("device_active", false);
            device.addProperty("updatedAt", now);
        }
        tokens.values().removeIf(session -> session[0].equals(user.get("username").getAsString()));
        JsonObject record = new JsonObject();
        record.addProperty("device_id", byDevice);
        record.addProperty("devices_signed_out", count);
        record.addProperty("at", now);
        if (!user.has("signed_out_all")) {
            user.add("signed_out_all", new JsonArray());
        }
        user.getAsJsonArray("signed_out_all").add(record);
        return answer(200, "", count + " devices are signed out.", new JsonArray());
    }

    /** What a test does to an account behind the app's back, so the periodic profile check sees it. */
    private BackendServer.Response admin(BackendServer.Request request) {
        JsonObject user = byName(request.param("username"));
        if (user == null) {
            return BackendServer.Response.text(404, "No user " + request.param("username") + ".");
        }
        if (request.path.equals("admin/lock")) {
            user.addProperty("account_lock", !request.param("locked").equalsIgnoreCase("false"));
        } else if (request.path.equals("admin/device_limit")) {
            try {
                user.addProperty("max_login_limit", Integer.parseInt(request.param("max_login_limit")));
            } catch (NumberFormatException e) {
                return BackendServer.Response.text(400, "max_login_limit is a number.");
            }
        } else if (request.path.equals("admin/subscription")) {
            JsonObject subscription = null;
            for (JsonElement s : user.getAsJsonArray("subscriptions")) {
                subscription = s.getAsJsonObject().get("package_name").getAsString().equals(request.param("package_name")) ? s.getAsJsonObject() : subscription;
            }
            if (subscription == null) {
                return BackendServer.Response.text(404, "No package " + request.param("package_name") + " on this account.");
            }
            subscription.addProperty("end_date", LocalDate.parse(request.param("end_date")).toString());
        } else if (request.path.equals("admin/remove_device")) {
            JsonObject device = device(user, request.param("device_id"));
            if (device == null) {
                return BackendServer.Response.text(404, "No device " + request.param("device_id") + " on this account.");
            }
            // the box's session stays: its next profile check finds it gone from the account
            user.getAsJsonArray("devices").remove(device);
        }
        return BackendServer.Response.json(200, user);
    }

    /** The user with this name and password, or null. */
    synchronized JsonObject user(String username, String password) {
        JsonObject user = byName(username);
        return user != null && user.get("password").getAsString().equals(password) ? user : null;
    }

    private BackendServer.Response login(BackendServer.Request request) {
        String username = tokens.getOrDefault(request.token(), new String[1])[0];
        if (username == null) {
            return badToken();
        }
        JsonObject user = user(request.param("username"), request.param("password"));
        if (user == null || !request.param("username").equals(username)) {
            return answer(401, "INVALID_CREDENTIALS", "Invalid username or password.", new JsonArray());
        }
        if (user.get("account_lock").getAsBoolean()) {
            return answer(403, "ACCOUNT_LOCKED", "This account is locked. Please contact customer support.", new JsonArray());
        }
        String deviceId = request.param("device_id");
        JsonObject device = device(user, deviceId);
        int active = 0;
        for (JsonElement d : user.getAsJsonArray("devices")) {
            active += d.getAsJsonObject().get("device_active").getAsBoolean() ? 1 : 0;
        }
        int limit = user.get("max_login_limit").getAsInt();
        boolean activeHere = device != null && device.get("device_active").getAsBoolean();
        if (!activeHere && active >= limit) {
            return answer(705, "DUAL_LOGIN_ATTEMPT", "This account is signed in on " + active + " devices, its limit. "
                    + "Sign one of them out to watch here.", new JsonArray());
        }
        String now = TIME.format(Instant.now());
        if (device == null) {
            device = new JsonObject();
            device.addProperty("device_id", deviceId);
            device.addProperty("created_at", now);
            user.getAsJsonArray("devices").add(device);
        }
        device.addProperty("device_brand", request.param("device_name"));
        device.addProperty("os", request.param("os"));
        device.addProperty("device_mac_address", request.param("mac_address"));
        device.addProperty("device_active", true);
        device.addProperty("updatedAt", now);
        // where the operator's server sends the device's push messages ("amazon": ADM, "google": FCM)
        device.addProperty("platform", request.param("platform"));
        device.addProperty("push_token", request.param("push_token"));

        JsonObject datum = profileOf(user);
        datum.addProperty("device_id", deviceId);
        datum.addProperty("device_mac_address", request.param("mac_address"));
        datum.addProperty("os", request.param("os"));
        datum.addProperty("device_active", true);
        datum.addProperty("device_ip", "127.0.0.1");
        datum.addProperty("device_brand", request.param("device_name"));
        datum.addProperty("timestamp", now);
        return answer(200, "", "Welcome back, " + user.get("firstname").getAsString() + ".", wrap("user_data", datum));
    }

    private BackendServer.Response logout(JsonObject user, String deviceId) {
        JsonObject device = device(user, deviceId);
        if (device == null) {
            return BackendServer.Response.text(404, "No device " + deviceId + " on this account.");
        }
        device.addProperty("device_active", false);
        device.addProperty("updatedAt", TIME.format(Instant.now()));
        tokens.values().removeIf(session -> session[0].equals(user.get("username").getAsString()) && session[1].equals(deviceId));
        return answer(200, "", "The device is signed out.", new JsonArray());
    }

    /** The subscription check: each package of the account, active while today is in its dates. */
    private BackendServer.Response subscriptions(JsonObject user) {
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonElement element : user.getAsJsonArray("subscriptions")) {
            JsonObject subscription = element.getAsJsonObject().deepCopy();
            boolean started = !today.isBefore(LocalDate.parse(subscription.get("start_date").getAsString()));
            boolean ended = today.isAfter(LocalDate.parse(subscription.get("end_date").getAsString()));
            subscription.addProperty("updatedAt", TIME.format(Instant.now()));
            subscription.addProperty("isActive", started && !ended ? 1 : 0);
            list.add(subscription);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 200);
        answer.add("response_object", list);
        return BackendServer.Response.json(200, answer);
    }

    /** The MyProfileModel: the user's data and every device of the account with its last log-in. */
    private BackendServer.Response profile(JsonObject user) {
        JsonArray objects = wrap("user_data", profileOf(user));
        objects.get(0).getAsJsonObject().add("device_data", user.getAsJsonArray("devices").deepCopy());
        return answer(200, "", "", objects);
    }

    private JsonObject byName(String username) {
        for (JsonElement element : users) {
            if (element.getAsJsonObject().get("username").getAsString().equals(username)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject device(JsonObject user, String deviceId) {
        for (JsonElement element : user.getAsJsonArray("devices")) {
            if (element.getAsJsonObject().get("device_id").getAsString().equals(deviceId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject profileOf(JsonObject user) {
        JsonObject datum = new JsonObject();
        user.entrySet().stream().filter(e -> !PRIVATE.contains(e.getKey())).forEach(e -> datum.add(e.getKey(), e.getValue().deepCopy()));
        return datum;
    }

    private static JsonArray wrap(String key, JsonObject datum) {
        JsonArray data = new JsonArray();
        data.add(datum);
        JsonObject object = new JsonObject();
        object.add(key, data);
        JsonArray objects = new JsonArray();
        objects.add(object);
        return objects;
    }

    /** The answer shape the app reads (LoginModel and kin), always HTTP 200. */
    private static BackendServer.Response answer(int status, String error, String message, JsonArray objects) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", status);
        answer.addProperty("error_description", error);
        answer.addProperty("extra_data", message);
        answer.add("response_object", objects);
        return BackendServer.Response.json(200, answer);
    }
}
