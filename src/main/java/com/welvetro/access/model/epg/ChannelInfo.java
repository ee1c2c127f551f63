/*
 * Pairs one channel with one of its programme events so both travel as a single value; it only
 * holds the two references, with no checks, and either is null until set.
 */
package com.welvetro.access.model.epg;

public class ChannelInfo {
    private ChannelDataModel channelDataModel;
    private ChannelEvent channelEvent;

    public ChannelInfo() {
    }

    public ChannelDataModel getChannelDataModel() {
        return channelDataModel;
    }

    public ChannelEvent getChannelEvent() {
        return channelEvent;
    }

    public void setChannelDataModel(ChannelDataModel channelDataModel) {
        this.channelDataModel = channelDataModel;
    }

    public void setChannelEvent(ChannelEvent channelEvent) {
        this.channelEvent = channelEvent;
    }
}
