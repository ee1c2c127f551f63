/*
 * Models a channel-list response as Gson reads it: a status code plus a list of channel entries,
 * each with its own per-format stream lists and package list. Its PackageData and StreamDataAll
 * use the same JSON keys as the like-named classes in ChannelDataModel but are separate types, so
 * moving data between the two means copying fields or lists, not passing objects. All three nested
 * classes are inner classes, so each instance is tied to an enclosing ChannelInfoModel.
 */
package com.welvetro.access.model.epg;

import com.welvetro.access.activities.MasterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChannelInfoModel implements Serializable {

    /**
     * No initializer, so null when response_object is absent.
     */
    @SerializedName("response_object")
    private List<ResponseObject> responseObject;
    /**
     * Integer, so null when status_code is missing; unboxing it for a numeric comparison then
     * throws NullPointerException.
     */
    @SerializedName("status_code")
    private Integer statusCode;

    /**
     * Fixed serial version, so Java deserialization does not reject stored instances because a
     * computed id changed.
     */
    private static final long serialVersionUID = 7911946474398578662L;

    public List<ResponseObject> getResponseObject() {
        return responseObject;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setResponseObject(List<ResponseObject> responseObject) {
        this.responseObject = responseObject;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Same shape as ChannelDataModel.PackageData but a distinct type; as an inner class its
     * serialized form also carries the enclosing ChannelInfoModel.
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
     * One channel in the response. Only catchupMode, favorite and subscribed pass through
     * checkStringIsNull; title, description, epgMapId and iconUrl come back raw and are null when
     * their keys are absent.
     */
    public class ResponseObject implements Serializable {

        /**
         * channel_id and number are Integer here, not int as in ChannelDataModel, so they are null
         * when the JSON omits them.
         */
        @SerializedName("channel_id")
        private Integer channelId;
        @SerializedName("title")
        private String title;
        @SerializedName("number")
        private Integer number;
        @SerializedName("description")
        private String description;
        @SerializedName("epg_map_id")
        private String epgMapId;
        @SerializedName("icon_url")
        private String iconUrl;
        @SerializedName("subscribed")
        private String subscribed;
        @SerializedName("favorite")
        private String favorite;
        @SerializedName("catchup_mode")
        private String catchupMode;
        @SerializedName("stream_data_all")
        private StreamDataAll streamDataAll;
        /**
         * No initializer, unlike the package list in ChannelDataModel, so null when package_data
         * is absent.
         */
        @SerializedName("package_data")
        private List<PackageData> packageData;

        public String getCatchupMode() {
            return MasterActivity.checkStringIsNull(catchupMode);
        }

        public Integer getChannelId() {
            return channelId;
        }

        public String getDescription() {
            return description;
        }

        public String getEpgMapId() {
            return epgMapId;
        }

        public String getFavorite() {
            return MasterActivity.checkStringIsNull(favorite);
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public Integer getNumber() {
            return number;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this object.
         */
        public List<PackageData> getPackageData() {
            return packageData;
        }

        public StreamDataAll getStreamDataAll() {
            return streamDataAll;
        }

        public String getSubscribed() {
            return MasterActivity.checkStringIsNull(subscribed);
        }

        public String getTitle() {
            return title;
        }

        public void setCatchupMode(String catchupMode) {
            this.catchupMode = catchupMode;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEpgMapId(String epgMapId) {
            this.epgMapId = epgMapId;
        }

        public void setFavorite(String favorite) {
            this.favorite = favorite;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public void setPackageData(List<PackageData> packageData) {
            this.packageData = packageData;
        }

        public void setStreamDataAll(StreamDataAll streamDataAll) {
            this.streamDataAll = streamDataAll;
        }

        public void setSubscribed(String subscribed) {
            this.subscribed = subscribed;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Same keys as ChannelDataModel.StreamDataAll (HLS, Other, MPEG, SS) but a different type; the
     * per-format lists can be carried across through the getters and setters.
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

}
