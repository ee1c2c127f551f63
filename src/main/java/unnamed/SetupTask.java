/*
 * Publishes the app's voice-control capabilities to the VSK agent, reading each one from a raw
 * resource through the given ColumnSlice. Kind 1 adds the channel controller to the three video
 * capabilities, and any other kind publishes only those three. The slice's secondary object must
 * be a VSKAgentClient.
 */
package unnamed;

import com.amazon.alexa.vsk_app_agent_api.AlexaCapability;
import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient;
import com.welvetro.access.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice-agent setup run by YFActivity off the main thread, on the app's VSK client (the
 * ColumnSlice of MyApplication.appServices, kind 19). Kind 0 publishes the video capabilities
 * (remote video player, playback and seek control), kind 1 adds channel control for live TV;
 * each capability is read from its raw JSON declaration.
 */
public final class SetupTask implements Runnable {
    public final ColumnSlice cache;
    public final int kind;

    public SetupTask(ColumnSlice cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // The full list is built before publishing, so one failed read skips publishing
            // altogether. The exception is only logged, and run returns normally.
            List<AlexaCapability> capabilities = new ArrayList<>();
            capabilities.add(cache.readRawResource(R.raw.vsk_remote_video_player));
            capabilities.add(cache.readRawResource(R.raw.vsk_playback_controller));
            capabilities.add(cache.readRawResource(R.raw.vsk_seek_controller));
            if (kind == 1) {
                capabilities.add(cache.readRawResource(R.raw.vsk_channel_controller));
            }
            ((VSKAgentClient) cache.secondary).publishCapabilities(capabilities);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
