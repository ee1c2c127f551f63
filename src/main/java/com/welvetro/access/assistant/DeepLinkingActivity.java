/*
 * Reads the last path segment of the launching URI, looks up the matching channel on a background
 * thread and runs ChannelLoadTask there. It then finishes on the UI thread, so the activity shows
 * nothing of its own.
 */
package com.welvetro.access.assistant;

import android.net.Uri;
import android.os.Bundle;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;

import java.util.List;
import java.util.concurrent.Executors;

import unnamed.AppLogger;
import unnamed.ChannelLoadTask;
import unnamed.ChannelRepository;

/**
 * Opens a channel from the system TV guide or a voice/deep link (yondoo://live/&lt;epg_map_id&gt;,
 * the app link FetchEPGWorker stores on each TvContract channel): finds the channel with that EPG
 * map id and starts the full-screen player on it (ChannelLoadTask kinds 0 and 1, Source
 * "deeplinking"), or on the first channel when the id is unknown.
 */
public class DeepLinkingActivity extends MasterActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Uri data = getIntent().getData();
        final String epgMapId = data != null ? data.getLastPathSegment() : null;
        AppLogger.log("DeepLinking -> " + data);
        // The channel list is read and the task is run off the main thread; finish has to be
        // posted back to the UI thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            ChannelDataModel channel = null;
            List<ChannelDataModel> channels = (List<ChannelDataModel>) ChannelRepository.getChannels();
            // The first channel with an equal epg map id wins.
            for (ChannelDataModel candidate : channels) {
                if (epgMapId != null && epgMapId.equals(candidate.getEpg_map_id())) {
                    channel = candidate;
                    break;
                }
            }
            // An unknown or missing id falls back to the first channel. With no channels at all,
            // the task still runs with null.
            if (channel == null && !channels.isEmpty()) {
                channel = channels.get(0);
            }
            new ChannelLoadTask(0, this, channel).run();
            runOnUiThread(this::finish);
        });
    }
}
