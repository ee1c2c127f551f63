/*
 * Stand-in for the operator's backend: live TV on the middleware and control hosts (channels,
 * guide, versions, subscription landing, live-TV landing, catch-up). Channels, their packages and
 * schedules, the guide versions and the partner buttons come from channels.json; the streams are
 * the clip in media/.
 */
package backend;

import static backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * channels (ChannelModel: the channels with the account's subscriptions), apiv2/channels/
 * epg_list_by_channels (EPGModel for the channel numbers and the day or the next four hours the
 * JSON body asks, in the device's time zone), epg/version, channel/detail (ChannelInfoModel),
 * subscription/info, subscription/channel (records the channel now watched), subscription/landing
 * (SubscriptionModel), landing (LiveTVModel), catchup/url and catchup/programs. A channel's
 * programmes repeat its cycle of slot lengths from the epoch, titles in turn from its list, so any
 * date gives the same guide. admin/epg_version (epg_version, channel_version; none: the EPG
 * version's last number goes up) and admin/channel (channel_id, number, title: a channel joins the
 * lineup, as the operator adds one) are for tests.
 */
final class Live implements BackendServer.Area {
    static final DateTimeFormatter PROGRAM_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
    private static final long CATCHUP_SECONDS = 24 * 3600;
    /** The paths that answer for the account of the login token. */
    private static final Set<String> SIGNED_IN = Set.of("channels", "apiv2/channels/epg_list_by_channels", "channel/detail",
            "subscription/info", "subscription/channel", "subscription/landing", "landing", "catchup/url", "catchup/programs");

    private final JsonObject data;
    private final Accounts accounts;
    private final String base;
    /** username → the time zone the device last sent with a guide request */
    private final Map<String, ZoneOffset> zones = new ConcurrentHashMap<>();
    /** username → channel_id now watched, as subscription/channel reports it */
    private final Map<String, Integer> watching = new ConcurrentHashMap<>();

    Live(Path dataDir, Accounts accounts, String base) throws IOException {
        this.accounts = accounts;
        this.base = base;
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("channels.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Override
    public BackendServer.Response handle(BackendServer.Request request) {
        if (request.path.equals("epg/version") || request.path.equals("admin/epg_version")) {
            return request.path.equals("epg/version") ? versions() : bump(request);
        }
        if (request.path.equals("admin/channel")) {
            return addChannel(request);
        }
        if (!SIGNED_IN.contains(request.path)) {
            return null;
        }
        JsonObject user = accounts.account(request);
        if (user == null) {
            return Accounts.badToken();
        }
        Set<String> packages = accounts.activePackages(user);
        String username = user.get("username").getAsString();
        switch (request.path) {
            case "channels":
                JsonArray list = new JsonArray();
                channels().forEach(c -> list.add(channel(c, packages, false)));
                return answer(200, "", list);
            case "apiv2/channels/epg_list_by_channels":
                return guide(request, user);
            case "channel/detail":
                JsonArray found = new JsonArray();
                for (String id : request.param("channel_id").split(",")) {
                    JsonObject c = find("channel_id", id.trim());
                    if (c != null) {
                        found.add(channel(c, packages, true));
                    }
                }
                return answer(found.isEmpty() ? 404 : 200, found.isEmpty() ? "No channel " + request.param("channel_id") + "." : "", found);
            case "subscription/info":
                return info(find("channel_id", request.param("channel_id")), packages, zone(request.param("tz_offset"), user));
            case "subscription/channel":
                JsonObject watched = find("channel_id", request.param("channel_id"));
                if (watched == null) {
                    return answer(404, "No channel " + request.param("channel_id") + ".", List.of());
                }
                watching.put(username, watched.get("channel_id").getAsInt());
                List<JsonObject> record = List.of(obj("channel_id", watched.get("channel_id"), "channel_number", watched.get("number"),
                        "player_id", request.param("player_id"), "playback_url", request.param("playback_url"), "at", Accounts.TIME.format(Instant.now())));
                return answer(200, "Now watching " + watched.get("title").getAsString() + ".", record);
            case "subscription/landing":
                return subscriptionLanding(packages, username);
            case "landing":
                return landing(packages, username);
            default:
                return catchup(request, user);
        }
    }

    List<JsonObject> channels() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("channels").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** The channel whose key (channel_id or number) has this value, or null. */
    JsonObject find(String key, String value) {
        for (JsonObject c : channels()) {
            if (c.get(key).getAsString().equals(value)) {
                return c;
            }
        }
        return null;
    }

    String stream(JsonObject c, String extension) {
        return base + "/media/ch" + c.get("number").getAsString() + "/clip." + extension;
    }

    /** A ChannelDataModel (detail false) or a ChannelInfoModel entry (detail true). */
    private JsonObject channel(JsonObject c, Set<String> packages, boolean detail) {
        JsonObject hls = obj("stream_format", "HLS", "stream_mode", "LIVE", "encryption_url", "", "drm_platform", "",
                "stream_url", stream(c, "m3u8"), "encryption", "0");
        JsonObject mp4 = hls.deepCopy();
        mp4.addProperty("stream_format", "MP4");
        mp4.addProperty("stream_url", stream(c, "mp4"));
        JsonObject channel = obj("channel_id", c.get("channel_id"), "number", c.get("number"), "title", c.get("title"),
                "icon_url", base + "/img/channel_" + c.get("number").getAsString() + ".png",
                "subscribed", String.valueOf(packages.contains(c.get("package").getAsString())),
                "favorite", c.get("favorite").getAsString(), "catchup_mode", c.get("catchup").getAsString(), "epg_map_id", c.get("epg_map_id"),
                "stream_data_all", obj("HLS", List.of(hls), "Other", List.of(mp4), "MPEG", List.of(), "SS", List.of()));
        if (detail) {
            channel.addProperty("description", c.get("title").getAsString() + ", " + c.get("category").getAsString() + " channel " + c.get("number"));
            channel.add("package_data", BackendServer.GSON.toJsonTree(List.of(obj("package_id", "pkg-" + c.get("package").getAsString().toLowerCase(Locale.ROOT).replace(' ', '-'),
                    "package_name", c.get("package")))));
        } else {
            channel.addProperty("playback_url", stream(c, "m3u8"));
            channel.addProperty("pin_protected", c.get("pin_protected").getAsString());
            channel.addProperty("encryption_url", "");
            channel.addProperty("drm_platform", "");
        }
        return channel;
    }

    /** The programmes of a channel that overlap [from, to) (epoch seconds), times in the zone given. */
    List<JsonObject> programmes(JsonObject c, long from, long to, ZoneOffset zone) {
        JsonArray slots = c.getAsJsonArray("slots");
        JsonArray titles = c.getAsJsonArray("titles");
        long cycle = 0;
        for (JsonElement slot : slots) {
            cycle += slot.getAsLong() * 60;
        }
        long start = Math.floorDiv(from, cycle) * cycle;
        long index = Math.floorDiv(from, cycle) * slots.size();
        List<JsonObject> list = new ArrayList<>();
        for (; start < to; index++) {
            long end = start + slots.get((int) (index % slots.size())).getAsLong() * 60;
            if (end > from) {
                int t = (int) (index % titles.size());
                String title = titles.get(t).getAsString();
                // the event id is an int the box keys its guide on: the start minute (mod 10^7) and the channel
                list.add(obj("id", String.valueOf(start / 60 % 10_000_000 * 100 + c.get("channel_id").getAsInt() % 100), "title", title,
                        "description", title + ", episode " + (index / titles.size() % 500 + 1) + ". " + c.get("category").getAsString()
                                + " on " + c.get("title").getAsString() + ".",
                        "shortname", c.get("epg_map_id"), "scheduled", false,
                        "programstart", PROGRAM_TIME.format(Instant.ofEpochSecond(start).atOffset(zone)),
                        "programend", PROGRAM_TIME.format(Instant.ofEpochSecond(end).atOffset(zone)),
                        "duration", (end - start) / 60, "poster", base + "/img/programme_" + c.get("number").getAsString() + "_" + t + ".png",
                        "event_rating", c.get("rating"), "year", String.valueOf(Instant.ofEpochSecond(start).atOffset(zone).getYear()),
                        "event_category", List.of(c.get("category").getAsString()), "event_credits", List.of(obj("name", c.get("hosts")))));
            }
            start = end;
        }
        return list;
    }

    /** The guide for the body's channel numbers: today's next four hours ("timeshift") or start_date until end_date. */
    private BackendServer.Response guide(BackendServer.Request request, JsonObject user) {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer(400, "The body is not a JSON object.", List.of());
        }
        ZoneOffset zone = zone(body.has("device_timezone") ? body.get("device_timezone").getAsString() : "", user);
        zones.put(user.get("username").getAsString(), zone);
        long from;
        long to;
        if (body.has("timeshift") || !body.has("start_date")) {
            from = Instant.now().getEpochSecond();
            to = from + 4 * 3600;
        } else {
            try {
                LocalDate start = LocalDate.parse(body.get("start_date").getAsString());
                LocalDate end = body.has("end_date") ? LocalDate.parse(body.get("end_date").getAsString()) : start.plusDays(1);
                from = start.atStartOfDay().toEpochSecond(zone);
                to = (end.isAfter(start) ? end : start.plusDays(1)).atStartOfDay().toEpochSecond(zone);
            } catch (RuntimeException e) {
                return answer(400, "Dates are yyyy-MM-dd.", List.of());
            }
            if (to - from > 31 * 86400L) {
                return answer(400, "Ask for 31 days at most.", List.of());
            }
        }
        Set<String> asked = new HashSet<>();
        if (body.has("channel_number")) {
            body.getAsJsonArray("channel_number").forEach(n -> asked.add(n.getAsString()));
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : channels()) {
            if (asked.isEmpty() || asked.contains(c.get("number").getAsString())) {
                list.add(obj("channel_number", c.get("number"), "channel_id", c.get("channel_id"),
                        "channel_event", programmes(c, from, to, zone)));
            }
        }
        JsonObject answer;
        synchronized (this) {
            answer = obj("status_code", 200, "extra_data", "", "response_object_extra",
                    List.of(obj("epg_version", data.get("epg_version"), "channel_version", data.get("channel_version"))));
        }
        answer.add("response_object", list);
        return BackendServer.Response.json(200, answer);
    }

    /** "+hh:mm" as given, else the account's timezone_epg, else UTC. */
    private static ZoneOffset zone(String offset, JsonObject user) {
        for (String candidate : new String[] {offset, user.get("timezone_epg").getAsString()}) {
            try {
                return ZoneOffset.of(candidate.trim());
            } catch (RuntimeException ignored) {
                // next candidate
            }
        }
        return ZoneOffset.UTC;
    }

    private synchronized BackendServer.Response versions() {
        return BackendServer.Response.json(200, obj("status_code", 200, "response_object", List.of(obj(
                "epg_version", data.get("epg_version"), "cur_epg_version_date", data.get("epg_version_date"),
                "channel_version", data.get("channel_version"), "cur_channel_version_date", data.get("channel_version_date")))));
    }

    private synchronized BackendServer.Response bump(BackendServer.Request request) {
        String now = Accounts.TIME.format(Instant.now());
        String epg = request.param("epg_version");
        String channel = request.param("channel_version");
        if (epg.isEmpty() && channel.isEmpty()) {
            String[] parts = data.get("epg_version").getAsString().split("\\.");
            parts[parts.length - 1] = String.valueOf(Integer.parseInt(parts[parts.length - 1]) + 1);
            epg = String.join(".", parts);
        }
        if (!epg.isEmpty()) {
            data.addProperty("epg_version", epg);
            data.addProperty("epg_version_date", now);
        }
        if (!channel.isEmpty()) {
            data.addProperty("channel_version", channel);
            data.addProperty("channel_version_date", now);
        }
        return versions();
    }

    /** A copy of the first channel with the id, number and title asked for joins the lineup. */
    private synchronized BackendServer.Response addChannel(BackendServer.Request request) {
        JsonObject c = data.getAsJsonArray("channels").get(0).getAsJsonObject().deepCopy();
        c.addProperty("channel_id", Integer.parseInt(request.param("channel_id")));
        c.addProperty("number", Integer.parseInt(request.param("number")));
        c.addProperty("title", request.param("title"));
        c.addProperty("epg_map_id", "CH" + request.param("number"));
        data.getAsJsonArray("channels").add(c);
        return answer(200, "", List.of(channel(c, Set.of(), true)));
    }

    /** The channel's package, whether the account has it and what is on now. */
    private BackendServer.Response info(JsonObject c, Set<String> packages, ZoneOffset zone) {
        if (c == null) {
            return answer(404, "No such channel.", List.of());
        }
        long now = Instant.now().getEpochSecond();
        JsonObject on = programmes(c, now, now + 1, zone).get(0);
        return answer(200, "", List.of(obj("channel_id", c.get("channel_id"), "number", c.get("number"), "title", c.get("title"),
                "package_name", c.get("package"), "subscribed", String.valueOf(packages.contains(c.get("package").getAsString())),
                "now_playing", on.get("title"), "programstart", on.get("programstart"), "programend", on.get("programend"))));
    }

    /** The subscribed channels, the one now watched first. */
    private List<JsonObject> subscribed(Set<String> packages, String username) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : channels()) {
            if (packages.contains(c.get("package").getAsString())) {
                list.add(c.get("channel_id").getAsInt() == watching.getOrDefault(username, -1) ? 0 : list.size(), c);
            }
        }
        return list;
    }

    private BackendServer.Response subscriptionLanding(Set<String> packages, String username) {
        List<JsonObject> channels = new ArrayList<>();
        for (JsonObject c : subscribed(packages, username)) {
            channels.add(obj("channel_id", c.get("channel_id").getAsString(), "channel_num", c.get("number").getAsString(),
                    "title", c.get("title"), "uri", stream(c, "m3u8")));
        }
        return BackendServer.Response.json(200, obj("screen", "subscription_landing", "image_cdn", base + "/img/",
                "players", data.get("landing_players"), "header_logo", base + "/img/logo.png",
                "defaults", List.of(obj("channels", channels))));
    }

    /** The live-TV landing: the channel now watched (or the first subscribed) as preview, the guide and partner buttons. */
    private BackendServer.Response landing(Set<String> packages, String username) {
        List<JsonObject> subscribed = subscribed(packages, username);
        String preview = subscribed.isEmpty() ? base + "/media/promo/clip.mp4" : stream(subscribed.get(0), "m3u8");
        List<JsonObject> buttons = new ArrayList<>();
        buttons.add(obj("title", "Live TV", "img", base + "/img/button_live_tv.png", "google_package", "", "amazon_package", "",
                "deep_link", "", "deep_link_amazon", ""));
        for (JsonElement partner : data.getAsJsonArray("partners")) {
            JsonObject button = partner.getAsJsonObject().deepCopy();
            button.addProperty("img", base + "/" + button.get("img").getAsString());
            buttons.add(button);
        }
        return BackendServer.Response.json(200, obj("screen", "live_tv", "defaults", List.of(
                obj("live_tv_url", preview, "volume", data.get("landing_volume")), obj("buttons", buttons))));
    }

    /** catchup/url: the stream rewound by rewind seconds; catchup/programs: the programmes three hours around time (ms). */
    private BackendServer.Response catchup(BackendServer.Request request, JsonObject user) {
        JsonObject c = find("number", request.param("channel_number"));
        if (c == null || !c.get("catchup").getAsBoolean()) {
            return answer(404, "Catch-up is not available on this channel.", List.of());
        }
        long now = Instant.now().getEpochSecond();
        if (request.path.equals("catchup/url")) {
            long rewind;
            try {
                rewind = Long.parseLong(request.param("rewind"));
            } catch (NumberFormatException e) {
                return answer(400, "rewind is a number of seconds.", List.of());
            }
            if (rewind < 0 || rewind > CATCHUP_SECONDS) {
                return answer(400, "Catch-up reaches back 24 hours.", List.of());
            }
            return answer(200, "", List.of(obj("streamurl", stream(c, "m3u8").replace("/clip.", "/from" + (now - rewind) + "/clip."))));
        }
        long at;
        try {
            at = Long.parseLong(request.param("time")) / 1000;
        } catch (NumberFormatException e) {
            return answer(400, "time is epoch milliseconds.", List.of());
        }
        ZoneOffset zone = zones.getOrDefault(user.get("username").getAsString(), zone("", user));
        JsonArray list = new JsonArray();
        for (JsonObject p : programmes(c, at - 3 * 3600, at + 3 * 3600, zone)) {
            list.add(obj("title", p.get("title"), "description", p.get("description"),
                    "programstart", p.get("programstart"), "programend", p.get("programend")));
        }
        return answer(200, "", list);
    }

    /** The middleware's answer shape; the outcome is in status_code (and extra_data), the HTTP status stays 200. */
    private static BackendServer.Response answer(int status, String message, Object objects) {
        JsonObject answer = obj("status_code", status, "response_object", objects);
        if (!message.isEmpty()) {
            answer.addProperty("extra_data", message);
        }
        return BackendServer.Response.json(200, answer);
    }
}
