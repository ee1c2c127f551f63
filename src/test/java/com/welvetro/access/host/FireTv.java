/*
 * Makes the box a Fire TV and acts for the parties outside the box that reach the app there.
 * install sets Amazon as the maker and the fire_tv feature. It also builds the VSK agent service
 * once and registers its binder, so every bindService to the agent receives it. push turns a JSON
 * object into string data and delivers it through ADM, or through PlayServices.push where ADM
 * reports no support. voiceSearch asks the agent to send the app a search. install has to run
 * before either of them can reach the app.
 */
package com.welvetro.access.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.amazon.alexa.router.common.BaseClient;

import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentService;
import com.amazon.device.messaging.ADM;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

/**
 * What a Fire TV adds to the box: Amazon as its maker and the fire_tv feature (so ADM is supported
 * and A3L registers there), and the OS's VSK agent, whose binder the OS hands to the app's binding
 * (Robolectric starts no bound service). The operator's push server and the user's voice reach the
 * box through the stand-ins: {@link #push} sends a message through ADM, {@link #voiceSearch} has the
 * agent send a search.
 */
final class FireTv {
    /**
     * Matches {now}, {now+N} and {now-N}. Group 1 holds the signed offset and is null for plain
     * {now}, so {now+60} gives group 1 "+60".
     */
    private static final Pattern NOW = Pattern.compile("\\{now([+-]\\d+)?}");

    private FireTv() {
    }

    static void install(Application app) {
        ShadowBuild.setManufacturer("Amazon");
        shadowOf(app.getPackageManager()).setSystemFeature("amazon.hardware.fire_tv", true);
        Intent bind = new Intent(VSKAgentService.ACTION_BIND);
        ComponentName agent = new ComponentName(app, VSKAgentService.class);
        // The service is built and created once and its onBind answer kept; every binding to the
        // agent component, earlier or later, gets this same binder.
        IBinder binder = Robolectric.buildService(VSKAgentService.class, bind).create().get().onBind(bind);
        // Registering covers bindService calls made from now on. The task posted on the main
        // looper below reaches connections the app opened before install ran, but only those of
        // BaseClient's connection type.
        shadowOf(app).setComponentNameAndServiceForBindService(agent, binder);
        // the app binds at process start, before the host is set up: the agent reaches that binding too
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(app).getBoundServiceConnections().stream()
                .filter(connection -> connection instanceof BaseClient.BaseClientServiceConnection)
                .forEach(connection -> connection.onServiceConnected(agent, binder)));
    }

    /**
     * Sends, as the operator's server does through ADM (FCM on a plain box), a message whose data are the members of a
     * JSON object (given inline or as a file name); a member that is not a string is sent as its JSON
     * text, as ADM data are strings. {now} and {now+N} stand for the epoch second now (and N later).
     */
    static String push(Application app, String arg) throws IOException {
        // A trimmed argument that starts with a brace is taken as the JSON itself; anything else
        // is a path (trimmed) whose whole file is read.
        String json = arg.trim().startsWith("{") ? arg : Files.readString(Path.of(arg.trim()));
        Matcher now = NOW.matcher(json);
        StringBuilder timed = new StringBuilder();
        while (now.find()) {
            // Long.parseLong accepts the leading sign, so {now-30} gives -30. At epoch second
            // 1000, {now+60} becomes 1060 and {now} becomes 1000.
            long offset = now.group(1) == null ? 0 : Long.parseLong(now.group(1));
            now.appendReplacement(timed, String.valueOf(System.currentTimeMillis() / 1000 + offset));
        }
        // appendTail copies the text after the last match, or the whole text when nothing matched,
        // so JSON without placeholders passes unchanged.
        now.appendTail(timed);
        Map<String, String> data = new LinkedHashMap<>();
        // The root has to be a JSON object: getAsJsonObject throws on an array or a primitive. The
        // LinkedHashMap keeps the members in document order.
        for (Map.Entry<String, JsonElement> member : JsonParser.parseString(timed.toString()).getAsJsonObject().entrySet()) {
            JsonElement value = member.getValue();
            // A primitive gives its plain text: the number 5 becomes "5" and a string loses its
            // quotes. Objects, arrays and JSON null become their JSON text, so a member [1,2] is
            // sent as "[1,2]".
            data.put(member.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        // Where ADM reports no support, the same string map goes to PlayServices.push, and its
        // answer is returned unchanged.
        if (!new ADM(app).isSupported()) {
            return PlayServices.push(app, data); // a plain box: through FCM
        }
        // ADM.deliver returns false when nothing was delivered; the caller gets the message either
        // way, never an exception.
        return ADM.deliver(app, data) ? "ADM delivers " + data : "ADM delivers nothing: the box is not registered with ADM";
    }

    /** The user asks Alexa to find something: the agent sends the app a SearchAndDisplayResults directive. */
    static String voiceSearch(Application app, String text) {
        // searchAndDisplay returns false when the agent sends nothing, which the second text
        // explains.
        return VSKAgentService.searchAndDisplay(app, text) ? "the VSK agent sends SearchAndDisplayResults \"" + text + "\""
                : "the VSK agent sends nothing: the app has not published Alexa.RemoteVideoPlayer";
    }
}
