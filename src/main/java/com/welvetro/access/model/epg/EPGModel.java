/*
 * Holds a programme-guide response. Gson maps status_code and extra_data, a list of version
 * records from response_object_extra, and a list of per-channel schedules from response_object
 * onto the fields; the nested ChannelEPGData groups each channel's number, id and ChannelEvent
 * list. The extra text and the version strings are read through MasterActivity.checkStringIsNull.
 * As a Parcelable it carries only the status code and the extra text, so both lists come back null
 * after a Parcel round trip, and writeToParcel and the Parcel constructor must stay in step field
 * by field.
 */
package com.welvetro.access.model.epg;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EPGModel implements Parcelable {
@SerializedName("status_code")
        private Integer statusCode;
@SerializedName("extra_data")
private String extraData;


/**
 * One record for each entry in response_object_extra, each holding an epg_version and a
 * channel_version string.
 */
@SerializedName("response_object_extra")
private List<ResponseObjectExtra> response_object_extra = null;

@SerializedName("response_object")
private List<ChannelEPGData> channelEPGData = null;


    /**
     * Mirrors writeToParcel: presence byte, the optional int, then the extra text. The two lists
     * are not read here, so they keep their null defaults.
     */
    public EPGModel(Parcel in) {
        if (in.readByte() == 0) {
            statusCode = null;
        } else {
            statusCode = in.readInt();
        }
        extraData = in.readString();
    }

    public static final Creator<EPGModel> CREATOR = new Creator<EPGModel>() {
        @Override
        public EPGModel createFromParcel(Parcel in) {
            return new EPGModel(in);
        }

        @Override
        public EPGModel[] newArray(int size) {
            return new EPGModel[size];
        }
    };

    public List<ChannelEPGData> getChannelEPGData() {
        return channelEPGData;
    }

    public String getExtraData() {
        return MasterActivity.checkStringIsNull(extraData);
    }



    public List<ResponseObjectExtra> getResponse_object_extra() {
        return response_object_extra;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setChannelEPGData(List<ChannelEPGData> channelEPGData) {
        this.channelEPGData = channelEPGData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setResponse_object_extra(List<ResponseObjectExtra> response_object_extra) {
        this.response_object_extra = response_object_extra;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }


    public EPGModel(){

    }

    /**
     * Non-static inner class for the version pair. Its toString prints the raw fields, not the
     * values the getters return after checkStringIsNull.
     */
    public class ResponseObjectExtra{
        @SerializedName("epg_version")
        private String epgVersion;
        @SerializedName("channel_version")
        private String channel_version;
        public ResponseObjectExtra(){}

        public String getChannel_version() {
            return MasterActivity.checkStringIsNull(channel_version);
        }

        public String getEpgVersion() {
            return MasterActivity.checkStringIsNull(epgVersion);
        }

        public void setChannel_version(String channel_version) {
            this.channel_version = channel_version;
        }

        public void setEpgVersion(String epgVersion) {
            this.epgVersion = epgVersion;
        }

        @Override
        public String toString() {
            return "ResponseObjectExtra{" +
                    "epgVersion='" + epgVersion + '\'' +
                    ", channel_version='" + channel_version + '\'' +
                    '}';
        }
    }

    /**
     * One channel's schedule. channel_number and channel_id are primitive ints, so a JSON entry
     * lacking them leaves 0, while a missing channel_event leaves the event list null.
     */
    public class ChannelEPGData {
        public ChannelEPGData(){

        }
        @SerializedName("channel_number")
        private int channel_number;

        @SerializedName("channel_id")
        private int channel_id;

        @SerializedName("channel_event")
        private List<ChannelEvent> channelEvents;

        public List<ChannelEvent> getChannelEvents() {
            return channelEvents;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public int getChannel_number() {
            return channel_number;
        }

        public void setChannelEvents(List<ChannelEvent> channelEvents) {
            this.channelEvents = channelEvents;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_number(int channel_number) {
            this.channel_number = channel_number;
        }

        @Override
        public String toString() {
            return "ChannelEPGData{" +
                    "channel_number=" + channel_number +
                    ", channel_id=" + channel_id +
                    ", channelEvents=" + channelEvents +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Unlike ChannelModel, this prints the full lists, calling toString on every
        // ChannelEPGData and through it on each ChannelEvent, so long schedules give long output.
        return "EPGModel{" +
                "statusCode=" + statusCode +
                ", extraData='" + extraData + '\'' +
                ", response_object_extra='" + response_object_extra + '\'' +
                ", channelEPGData=" + channelEPGData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same presence-byte scheme as ChannelModel: byte 0 alone for a null status code,
        // otherwise byte 1 followed by the int.
        if (statusCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(statusCode);
        }
        dest.writeString(extraData);
    }
}
