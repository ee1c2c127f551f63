/*
 * Reacts to the PIN prompt result in the full-screen player: a cancel only shows a message, while
 * a correct PIN swaps the visible views, starts playback at once and reports the channel change
 * after a delay. applyCorrectPin reads the channel, stream and player preference when it runs, not
 * when the callback is built.
 */
package com.welvetro.access.activities;

import android.view.View;

import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.provisioning.ProvisioningModel;

import unnamed.AppPrefs;
import unnamed.PinCallback;

/**
 * PIN callback for a protected channel.
 */
class ProtectedChannelPinCallback implements PinCallback {
    /**
     * Player whose handler, views and channel model this callback drives.
     */
    final FullScreenEPGPlayerActivity playerActivity;
    /**
     * Channel the PIN was asked for; used only to pick the stream that starts at once.
     */
    final ChannelDataModel channelDataModel;

    public ProtectedChannelPinCallback(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity, ChannelDataModel channelDataModel) {
        this.playerActivity = fullScreenEPGPlayerActivity;
        this.channelDataModel = channelDataModel;
    }

    @Override
    public void onCancelPlayProtected() {
        this.playerActivity.showMessageToUser("PIN is required to access this channel");
    }

    @Override
    public void onCorrectPin() {
        // The channel update runs 5 seconds later on the last-watch handler.
        this.playerActivity.getLastWatchChannelHandler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ProtectedChannelPinCallback.this.applyCorrectPin();
            }
        }, 5000);
        // INVISIBLE keeps the label's layout space, unlike the GONE and VISIBLE changes that
        // follow.
        this.playerActivity.getEventSubscribed().setVisibility(View.INVISIBLE);
        this.playerActivity.findViewById(2131427596).setVisibility(View.GONE);
        this.playerActivity.findViewById(2131427886).setVisibility(View.VISIBLE);
        // The stream is looked up by the channel passed in; the delayed update later uses the
        // activity's current channel.
        StreamDataModel streamData = this.playerActivity.getStreamData(this.channelDataModel.getChannel_id());
        // A null stream for this id throws here, before anything plays.
        this.playerActivity.getChannelDataModel().setPlaybackUrl(streamData.getStream_url());
        // Plays the edge-cache URL, while the plain stream URL is stored on the model.
        this.playerActivity.loadStreamingUrl(this.playerActivity.getEdgeCacheUrl(streamData), this.playerActivity.getChannelDataModel().getChannelName(), streamData.getEncryption_url(), streamData.getDrm_platform());
        this.playerActivity.setPlayPauseState();
    }

    private void applyCorrectPin() {
        String str;
        ProvisioningModel provisioningModel = AppPrefs.getProvisioningModel(this.playerActivity.activity);
        // Skin id and layout are trimmed before the check, so surrounding spaces don't change the
        // outcome.
        String trim = MyApplication.getSkinId().trim();
        // The stored player preference is used only when franchise and skin match. Otherwise the
        // value "1" is sent.
        if (MyApplication.isWelveTro(provisioningModel.getFranchise(), trim, MyApplication.getSkinLayout().trim())) {
            str = String.valueOf(AppPrefs.getPlayerPref(this.playerActivity.activity));
        } else {
            str = "1";
        }
        // Only the edge-cache URL of this stream is sent below, not its plain stream URL.
        StreamDataModel streamData = this.playerActivity.getStreamData(this.playerActivity.getChannelDataModel().getChannelId());
        FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity = this.playerActivity;
        // Channel id and number are turned into text by concatenation with an empty string.
        fullScreenEPGPlayerActivity.updateChannels("" + this.playerActivity.getChannelDataModel().getChannelId(), this.playerActivity.getEdgeCacheUrl(streamData), str, this.playerActivity.getChannelDataModel().getChannelName(), "" + this.playerActivity.getChannelDataModel().getChannelNumber());
    }

    /** Entry for the dispatch task: reports the channel that is now watched. */
    public static void runTask(ProtectedChannelPinCallback task) {
        task.applyCorrectPin();
    }
}
