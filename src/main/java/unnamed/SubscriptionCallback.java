/*
 * Picks a channel to play once the subscription landing call answers, trying three sources in
 * order: the channel the landing names, the stored last-played id, then the first cached channel.
 * Success and failure both end in playLastWatched; failure passes -1 so the landing step is
 * skipped.
 */
package unnamed;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.subscription.SubscriptionModel;

import java.util.List;

/**
 * Answer of the subscription landing for the side-navigation guide: plays the channel the landing
 * names for player 1 (when it has two players), else the last watched channel, else the first
 * channel, with its program now on air.
 */
public final class SubscriptionCallback implements MasterActivity.SubscriptionTvLandingAPICallBack {
    private final EpgGuideFragment fragment;

    public SubscriptionCallback(EpgGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SubscriptionModel data) {
        // -1 means the landing named no usable channel; it stays when data is null, when players
        // is not 2, or when the lookup throws.
        int channelId = -1;
        if (data != null && data.getPlayers() == 2) {
            try {
                // An empty defaults or channels list, or a non-numeric id, throws here; the
                // exception is logged and channelId stays -1.
                channelId = Integer.parseInt(data.getDefaults().get(0).getChannels().get(0).getChannel_id());
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        playLastWatched(channelId);
    }

    @Override
    public void onFailure(String message, int code, String url) {
        playLastWatched(-1);
    }

    private void playLastWatched(int channelId) {
        ChannelDataModel channel = null;
        if (channelId != -1) {
            // If no channel has that id, channel stays null and the stored id is tried next.
            channel = ChannelRepository.getChannel(channelId);
        }
        if (channel == null) {
            String stored = AppPrefs.getStringPref(fragment.activity, "LastPlayedChannelId");
            // A missing or blank preference is skipped; a non-numeric one is logged; in both cases
            // the first channel is tried next.
            if (stored != null && stored.trim().length() > 0) {
                try {
                    channel = ChannelRepository.getChannel(Integer.parseInt(stored.trim()));
                } catch (NumberFormatException e) {
                    AppLogger.logException(e);
                }
            }
        }
        List<ChannelDataModel> channels = (List<ChannelDataModel>) ChannelRepository.getChannels();
        // An empty channel list with nothing found above leaves channel null, and then nothing is
        // played.
        if (channel == null && !channels.isEmpty()) {
            channel = channels.get(0);
        }
        if (channel != null) {
            // playChannel takes the stream of EpgGuideFragment.currentChannel, as a focused programme sets it
            EpgGuideFragment.currentChannel = channel;
            EpgGuideFragment.lastEvent = ChannelRepository.getCurrentEvent(channel.getChannelId(), System.currentTimeMillis());
            fragment.playChannel(channel, EpgGuideFragment.lastEvent);
        }
    }
}
