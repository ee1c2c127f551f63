/*
 * Holds a short code response that Gson maps from JSON keys such as "short_code" and "expires_in"
 * onto private fields, with plain getters and setters over them. Only getShortCode passes its
 * value through MasterActivity.checkStringIsNull. Every other getter returns its field exactly as
 * stored, so it is null when the key was absent.
 */
package com.welvetro.access.model.short_code;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class GetShortCodePojo {

    @SerializedName("short_code")
    private String shortCode;
    @SerializedName("qr_url")
    private String qrUrl;
    @SerializedName("expires_at")
    private Integer expiresAt;
    @SerializedName("expires_in")
    private Integer expiresIn;
    @SerializedName("status")
    private Integer status;
    @SerializedName("nonce")
    private String nonce;
    @SerializedName("heading_logo")
    private String heading_logo;

    public Integer getExpiresAt() {
        return expiresAt;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public String getHeading_logo() {
        return heading_logo;
    }

    public String getNonce() {
        return nonce;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public String getShortCode() {
        return MasterActivity.checkStringIsNull(shortCode);
    }


    public Integer getStatus() {
        return status;
    }

    public void setExpiresAt(Integer expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setHeading_logo(String heading_logo) {
        this.heading_logo = heading_logo;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
