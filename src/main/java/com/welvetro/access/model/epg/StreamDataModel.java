/*
 * Describes how to play one channel's stream: format, mode and stream URL, the encryption,
 * encryption URL and DRM platform strings, and numeric channel, source and record ids. Gson fills
 * the annotated string fields from JSON, and the unannotated int fields match JSON keys equal to
 * their field names. The constructor takes a channel id and sets the other strings to empty and
 * the source id to 1. Each string getter passes its value through MasterActivity.checkStringIsNull
 * before returning it.
 */
package com.welvetro.access.model.epg;

import com.welvetro.access.activities.MasterActivity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StreamDataModel implements Serializable{
    /**
     * No SerializedName here, so Gson uses the field name itself as the JSON key; the same holds
     * for stream_source_id and _id.
     */
    private int channel_id;
    private int stream_source_id;
    @SerializedName("stream_format")
    private String stream_format;

    @SerializedName("stream_mode")
    private String stream_mode;

    @SerializedName("encryption_url")
    private String encryption_url;

    @SerializedName("drm_platform")
    private String drm_platform;

    @SerializedName("stream_url")
    private String stream_url;

    @SerializedName("encryption")
    private String encryption;

    /**
     * The constructor does not set this, so it stays 0 until set_id is called.
     */
    private int _id;

    /**
     * The class has no no-argument constructor, so Gson creates deserialized instances without
     * running this one. These defaults (source id 1, empty strings) therefore apply only to
     * objects built in code, such as new StreamDataModel(5).
     */
    public StreamDataModel(int channel_id){
        this.channel_id=channel_id;
        this.stream_source_id=1;
        this.stream_format="";
        this.stream_mode="";
        this.encryption_url="";
        this.drm_platform="";
        this.stream_url="";
        this.encryption="";
    }
    public int getChannel_id() {
        return channel_id;
    }

    public int getStream_source_id() {
        return stream_source_id;
    }

    public String getDrm_platform() {
        return MasterActivity.checkStringIsNull(drm_platform);
    }

    public String getEncryption() {
        return MasterActivity.checkStringIsNull(encryption);
    }

    public String getEncryption_url() {
        return MasterActivity.checkStringIsNull(encryption_url);
    }

    public String getStream_format() {
        return MasterActivity.checkStringIsNull(stream_format);
    }

    public String getStream_mode() {
        return MasterActivity.checkStringIsNull(stream_mode);
    }

    public String getStream_url() {
        return MasterActivity.checkStringIsNull(stream_url);
    }

    public int get_id() {
        return _id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setDrm_platform(String drm_platform) {
        this.drm_platform = drm_platform;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setEncryption_url(String encryption_url) {
        this.encryption_url = encryption_url;
    }

    public void setStream_format(String stream_format) {
        this.stream_format = stream_format;
    }

    public void setStream_mode(String stream_mode) {
        this.stream_mode = stream_mode;
    }

    public void setStream_source_id(int stream_source_id) {
        this.stream_source_id = stream_source_id;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null string shows as null here even where the getter would
        // pass it through checkStringIsNull.
        return "StreamDataModel{" +
                "channel_id=" + channel_id +
                ", stream_source_id=" + stream_source_id +
                ", stream_format='" + stream_format + '\'' +
                ", stream_mode='" + stream_mode + '\'' +
                ", encryption_url='" + encryption_url + '\'' +
                ", drm_platform='" + drm_platform + '\'' +
                ", stream_url='" + stream_url + '\'' +
                ", encryption='" + encryption + '\'' +
                '}';
    }
}
