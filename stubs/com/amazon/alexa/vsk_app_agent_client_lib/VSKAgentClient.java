/*
 * Stand-in for com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient of Amazon's VSK Agent Client
 * Library (shipped only as an AAR download, no registry serves it). Like the real one it binds to
 * the VSK Agent service through the router's AsyncClient, which queues calls until the agent is
 * connected; on this machine the agent is VSKAgentService. Only the constructor the app calls and
 * publishCapabilities, the call the constructed client exists for.
 */
package com.amazon.alexa.vsk_app_agent_client_lib;

import android.content.Context;
import android.content.Intent;

import com.amazon.alexa.router.common.AsyncClient;
import com.amazon.alexa.vsk_app_agent_api.AlexaCapability;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the app's voice capabilities to the VSK Agent; binds to the agent when created.
 */
public class VSKAgentClient {
    private final Context context;
    private final AsyncClient<VSKAgentService.Agent> client;

    public VSKAgentClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        client = new AsyncClient<>(VSKAgentService.Agent.class, this.context, new Intent(VSKAgentService.ACTION_BIND),
            VSKAgentService.BIND_PERMISSION, VSKAgentService.AGENT_PERMISSION, VSKAgentService::asAgent);
        client.init();
    }

    /**
     * Replaces the capabilities the agent holds for this app; the agent sends only directives of
     * these interfaces.
     */
    public void publishCapabilities(List<AlexaCapability> capabilities) {
        List<String> declarations = new ArrayList<>();
        for (AlexaCapability capability : capabilities) {
            declarations.add(capability.toString());
        }
        client.getService().publishCapabilities(context.getPackageName(), declarations);
    }
}
