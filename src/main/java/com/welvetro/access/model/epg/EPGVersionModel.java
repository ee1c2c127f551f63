/*
 * Holds the version-check response: Gson maps status_code and a list of ResponseObject records,
 * each with EPG and channel version strings and their current dates. It uses Java Serializable
 * rather than Parcelable, so the whole object, list included, can be passed in a Bundle or Intent
 * as long as the list object is serializable. The getters on the records pass each string through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.epg;

import com.welvetro.access.activities.MasterActivity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EPGVersionModel implements Serializable{
@SerializedName("status_code")
        private Integer statusCode;
@SerializedName("response_object")
private List<ResponseObject> responseObject = null;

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
     * As a non-static inner class, each record holds a reference to its enclosing EPGVersionModel,
     * and Java serialization writes that reference along with it.
     */
    public class ResponseObject implements Serializable{
        @SerializedName("cur_epg_version_date")
        private String curVersionDate;

        @SerializedName("epg_version")
        private String epgVersion;

        @SerializedName("cur_channel_version_date")
        private String cur_channel_version_date;

        @SerializedName("channel_version")
        private String channel_version;
        public ResponseObject(){}

        public String getChannelVersion() {
            return MasterActivity.checkStringIsNull(channel_version);
        }

        public String getCurChannelVersionDate() {
            return MasterActivity.checkStringIsNull(cur_channel_version_date);
        }

        /**
         * Returns the EPG version date, from the JSON key cur_epg_version_date, not the channel
         * one.
         */
        public String getCurVersionDate() {
            return MasterActivity.checkStringIsNull(curVersionDate);
        }

        public String getEpgVersion() {
            return MasterActivity.checkStringIsNull(epgVersion);
        }

        public void setChannelVersion(String channel_version) {
            this.channel_version = channel_version;
        }

        /**
         * Sets the field read by getCurChannelVersionDate, despite the shorter name.
         */
        public void setChannelVersionDate(String cur_channel_version_date) {
            this.cur_channel_version_date = cur_channel_version_date;
        }

        public void setCurVersionDate(String curVersionDate) {
            this.curVersionDate = curVersionDate;
        }

        public void setEpgVersion(String epgVersion) {
            this.epgVersion = epgVersion;
        }
    }


    public EPGVersionModel(){

    }



}
