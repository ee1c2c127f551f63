/*
 * Stand-in for the operator's backend: the provisioning host (www.middleware.example) and the
 * control host's style and images. Locations and style come from locations.json and style.json;
 * the server remembers which location each box was provisioned to.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * provisioning/init (zip code to locations), provisioning/init_id (a location to the full
 * provisioning; no id, as the splash of a box asks: as provisioning/init without a zip), whose middleware and control URLs are this server), style (the StyleModel for the
 * box's location and skin), provisioning/reset (the ResetFranchiseModel: the locations at the
 * box's zip code it may move to), admin/style (the operator sets top-level entries of the style, each
 * form field as given, e.g. force_upgrade_version) and any PATH.png (a small generated picture per path: logos,
 * posters below /t/p/w780/, weather icons; PATH.svg the same as an SVG document).
 */
final class Provisioning implements BackendServer.Area {
    private final JsonObject locations;
    private final JsonObject style;
    private final String base;
    /** This server over TLS: the middleware and control hosts (the app's client speaks TLS only). */
    private final String api;
    /** device_id → location id, set by provisioning/init_id */
    private final Map<String, String> boxes = new ConcurrentHashMap<>();

    Provisioning(Path dataDir, String base, String api) throws IOException {
        this.base = base;
        this.api = api;
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("locations.json"))) {
            locations = JsonParser.parseReader(reader).getAsJsonObject();
        }
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("style.json"))) {
            style = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Override
    public BackendServer.Response handle(BackendServer.Request request) throws IOException {
        switch (request.path) {
            case "provisioning/init":
                return init(request);
            case "provisioning/init_id":
                return initId(request);
            case "style":
                return style(request);
            case "provisioning/reset":
                return reset(request);
            case "admin/style":
                request.params.forEach(style::addProperty);
                return BackendServer.Response.text(200, "Style entries set: " + request.params.keySet());
            default:
                return request.path.endsWith(".png") ? image(request.path) : request.path.endsWith(".svg") ? svg(request.path) : null;
        }
    }

    /** A known zip lists its locations; an unknown one fails; no zip: the box's own location, if any. */
    private BackendServer.Response init(BackendServer.Request request) {
        String zip = request.param("zip").trim();
        JsonObject answer = screenValues();
        if (zip.isEmpty()) {
            JsonObject location = location(boxes.get(request.param("device_id")));
            if (location == null) {
                // A new box: no location yet, but the operator's hosts, whose style the splash shows.
                answer.addProperty("init_status", "fail");
                answer.addProperty("init_message", "Enter the zip code of the place this box is in.");
                answer.addProperty("middleware", api);
                answer.addProperty("control", api);
                answer.addProperty("device_id", request.param("device_id"));
                return BackendServer.Response.json(200, answer);
            }
            return BackendServer.Response.json(200, provisioned(location, request.param("device_id")));
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : locations.getAsJsonArray("locations")) {
            JsonObject location = element.getAsJsonObject();
            if (location.get("zip").getAsString().equals(zip)) {
                JsonObject entry = new JsonObject();
                entry.add("id", location.get("id"));
                entry.add("name", location.get("name"));
                entry.add("region_id", location.get("region_id"));
                found.add(entry);
            }
        }
        if (found.isEmpty()) {
            answer.addProperty("init_status", "fail");
            answer.addProperty("init_message", "We have no service at zip code " + zip + ". Please check it and try again.");
        } else {
            answer.addProperty("init_status", "success");
            answer.addProperty("init_message", found.size() == 1 ? "Is this where your box is?" : "Which location is your box in?");
            answer.add("init_id", found);
        }
        return BackendServer.Response.json(200, answer);
    }

    private BackendServer.Response initId(BackendServer.Request request) {
        if (request.param("init_id").isEmpty()) {
            return init(request);
        }
        JsonObject location = location(request.param("init_id"));
        if (location == null) {
            return BackendServer.Response.text(404, "Unknown location " + request.param("init_id") + ".");
        }
        boxes.put(request.param("device_id"), location.get("id").getAsString());
        return BackendServer.Response.json(200, provisioned(location, request.param("device_id")));
    }

    /** The full provisioning of a box at a location: this server is its middleware and control. */
    private JsonObject provisioned(JsonObject location, String deviceId) {
        JsonObject answer = screenValues();
        answer.addProperty("init_status", "success");
        answer.addProperty("init_message", location.get("name").getAsString());
        answer.addProperty("middleware", api);
        answer.addProperty("control", api);
        answer.add("region_id", location.get("region_id"));
        answer.addProperty("device_id", deviceId);
        answer.add("franchise", location.get("franchise"));
        JsonObject entry = new JsonObject();
        entry.add("id", location.get("id"));
        entry.add("name", location.get("name"));
        entry.addProperty("middleware", api);
        entry.addProperty("middleware_cdn", api);
        entry.addProperty("control", api);
        entry.add("region_id", location.get("region_id"));
        entry.addProperty("edgecache", base);
        entry.add("multi_view_players", location.get("multi_view_players"));
        JsonArray list = new JsonArray();
        list.add(entry);
        answer.add("init_id", list);
        return answer;
    }

    /** The locations sharing the zip code of the box's location (init_id, else the one it was provisioned to). */
    private BackendServer.Response reset(BackendServer.Request request) {
        JsonObject current = location(request.param("init_id"));
        if (current == null) {
            current = location(boxes.get(request.param("device_id")));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("screen", "franchise_reset");
        answer.add("dataset", locations.get("dataset"));
        answer.addProperty("device_id", request.param("device_id"));
        answer.addProperty("user_id", request.param("user_id"));
        JsonArray list = new JsonArray();
        if (current != null) {
            for (JsonElement element : locations.getAsJsonArray("locations")) {
                JsonObject location = element.getAsJsonObject();
                if (location.get("zip").equals(current.get("zip"))) {
                    JsonObject entry = provisioned(location, request.param("device_id")).getAsJsonArray("init_id").get(0).getAsJsonObject();
                    entry.addProperty("multi_view_players", location.get("multi_view_players").getAsInt());
                    entry.addProperty("proidiumKey", "");
                    list.add(entry);
                }
            }
        }
        answer.addProperty("status", current == null ? "fail" : "success");
        answer.addProperty("franchise_reset", current == null ? "0" : "1");
        answer.addProperty("message", current == null ? "This box is not provisioned yet." : "Choose the location of this box.");
        answer.add("init_id", list);
        return BackendServer.Response.json(200, answer);
    }

    /** The StyleModel of the box's location: its franchise picks the default skin. */
    private BackendServer.Response style(BackendServer.Request request) {
        JsonObject location = location(request.param("init_id"));
        if (location == null) {
            location = location(boxes.get(request.param("device_id")));
        }
        String franchise = location == null ? "welvetro" : location.get("franchise").getAsString();
        JsonObject answer = withImages(style).getAsJsonObject();
        answer.addProperty("franchise", franchise);
        // The settings screen reads its options from globals.settings and the speed test from settings.
        answer.getAsJsonObject("globals").add("settings", answer.get("settings"));
        int skin = 1;
        for (JsonElement element : style.getAsJsonArray("skins")) {
            JsonObject s = element.getAsJsonObject();
            if (s.get("skin_type").getAsString().equalsIgnoreCase(franchise)) {
                skin = s.get("skin_id").getAsInt();
            }
        }
        answer.addProperty("default_skin", skin);
        return BackendServer.Response.json(200, answer);
    }

    /** The same picture as an SVG document (icons the style names as .svg). */
    private static BackendServer.Response svg(String path) {
        String colour = String.format("#%06x", path.hashCode() & 0x7f7f7f | 0x303030);
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"160\" height=\"90\"><rect width=\"160\" height=\"90\" fill=\"#ffffff\"/>"
                + "<rect x=\"4\" y=\"4\" width=\"152\" height=\"82\" fill=\"" + colour + "\"/></svg>";
        return new BackendServer.Response(200, "image/svg+xml", svg.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A 160x90 PNG whose colour follows from its name. */
    private static BackendServer.Response image(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0x7f7f7f | 0x303030;
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, x < 4 || y < 4 || x > 155 || y > 85 ? 0xffffff : rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new BackendServer.Response(200, "image/png", png.toByteArray());
    }

    /** The init_* screen values of locations.json, images as URLs of this server. */
    private JsonObject screenValues() {
        JsonObject answer = withImages(locations).getAsJsonObject();
        answer.remove("locations");
        return answer;
    }

    private JsonObject location(String id) {
        for (JsonElement element : locations.getAsJsonArray("locations")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the tree in which every "img/...", "media/..." and "web/..." string is a URL of this server. */
    private JsonElement withImages(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withImages(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(withImages(e)));
            return copy;
        }
        if (element.isJsonPrimitive() && (element.getAsString().startsWith("img/") || element.getAsString().startsWith("media/")
                || element.getAsString().startsWith("web/"))) {
            return new JsonPrimitive(base + "/" + element.getAsString());
        }
        return element;
    }
}
