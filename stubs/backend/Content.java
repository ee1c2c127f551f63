/*
 * Stand-in for the operator's backend: content on the control and tutorial hosts (free movies,
 * their details and cast, favourites, partner apps, search, tutorials, podcasts, sign-in) and the
 * weather host. Titles, people, providers, apps, tutorials, podcasts and weather conditions come
 * from content.json; favourites are kept on the account in memory.
 */
package backend;

import static backend.BackendServer.obj;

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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * free/landing (YondooModel: a row per provider), free/detail (YondooDetailModel with cast, similar
 * titles and the provider's others), free/cast (CastInfoModel), favorites (cmd fav_remove removes,
 * anything else adds; answers the account's MyFavorites of that provider), apps (ApplicationModel:
 * defaults[0] favourites and categories, defaults[1] apps), apps/favorites (FavoriteAppsModel),
 * search and search/submit (SearchModel: the titles matching every word, hints from titles and
 * channels; no words: the best rated), tutorials (UserGuide), podcasts (PodcastModel),
 * current.json (WeatherNewModel for a zip, city or "city,state" of a known location) and signin
 * (the account's PIN).
 */
final class Content implements BackendServer.Area {
    private final JsonObject data;
    private final JsonObject locations;
    private final Accounts accounts;
    private final Live live;
    private final String base;

    Content(Path dataDir, Accounts accounts, Live live, String base) throws IOException {
        this.accounts = accounts;
        this.live = live;
        this.base = base;
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("content.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("locations.json"))) {
            locations = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Override
    public BackendServer.Response handle(BackendServer.Request request) {
        JsonObject user = accounts.account(request);
        switch (request.path) {
            case "free/landing":
                return landing(request.param("provider"));
            case "free/detail":
                return detail(request.param("id"), request.param("provider"));
            case "free/cast":
                return cast(request.param("id"));
            case "apps":
                return apps(user);
            case "search":
                return search(request.param("q"));
            case "search/submit":
                return search(request.param("search_term").isEmpty() ? request.param("qry") : request.param("search_term"));
            case "tutorials":
                return tutorials();
            case "podcasts":
                return podcasts();
            case "current.json":
                return weather(request.param("q"), request.param("key"));
            case "favorites":
            case "apps/favorites":
            case "signin":
                break;
            default:
                return null;
        }
        if (user == null) {
            return Accounts.badToken();
        }
        if (request.path.equals("favorites")) {
            return favorites(user, request.param("cmd"), request.param("id"), request.param("provider"));
        }
        if (request.path.equals("apps/favorites")) {
            return BackendServer.Response.json(200, obj("device_type", request.param("device_type"), "favorites_text", "My Favorites - Apps",
                    "screen", "apps_favorites", "dataset", "standard", "favorites", appIds(user)));
        }
        boolean right = request.param("value").equals(user.get("pin").getAsString());
        return BackendServer.Response.json(200, obj("status_code", right ? 200 : 401, "error_description", right ? "" : "INVALID_PIN",
                "extra_data", right ? "Signed in." : "That PIN is not right.", "response_object", List.of()));
    }

    private List<JsonObject> list(String key, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> {
            if (keep.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        });
        return list;
    }

    private JsonObject byId(String key, String id) {
        List<JsonObject> found = list(key, o -> o.get(key.equals("providers") ? "provider" : "id").getAsString().equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private String genres(JsonObject movie) {
        List<String> names = new ArrayList<>();
        movie.getAsJsonArray("genre_ids").forEach(g -> names.add(data.getAsJsonObject("genres").get(g.getAsString()).getAsString()));
        return String.join(", ", names);
    }

    private String video(JsonObject movie, String extension) {
        return base + "/media/" + movie.get("id").getAsString() + "/clip." + extension;
    }

    /** A YondooResultModel (genre_ids only: the homes name them from the genre table); for search the SearchResult keys it shares. */
    private JsonObject result(JsonObject movie, boolean search) {
        JsonObject provider = byId("providers", movie.get("provider").getAsString());
        String id = movie.get("id").getAsString();
        JsonObject result = obj("id", id, "title", movie.get("title"), "overview", movie.get("overview"), "rating", movie.get("rating"),
                "runtime", movie.get("runtime"), "provider", movie.get("provider"), "genre_ids", movie.get("genre_ids"),
                "release_date", movie.get("release_date"), "poster_path", "/" + id + "_poster.png", "backdrop_path", "/" + id + "_backdrop.png",
                "poster_cdn", base, "trailer_uri", video(movie, "mp4"), "youtube_key", "");
        if (search) {
            List<String> names = new ArrayList<>();
            movie.getAsJsonArray("cast").forEach(c -> names.add(byId("people", c.getAsJsonArray().get(0).getAsString()).get("name").getAsString()));
            result.addProperty("year", result.remove("release_date").getAsString().substring(0, 4));
            result.addProperty("cast", String.join(", ", names));
            return result;
        }
        int minutes = movie.get("runtime").getAsInt();
        // video: the title in its provider's app (Watch Now's deep link); the trailer is video_hls
        obj("video", provider.get("movie_intent").getAsString().replace("{id}", id), "video_hls", video(movie, "m3u8"), "duration", minutes / 60 + "h " + minutes % 60 + "m",
                "adult", false, "vote_average", movie.get("vote_average"),
                "has_favorite", provider.get("has_favorites").getAsString().equals("1"), "google_package", provider.get("google_package"),
                "amazon_package", provider.get("amazon_package"), "web_view", false).entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        return result;
    }

    /** A row (service) per provider, or only the one asked, each with its titles. */
    private BackendServer.Response landing(String only) {
        List<JsonObject> services = new ArrayList<>();
        for (JsonObject p : list("providers", p -> only.isEmpty() || p.get("provider").getAsString().equals(only))) {
            List<JsonObject> results = new ArrayList<>();
            list("movies", m -> m.get("provider").equals(p.get("provider"))).forEach(m -> results.add(result(m, false)));
            String intent = p.get("movie_intent").getAsString();
            services.add(obj("title", p.get("title"), "provider", p.get("provider"), "shortcut_url", p.get("shortcut_url"),
                    "google_package", p.get("google_package"), "aosp_package", p.get("aosp_package"), "amazon_package", p.get("amazon_package"),
                    "movie_intent_google", intent, "movie_intent_aosp", intent, "movie_intent_amazon", intent,
                    "has_favorites", p.get("has_favorites"), "hospitality", p.get("hospitality"),
                    "content", List.of(obj("title", "Most Popular", "results", results))));
        }
        return BackendServer.Response.json(200, obj("screen", "free_landing", "poster_cdn", base, "trailer_uri", base + "/media/clip.mp4",
                "defaults", List.of(obj("services", services))));
    }

    private BackendServer.Response detail(String id, String providerName) {
        JsonObject movie = byId("movies", id);
        if (movie == null || !providerName.isEmpty() && !movie.get("provider").getAsString().equals(providerName)) {
            return BackendServer.Response.text(404, "No title " + id + " from " + providerName + ".");
        }
        JsonObject provider = byId("providers", movie.get("provider").getAsString());
        List<JsonObject> cast = new ArrayList<>();
        for (String role : new String[] {"cast", "crew"}) {
            for (JsonElement entry : movie.getAsJsonArray(role)) {
                JsonObject person = byId("people", entry.getAsJsonArray().get(0).getAsString());
                String part = entry.getAsJsonArray().get(1).getAsString();
                cast.add(obj("id", person.get("id"), "name", person.get("name"), "character", role.equals("cast") ? part : "",
                        "job", role.equals("cast") ? "Actor" : part, "profile_path", "/" + person.get("id").getAsString() + ".png"));
            }
        }
        List<JsonObject> similar = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        List<JsonObject> playlist = new ArrayList<>();
        for (JsonObject m : list("movies", m -> !m.get("id").getAsString().equals(id))) {
            boolean shared = false;
            for (JsonElement g : m.getAsJsonArray("genre_ids")) {
                shared |= movie.getAsJsonArray("genre_ids").contains(g);
            }
            if (shared) {
                similar.add(obj("id", m.get("id"), "poster_path", "/" + m.get("id").getAsString() + "_poster.png", "title", m.get("title"),
                        "provider", m.get("provider"), "caption", genres(m)));
            }
            if (m.get("provider").equals(movie.get("provider"))) {
                others.add(obj("id", m.get("id"), "backdrop_path", "/" + m.get("id").getAsString() + "_backdrop.png", "title", m.get("title"),
                        "price", "Free", "text", m.get("overview"), "release_date", m.get("release_date"), "provider", m.get("provider")));
                playlist.add(favourite(m));
            }
        }
        String title = provider.get("title").getAsString();
        return BackendServer.Response.json(200, obj("screen", "movie_detail", "id", id, "title", movie.get("title"),
                "overview", movie.get("overview"), "rating", movie.get("rating"), "runtime", movie.get("runtime"), "provider", movie.get("provider"),
                "release_date", movie.get("release_date"), "poster_path", "/" + id + "_poster.png", "poster_cdn", base, "direct_play", true, "has_favorites", provider.get("has_favorites").getAsString().equals("1"),
                "video", video(movie, "mp4"), "video_hls", video(movie, "m3u8"), "caption", "Free with ads", "button_caption", "Watch on " + title,
                "price", "Free", "language", movie.get("language"), "tagline", movie.get("tagline"), "target", "app",
                "selected_provider", movie.get("provider"), "featured_on_text", "Featured On: " + title, "trailer_uri", video(movie, "mp4"),
                "youtube_key", "", "vote_average", movie.get("vote_average"), "genres", genres(movie),
                "genre_ids", movie.get("genre_ids").toString().replaceAll("[\\[\\]]", ""),
                "google_package", provider.get("google_package"), "amazon_package", provider.get("amazon_package"),
                "cast_crew", List.of(obj("cast", cast.subList(0, movie.getAsJsonArray("cast").size()),
                        "crew", cast.subList(movie.getAsJsonArray("cast").size(), cast.size()))),
                "similar", similar, "recommendations", others, "playlist_metadata", playlist));
    }

    private BackendServer.Response cast(String id) {
        JsonObject person = byId("people", id);
        if (person == null) {
            return BackendServer.Response.text(404, "No person " + id + ".");
        }
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject m : list("movies", m -> m.get("cast").toString().contains("\"" + id + "\"") || m.get("crew").toString().contains("\"" + id + "\""))) {
            titles.add(obj("id", m.get("id"), "title", m.get("title"), "poster_path", "/" + m.get("id").getAsString() + "_poster.png",
                    "provider", m.get("provider"), "year", m.get("release_date").getAsString().substring(0, 4)));
        }
        JsonObject answer = person.deepCopy();
        answer.addProperty("profile_path", "/" + id + ".png");
        answer.addProperty("poster_cdn", base);
        answer.add("appears_in", BackendServer.GSON.toJsonTree(titles));
        return BackendServer.Response.json(200, answer);
    }

    /** A FavoriteMovies (also a PlaylistMetadata) entry: its caption is the title the favourites' player shows. */
    private JsonObject favourite(JsonObject m) {
        return obj("id", m.get("id"), "poster_path", "/" + m.get("id").getAsString() + "_poster.png", "provider", m.get("provider"),
                "video", video(m, "mp4"), "video_hls", video(m, "m3u8"), "title", m.get("title"), "caption", m.get("title"),
                "overview", m.get("overview"), "release_date", m.get("release_date"), "genres", genres(m));
    }

    private BackendServer.Response favorites(JsonObject user, String command, String id, String providerName) {
        JsonObject movie = byId("movies", id);
        if (movie == null || !movie.get("provider").getAsString().equals(providerName)) {
            return BackendServer.Response.text(404, "No title " + id + " from " + providerName + ".");
        }
        JsonArray favourites;
        synchronized (accounts) {
            if (!user.has("favorites")) {
                user.add("favorites", new JsonArray());
            }
            favourites = user.getAsJsonArray("favorites");
            favourites.remove(movie.get("id"));
            if (!command.equalsIgnoreCase("fav_remove")) {
                favourites.add(movie.get("id"));
            }
            favourites = favourites.deepCopy();
        }
        List<JsonObject> list = new ArrayList<>();
        favourites.forEach(f -> {
            JsonObject m = byId("movies", f.getAsString());
            if (m.get("provider").getAsString().equals(providerName)) {
                list.add(favourite(m));
            }
        });
        return BackendServer.Response.json(200, obj("screen", "favorites", "favorites", list));
    }

    private List<JsonObject> appIds(JsonObject user) {
        List<JsonObject> ids = new ArrayList<>();
        if (user != null && user.has("favorite_apps")) {
            user.getAsJsonArray("favorite_apps").forEach(id -> ids.add(obj("app_id", id)));
        }
        return ids;
    }

    private BackendServer.Response apps(JsonObject user) {
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject app : list("apps", a -> true)) {
            JsonObject copy = app.deepCopy();
            String id = app.get("app_id").getAsString();
            copy.addProperty("app_logo", base + "/img/app_" + id + ".png");
            copy.addProperty("app_poster", base + "/img/app_" + id + "_poster.png");
            copy.addProperty("trailer", base + "/media/clip.mp4?app=" + id);
            apps.add(copy);
        }
        return BackendServer.Response.json(200, obj("screen", "apps", "dataset", "standard", "defaults", List.of(
                obj("favorites", appIds(user), "categories", data.get("app_categories")), obj("apps", apps))));
    }

    /** Titles matching every word of the query in title, overview, genres or cast; hints from titles and channels. */
    private BackendServer.Response search(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        boolean empty = query.isBlank();
        List<JsonObject> results = new ArrayList<>();
        List<JsonObject> hints = new ArrayList<>();
        for (JsonObject m : list("movies", m -> true)) {
            JsonObject result = result(m, true);
            String text = (m.get("title") + " " + m.get("overview") + " " + genres(m) + " " + result.get("cast")).toLowerCase(Locale.ROOT);
            if (empty || matches(text, words)) {
                results.add(result);
                hints.add(obj("hint", m.get("title")));
            }
        }
        if (empty) {
            results.sort(Comparator.comparing((JsonObject r) -> byId("movies", r.get("id").getAsString()).get("vote_average").getAsDouble()).reversed());
            hints.clear();
        }
        long now = Instant.now().getEpochSecond();
        for (JsonObject c : live.channels()) {
            String on = live.programmes(c, now, now + 1, ZoneOffset.UTC).get(0).get("title").getAsString();
            if (!empty && matches((c.get("title") + " " + c.get("number") + " " + on).toLowerCase(Locale.ROOT), words)) {
                hints.add(obj("hint", c.get("number").getAsString() + " " + c.get("title").getAsString() + ": " + on));
            }
        }
        JsonObject answer = obj("kind", "search", "poster_cdn", base, "results", results, "hints", hints);
        if (results.isEmpty()) {
            answer.add("error", obj("id", "", "title", query));
            answer.addProperty("message", "nothing matches \"" + query.trim() + "\"");
        }
        return BackendServer.Response.json(200, answer);
    }

    private static boolean matches(String text, String[] words) {
        for (String word : words) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private BackendServer.Response tutorials() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : list("tutorials", t -> true)) {
            JsonObject item = t.deepCopy();
            item.addProperty("poster", base + "/img/tutorial_" + t.get("id").getAsString() + ".png");
            item.addProperty("video", base + "/media/clip.mp4?tutorial=" + t.get("id").getAsString());
            items.add(item);
        }
        return BackendServer.Response.json(200, obj("items", items));
    }

    /** Each episode opens in the two podcast apps of content.json (Spotify, YouTube). */
    private BackendServer.Response podcasts() {
        List<JsonObject> services = new ArrayList<>();
        List<JsonObject> apps = list("podcast_providers", p -> true);
        for (JsonObject group : list("podcasts", g -> true)) {
            List<JsonObject> results = new ArrayList<>();
            for (JsonElement e : group.getAsJsonArray("episodes")) {
                JsonObject result = e.getAsJsonObject().deepCopy();
                String id = result.get("id").getAsString();
                for (int i = 0; i < apps.size(); i++) {
                    JsonObject app = apps.get(i);
                    result.add("provider_" + (i + 1), app.get("provider"));
                    result.addProperty("video_" + (i + 1), app.get("link").getAsString().replace("{id}", id)
                            .replace("{title}", result.get("title").getAsString().replace(' ', '+')));
                    result.add("androidtv_package_" + (i + 1), app.get("package"));
                    result.add("androidtv_activity_" + (i + 1), app.get("activity"));
                }
                result.addProperty("poster_path", "/img/podcast_" + id + ".png");
                result.addProperty("backdrop_path", "/img/podcast_" + id + "_backdrop.png");
                result.addProperty("posterCDN", base);
                result.addProperty("adult", false);
                results.add(result);
            }
            services.add(obj("title", group.get("service"), "content", List.of(obj("results", results))));
        }
        return BackendServer.Response.json(200, obj("screen", "podcasts", "poster_cdn", base, "defaults", List.of(obj("services", services))));
    }

    /** The location named by q (zip, city, or city and state) with the weather it has today. */
    private BackendServer.Response weather(String q, String key) {
        // Only a blank key is refused here. Any other key string is accepted without being
        // checked, whereas a real weather API validates the key and refuses one it does not know.
        if (key.isBlank()) {
            return BackendServer.Response.json(401, obj("error", obj("code", 1002, "message", "API key is invalid or not provided.")));
        }
        String asked = q.toLowerCase(Locale.ROOT).replaceAll("\\s*,\\s*", ",").trim();
        if (asked.isEmpty()) {
            return BackendServer.Response.json(400, obj("error", obj("code", 1003, "message", "Parameter q is missing.")));
        }
        for (JsonElement e : locations.getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            String city = l.get("city").getAsString().toLowerCase(Locale.ROOT);
            if (asked.equals(l.get("zip").getAsString()) || asked.equals(city) || asked.equals(city + "," + l.get("state").getAsString().toLowerCase(Locale.ROOT))) {
                // A season's mean (coldest in January) plus up to ±5 °C a day; snow only below 2 °C.
                LocalDate today = LocalDate.now();
                // The temperature and condition are not observed readings, as a real weather
                // service returns, but come from a hash of the city and today's date. They stay
                // the same for a city all day and change from one day to the next.
                int seed = Math.abs((city + today).hashCode());
                double celsius = Math.round(120 - 120 * Math.cos((today.getDayOfYear() - 15) * 2 * Math.PI / 365) + seed % 100 - 50) / 10.0;
                List<JsonObject> conditions = list("weather", w -> celsius < 2 || w.get("code").getAsInt() != 1213);
                JsonObject condition = conditions.get(seed / 100 % conditions.size()).deepCopy();
                condition.addProperty("icon", "www.control.example/img/weather/" + condition.get("code").getAsString() + ".png");
                return BackendServer.Response.json(200, obj("location", obj("name", l.get("city"), "region", l.get("state"), "country", "United States of America"),
                        "current", obj("temp_c", celsius, "temp_f", Math.round((celsius * 9 / 5 + 32) * 10) / 10.0, "condition", condition)));
            }
        }
        return BackendServer.Response.json(400, obj("error", obj("code", 1006, "message", "No matching location found.")));
    }
}
