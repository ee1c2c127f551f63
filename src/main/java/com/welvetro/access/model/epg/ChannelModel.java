/*
 * Holds a channel-list response. Gson fills the status code, the extra text and the list of
 * ChannelDataModel entries from the JSON keys named in the annotations, and the getters hand them
 * out; the extra text is passed through MasterActivity.checkStringIsNull first. As a Parcelable,
 * the class can travel between Android components, but writeToParcel and the Parcel constructor
 * carry only the status code and the extra text. So in a copy rebuilt from a Parcel the channel
 * list keeps its null default, and those two methods must keep the same field order.
 */
package com.welvetro.access.model.epg;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChannelModel implements Parcelable{
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("response_object")
    private List<ChannelDataModel> channelDataModel = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them: a presence byte, then the int
     * only when that byte is nonzero, then the extra text string.
     */
    public ChannelModel(Parcel in) {
        if (in.readByte() == 0) {
            statusCode = null;
        } else {
            statusCode = in.readInt();
        }
        extraData = in.readString();
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ChannelModel; nothing in
     * ChannelModel holds or parcels one of these.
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
    }

    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel in) {
            return new ChannelModel(in);
        }

        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };

    public List<ChannelDataModel> getChannelDataModel() {
        return channelDataModel;
    }

    public String getExtraData() {
        return MasterActivity.checkStringIsNull(extraData);
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setChannelDataModel(List<ChannelDataModel> channelDataModel) {
        this.channelDataModel = channelDataModel;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }


    public ChannelModel(){

    }

    @Override
    public String toString() {
        // Prints the list's size rather than its entries, so three channels show as
        // channelDataModel=3 and a missing list shows as null.
        return "ChannelModel{" +
                "statusCode=" + statusCode +
                ", extraData='" + extraData + '\'' +
                ", channelDataModel=" + (channelDataModel == null ? null : channelDataModel.size()) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading byte marks whether the nullable Integer is present. A status of 200 is written
        // as byte 1 followed by int 200, while null is written as byte 0 alone, which the Parcel
        // constructor reads back as null.
        if (statusCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(statusCode);
        }
        dest.writeString(extraData);
    }
}
