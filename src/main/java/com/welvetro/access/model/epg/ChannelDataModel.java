/*
 * Holds one channel of the programme guide as Gson reads it from JSON, with per-format stream
 * lists and package entries nested inside, and is Serializable so it can be passed whole. Most
 * string getters route the stored value through MasterActivity.checkStringIsNull, while a second
 * set of underscore-named accessors return the raw fields; both sets read and write the same
 * fields. Two transient fields, mProgramList and scheduleShowing, hold screen-side state that
 * neither Gson nor Java serialization carries.
 */
package com.welvetro.access.model.epg;

import com.welvetro.access.activities.MasterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChannelDataModel implements Serializable {
    @SerializedName("number")
    private int channel_number = 0;
    @SerializedName("title")
    private String channel_name;
    private int channel_id;
    private String icon_url;
    private String playback_url;
    /**
     * Kept as text rather than a boolean; it stays "true" when the JSON has no subscribed key,
     * because Gson builds this class through its no-argument constructor, which runs this
     * initializer.
     */
    private String subscribed = "true";
    private String favorite;
    @SerializedName("pin_protected")
    private String pinProtected;
    private String encryption_url;
    private String drm_platform;
    private String catchup_mode;
    private String epg_map_id;
    /**
     * Per-format stream lists; with no initializer it is null when stream_data_all is absent.
     */
    @SerializedName("stream_data_all")
    private StreamDataAll streamDataAll;
    private int index;
    /**
     * Transient and public, so it is skipped by both Gson and Java serialization and is null again
     * after any parse or deserialization until code sets it.
     */
    public transient List<ChannelEvent> mProgramList = null;
    public int channelPosition = 0;
    /**
     * Starts as an empty list, so it is null only if the JSON carries an explicit null or
     * setChannel_event is given null.
     */
    private List<ChannelEvent> channel_event = new ArrayList<>();
    /**
     * Within this class it is read only by toString.
     */
    @SerializedName("package_data")
    private List<PackageData> packageDataList = new ArrayList<>();

    /**
     * Like most string getters here, the value goes through checkStringIsNull; getChannel_name,
     * getPlayback_url and getPinProtected return their fields unchanged instead.
     */
    public String getCatchup_mode() {
        return MasterActivity.checkStringIsNull(catchup_mode);
    }

    public List<ChannelEvent> getChannelEvent() {
        return channel_event;
    }

    /**
     * Boxes the primitive field, so the result is never null; getChannel_id returns the same
     * value.
     */
    public Integer getChannelId() {
        return channel_id;
    }

    /**
     * Same field as getChannel_name, but passed through checkStringIsNull.
     */
    public String getChannelName() {
        return MasterActivity.checkStringIsNull(channel_name);
    }

    public Integer getChannelNumber() {
        return channel_number;
    }

    public Integer getChannel_id() {
        return channel_id;
    }

    /**
     * Raw field, so it is null when the JSON had no title key.
     */
    public String getChannel_name() {
        return channel_name;
    }

    public Integer getChannel_number() {
        return channel_number;
    }

    public String getDrm_platform() {
        return MasterActivity.checkStringIsNull(drm_platform);
    }

    public String getEncryption_url() {
        // "0" stands for no encryption url
        String encrypt = MasterActivity.checkStringIsNull(encryption_url);
        // Any result equal to "0" is replaced by the empty string, so callers need only test for
        // empty.
        return encrypt.equals("0") ? "" : encrypt;
    }

    public String getEpg_map_id() {
        return MasterActivity.checkStringIsNull(epg_map_id);
    }

    public String getFavorite() {
        return MasterActivity.checkStringIsNull(favorite);
    }

    public String getIconUrl() {
        return MasterActivity.checkStringIsNull(icon_url);
    }

    /**
     * Identical to getIconUrl.
     */
    public String getIcon_url() {
        return MasterActivity.checkStringIsNull(icon_url);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returned raw, unlike the other flag strings, so it is null when pin_protected is absent.
     */
    public String getPinProtected() {
        return pinProtected;
    }

    public String getPlaybackUrl() {
        return MasterActivity.checkStringIsNull(playback_url);
    }

    /**
     * Raw counterpart of getPlaybackUrl.
     */
    public String getPlayback_url() {
        return playback_url;
    }

    public StreamDataAll getStreamDataAll() {
        return streamDataAll;
    }

    public String getSubscribed() {
        return MasterActivity.checkStringIsNull(subscribed);
    }

    public void setCatchup_mode(String catchup_mode) {
        this.catchup_mode = catchup_mode;
    }

    /**
     * Takes Integer but stores into an int, so a null argument throws NullPointerException on
     * unboxing; setChannel_id and both number setters behave the same.
     */
    public void setChannelId(Integer channelId) {
        this.channel_id = channelId;
    }

    public void setChannelName(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannelNumber(Integer channelNumber) {
        this.channel_number = channelNumber;
    }

    /**
     * Replaces the list reference itself; passing null makes getChannelEvent return null.
     */
    public void setChannel_event(List<ChannelEvent> channel_event) {
        this.channel_event = channel_event;
    }

    public void setChannel_id(Integer channelId) {
        this.channel_id = channelId;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_number(Integer channelNumber) {
        this.channel_number = channelNumber;
    }

    public void setDrm_platform(String drm_platform) {
        this.drm_platform = drm_platform;
    }

    public void setEncryption_url(String encryption_url) {
        this.encryption_url = encryption_url;
    }

    public void setEpg_map_id(String epg_map_id) {
        this.epg_map_id = epg_map_id;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setIconUrl(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPinProtected(String pinProtected) {
        this.pinProtected = pinProtected;
    }

    public void setPlaybackUrl(String playback_url) {
        this.playback_url = playback_url;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public void setStreamDataAll(StreamDataAll streamDataAll) {
        this.streamDataAll = streamDataAll;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Leaves out streamDataAll, channel_event and mProgramList, so those lists never appear in
     * this text.
     */
    @Override
    public String toString() {
        return "ChannelDataModel{" +
                "channelNumber=" + channel_number +
                ", channelName='" + channel_name + '\'' +
                ", channelId=" + channel_id +
                ", iconUrl='" + icon_url + '\'' +
                ", playbackUrl='" + playback_url + '\'' +
                ", subscribed='" + subscribed + '\'' +
                ", favorite='" + favorite + '\'' +
                ", pin_protected='" + pinProtected + '\'' +
                ", encryption_url='" + encryption_url + '\'' +
                ", drm_platform='" + drm_platform + '\'' +
                ", catchup_mode='" + catchup_mode + '\'' +
                ", epg_map_id='" + epg_map_id + '\'' +
                ", index=" + index +
                ", package_list =" + packageDataList +
                '}';
    }

    /**
     * An inner class, so each instance holds a hidden reference to its enclosing ChannelDataModel,
     * which Java serialization writes out along with it.
     */
    public class PackageData implements Serializable {
        @SerializedName("package_id")
        private String package_id;

        @SerializedName("package_name")
        private String package_name;

        public String getPackage_id() {
            return package_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        @Override
        public String toString() {
            return "PackageData{" +
                    "package_id='" + package_id + '\'' +
                    ", package_name='" + package_name + '\'' +
                    '}';
        }
    }

    /**
     * One list per stream format, keyed in the JSON as HLS, Other, MPEG and SS; like PackageData
     * it is an inner class tied to an enclosing ChannelDataModel.
     */
    public class StreamDataAll implements Serializable {
        @SerializedName("HLS")
        private List<StreamDataModel> hlsStreamData = new ArrayList<>();
        @SerializedName("Other")
        private List<StreamDataModel> otherStreamData = new ArrayList<>();
        @SerializedName("MPEG")
        private List<StreamDataModel> mpegStreamData = new ArrayList<>();
        @SerializedName("SS")
        private List<StreamDataModel> smoothStreamStreamData = new ArrayList<>();

        public List<StreamDataModel> getHlsStreamData() {
            return hlsStreamData;
        }

        public List<StreamDataModel> getMpegStreamData() {
            return mpegStreamData;
        }

        public List<StreamDataModel> getOtherStreamData() {
            return otherStreamData;
        }

        public List<StreamDataModel> getSmoothStreamStreamData() {
            return smoothStreamStreamData;
        }

        public void setHlsStreamData(List<StreamDataModel> hlsStreamData) {
            this.hlsStreamData = hlsStreamData;
        }

        public void setMpegStreamData(List<StreamDataModel> mpegStreamData) {
            this.mpegStreamData = mpegStreamData;
        }

        public void setOtherStreamData(List<StreamDataModel> otherStreamData) {
            this.otherStreamData = otherStreamData;
        }

        public void setSmoothStreamStreamData(List<StreamDataModel> smoothStreamStreamData) {
            this.smoothStreamStreamData = smoothStreamStreamData;
        }

        @Override
        public String toString() {
            return "StreamDataAll{" +
                    "hlsStreamData=" + hlsStreamData +
                    ", mpegStreamData=" + mpegStreamData +
                    ", smoothStreamStreamData=" + smoothStreamStreamData +
                    ", otherStreamStreamData=" + otherStreamData +
                    '}';
        }
    }

    /** Set while this channel's schedule is on screen; its request errors are then not shown as messages. */
    private transient boolean scheduleShowing;

    /**
     * Reads the transient flag, so it is false on any object rebuilt by Gson or by
     * deserialization.
     */
    public boolean isScheduleShowing() {
        return scheduleShowing;
    }
}
