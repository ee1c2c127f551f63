/*
 * A Gson model of one device entry. The id and brand getters turn null into an empty string, so a
 * prefix test such as "UNEE." needs no null check.
 */
package com.welvetro.access.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * One device of the account, as listed in the profile answer ("device_data"). Only devices whose
 * id carries the "UNEE." prefix are this app's boxes.
 */
public class MyDeviceModelData {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_brand")
    private String deviceBrand;
    @SerializedName("device_active")
    private Boolean deviceActive;
    @SerializedName("updatedAt")
    private String updatedAt;

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public String getDeviceBrand() {
        return deviceBrand == null ? "" : deviceBrand;
    }

    /**
     * A missing flag reads as not active.
     */
    public Boolean getDeviceActive() {
        return deviceActive != null && deviceActive;
    }

    public String getUpdatedAt() {
        // Returned raw, so unlike the other getters it may be null.
        return updatedAt;
    }
}
