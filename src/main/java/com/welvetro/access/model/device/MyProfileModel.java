/*
 * A Gson model of the account profile answer in three levels: the top object holds a list of
 * ResponseObject entries, and each entry may hold UserDatum and MyDeviceModelData lists. The
 * top-level and ResponseObject getters return whatever Gson set, null included. UserDatum turns a
 * missing flag or limit into a primitive default.
 */
package com.welvetro.access.model.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account profile answer: status_code and response_object entries, each carrying the user's
 * flags ("user_data") and/or the account's devices ("device_data").
 */
public class MyProfileModel {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("response_object")
    private List<ResponseObject> responseObject;

    /**
     * Boxed, so a missing status_code comes back as null.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public List<ResponseObject> getResponseObject() {
        return responseObject;
    }

    /**
     * One response entry; either list may be absent.
     */
    public static class ResponseObject {
        @SerializedName("user_data")
        private List<UserDatum> userData;
        @SerializedName("device_data")
        private List<MyDeviceModelData> deviceData;

        public List<UserDatum> getUserData() {
            return userData;
        }

        public List<MyDeviceModelData> getDeviceData() {
            return deviceData;
        }
    }

    /**
     * The user flags the profile check refreshes; missing flags read false and a missing limit 0.
     */
    public static class UserDatum {
        @SerializedName("beta_user")
        private Boolean betaUser;
        @SerializedName("account_lock")
        private Boolean accountLock;
        @SerializedName("max_login_limit")
        private Integer maxLoginLimit;
        @SerializedName("pin")
        private String pin;

        public boolean getBetaUser() {
            // The null check comes before unboxing, so a missing beta_user returns false instead
            // of throwing.
            return betaUser != null && betaUser;
        }

        public boolean getAccountLock() {
            return accountLock != null && accountLock;
        }

        public int getMaxLoginLimit() {
            return maxLoginLimit == null ? 0 : maxLoginLimit;
        }

        public String getPin() {
            // Returned raw; it is null when the answer carries no pin.
            return pin;
        }
    }
}
