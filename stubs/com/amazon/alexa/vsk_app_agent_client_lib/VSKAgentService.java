/*
 * Stand-in for the VSK Agent, the Fire OS service that VSKAgentClient binds to and that sends Alexa
 * directives to apps (no registry serves it; the device provides it). The bind action and the bind
 * permission are the stand-in's own names; the directive action and the permission the agent holds
 * are those of the VSK documentation. It keeps the capabilities each app published, and
 * searchAndDisplay() lets a test or the start command hand a voice search to the app the way the
 * agent does: a SearchAndDisplayResults directive broadcast, sent only to an app that published the
 * Alexa.RemoteVideoPlayer interface. Under Robolectric a bound service is not started by itself: the
 * host hands the binding this service's onBind() binder.
 */
package com.amazon.alexa.vsk_app_agent_client_lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The on-device agent: accepts capability reports and sends directives.
 */
public class VSKAgentService extends Service {
    public static final String ACTION_BIND = "com.amazon.alexa.vsk_app_agent_api.ACTION_BIND_AGENT";
    public static final String BIND_PERMISSION = "com.amazon.alexa.vsk_app_agent_api.permission.BIND_AGENT";
    public static final String AGENT_PERMISSION = "com.amazon.alexa.androidapplicationagent.permission.SEND_DATA";
    public static final String ACTION_ALEXA_DIRECTIVE = "com.amazon.alexa.vsk_app_agent_api.ACTION_ALEXA_DIRECTIVE";
    private static final String DESCRIPTOR = "com.amazon.alexa.vsk_app_agent_client_lib.Agent";

    /** Capability declarations by package name. */
    private static final Map<String, List<String>> PUBLISHED = new ConcurrentHashMap<>();

    /**
     * The agent's interface as the client sees it.
     */
    public interface Agent extends IInterface {
        void publishCapabilities(String packageName, List<String> capabilities);
    }

    private final AgentBinder binder = new AgentBinder();

    private static final class AgentBinder extends Binder implements Agent {
        AgentBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public void publishCapabilities(String packageName, List<String> capabilities) {
            PUBLISHED.put(packageName, capabilities);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    static Agent asAgent(IBinder binder) {
        return binder == null ? null : (Agent) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Sends the app a SearchAndDisplayResults directive for the spoken text. Returns false, sending
     * nothing, when the app has not published the Alexa.RemoteVideoPlayer interface.
     */
    public static boolean searchAndDisplay(Context context, String searchText) {
        if (!publishedInterface(context.getPackageName(), "Alexa.RemoteVideoPlayer")) {
            return false;
        }
        String payload;
        try {
            payload = new JSONObject().put("searchText", new JSONObject().put("transcribed", searchText)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(ACTION_ALEXA_DIRECTIVE)
            .setPackage(context.getPackageName())
            .putExtra("directive.namespace", "Alexa.RemoteVideoPlayer")
            .putExtra("directive.name", "SearchAndDisplayResults")
            .putExtra("directive.payload", payload);
        // Directive receivers require their sender to hold the agent's permission.
        context.sendBroadcast(intent, AGENT_PERMISSION);
        return true;
    }

    private static boolean publishedInterface(String packageName, String alexaInterface) {
        List<String> capabilities = PUBLISHED.get(packageName);
        if (capabilities == null) {
            return false;
        }
        for (String capability : capabilities) {
            try {
                if (alexaInterface.equals(new JSONObject(capability).optString("interface"))) {
                    return true;
                }
            } catch (JSONException e) {
                // A declaration that is not JSON declares nothing.
            }
        }
        return false;
    }
}
