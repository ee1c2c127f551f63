/*
 * Holds the reply to a franchise reset request. Gson maps each JSON key named in @SerializedName
 * onto its private field: top-level status, message, screen and identity strings, plus a list of
 * InitId entries, each with several string settings and a player count. Gson writes the fields
 * directly, so the setters matter only for code that builds or edits a model by hand. A few
 * getters route their value through MasterActivity.checkStringIsNull, while the rest return the
 * raw field, which is null when its key was absent from the JSON.
 */
package com.welvetro.access.model.provisioning;

import com.welvetro.access.activities.MasterActivity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable covers the whole object graph, so the InitId entries and the list that holds them
 * are written too, and every element must stay serializable.
 */
public class ResetFranchiseModel implements Serializable {

    @SerializedName("dataset")
    private String dataset;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("franchise_reset")
    private String franchiseReset;
    /**
     * Null when the JSON has no init_id key, and getInitId hands it back as is, so callers that
     * iterate it must check for null first.
     */
    @SerializedName("init_id")
    private List<InitId> initId;
    @SerializedName("message")
    private String message;
    @SerializedName("screen")
    private String screen;
    @SerializedName("status")
    private String status;
    @SerializedName("user_id")
    private String userId;

    public String getDataset() {
        return dataset;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFranchiseReset() {
        return franchiseReset;
    }

    public List<InitId> getInitId() {
        return initId;
    }

    /**
     * Of the top-level getters, only this one goes through checkStringIsNull; dataset, deviceId,
     * screen, status and the rest can return null.
     */
    public String getMessage() {
        return MasterActivity.checkStringIsNull(message);
    }

    public String getScreen() {
        return screen;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setDataset(String value) {
        this.dataset = value;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public void setFranchiseReset(String value) {
        this.franchiseReset = value;
    }

    public void setInitId(List<InitId> value) {
        this.initId = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setScreen(String value) {
        this.screen = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setUserId(String value) {
        this.userId = value;
    }


    /**
     * This is a non-static inner class, so each InitId holds a hidden reference to an enclosing
     * ResetFranchiseModel. Java code must create one as outer.new InitId(), and serializing an
     * InitId also writes that enclosing model.
     */
    public class InitId implements Serializable {

        @SerializedName("control")
        private String control;
        @SerializedName("edgecache")
        private String edgecache;
        @SerializedName("id")
        private String id;
        @SerializedName("middleware")
        private String middleware;
        @SerializedName("middleware_cdn")
        private String middlewareCdn;
        /**
         * Boxed so that a missing multi_view_players key stays null instead of 0; unboxing
         * getMultiViewPlayers into an int without a null check throws NullPointerException.
         */
        @SerializedName("multi_view_players")
        private Integer multiViewPlayers;
        @SerializedName("name")
        private String name;
        @SerializedName("proidiumKey")
        private String proidiumKey;
        @SerializedName("region_id")
        private String regionId;

        public String getControl() {
            return MasterActivity.checkStringIsNull(control);
        }

        public String getEdgecache() {
            return MasterActivity.checkStringIsNull(edgecache);
        }

        /**
         * id and regionId, like multiViewPlayers, are returned raw, while every other string
         * getter of InitId passes through checkStringIsNull.
         */
        public String getId() {
            return id;
        }


        public String getMiddleware() {
            return MasterActivity.checkStringIsNull(middleware);

        }

        public String getMiddlewareCdn() {
            return MasterActivity.checkStringIsNull(middlewareCdn);
        }

        public Integer getMultiViewPlayers() {
            return multiViewPlayers;
        }

        public String getName() {
            return MasterActivity.checkStringIsNull(name);
        }

        public String getProidiumKey() {
            return MasterActivity.checkStringIsNull(proidiumKey);
        }

        public String getRegionId() {
            return regionId;
        }

        public void setControl(String value) {
            this.control = value;
        }

        public void setEdgecache(String value) {
            this.edgecache = value;
        }

        public void setId(String value) {
            this.id = value;
        }

        public void setMiddleware(String value) {
            this.middleware = value;
        }

        public void setMiddlewareCdn(String value) {
            this.middlewareCdn = value;
        }

        public void setMultiViewPlayers(Integer value) {
            this.multiViewPlayers = value;
        }

        public void setName(String value) {
            this.name = value;
        }

        public void setProidiumKey(String proidiumKey) {
            this.proidiumKey = proidiumKey;
        }

        public void setRegionId(String value) {
            this.regionId = value;
        }

    }
}
