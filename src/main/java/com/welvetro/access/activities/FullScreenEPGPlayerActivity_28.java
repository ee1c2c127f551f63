package com.welvetro.access.activities;

import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.provisioning.ProvisioningModel;

import unnamed.AppPrefs;
import unnamed.PinCallback;

/**
 * PIN callback for a protected channel.
 */
class FullScreenEPGPlayerActivity_28 implements PinCallback {
    final FullScreenEPGPlayerActivity this$0;
    final ChannelDataModel val$channelDataModel;

    public FullScreenEPGPlayerActivity_28(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity, ChannelDataModel channelDataModel) {
        this.this$0 = fullScreenEPGPlayerActivity;
        this.val$channelDataModel = channelDataModel;
    }

    @Override
    public void onCancelPlayProtected() {
        this.this$0.showMessageToUser("PIN is required to access this channel");
    }

    @Override
    public void onCorrectPin() {
        // The channel update runs 5 seconds later on the last-watch handler.
        this.this$0.getLastWatchChannelHandler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FullScreenEPGPlayerActivity_28.this.applyCorrectPin();
            }
        }, 5000);
        this.this$0.getEventSubscribed().setVisibility(4);
        this.this$0.findViewById(2131427596).setVisibility(8);
        this.this$0.findViewById(2131427886).setVisibility(0);
        // The stream is looked up by the channel passed in; the delayed update later uses the
        // activity's current channel.
        StreamDataModel streamData = this.this$0.getStreamData(this.val$channelDataModel.getChannel_id());
        this.this$0.getChannelDataModel().setPlaybackUrl(streamData.getStream_url());
        // Plays the edge-cache URL, while the plain stream URL is stored on the model.
        this.this$0.loadStreamingUrl(this.this$0.getEdgeCacheUrl(streamData), this.this$0.getChannelDataModel().getChannelName(), streamData.getEncryption_url(), streamData.getDrm_platform());
        this.this$0.setPlayPauseState();
    }

    private void applyCorrectPin() {
        String str;
        ProvisioningModel provisioningModel = AppPrefs.getProvisioningModel(this.this$0.activity);
        String trim = MyApplication.getSkinId().trim();
        // The stored player preference is used only when franchise and skin match. Otherwise the
        // value "1" is sent.
        if (MyApplication.isWelveTro(provisioningModel.getFranchise(), trim, MyApplication.getSkinLayout().trim())) {
            str = String.valueOf(AppPrefs.getPlayerPref(this.this$0.activity));
        } else {
            str = "1";
        }
        StreamDataModel streamData = this.this$0.getStreamData(this.this$0.getChannelDataModel().getChannelId());
        FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity = this.this$0;
        fullScreenEPGPlayerActivity.updateChannels("" + this.this$0.getChannelDataModel().getChannelId(), this.this$0.getEdgeCacheUrl(streamData), str, this.this$0.getChannelDataModel().getChannelName(), "" + this.this$0.getChannelDataModel().getChannelNumber());
    }

    /** Entry for the dispatch task: reports the channel that is now watched. */
    public static void runTask(FullScreenEPGPlayerActivity_28 task) {
        task.applyCorrectPin();
    }
}
