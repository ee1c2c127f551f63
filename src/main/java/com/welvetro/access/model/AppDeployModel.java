/*
 * Holds deployment and upgrade-prompt settings that Gson maps from the JSON key given by each
 * field's @SerializedName. Every String getter passes its field through
 * MasterActivity.checkStringIsNull. The two Integer getters return their field as stored, which is
 * null when the key was missing. Setters write fields unchanged, so the null check applies only
 * when a value is read.
 */
package com.welvetro.access.model;

import com.welvetro.access.activities.MasterActivity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so an instance can be put in a Bundle or Intent extra; all of its fields are
 * Strings or Integers.
 */
public class AppDeployModel implements Serializable {

    /**
     * The annotation, not the Java name, fixes the JSON key. Renaming a field is harmless, but
     * editing an annotation changes which key is read and written.
     */
    @SerializedName("screen")
    private String screen;

    @SerializedName("dataset")
    private String dataset;

    /**
     * A boxed Integer, so a key missing from the JSON leaves it null rather than 0.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * Version values are kept as text; nothing in this class compares or parses them.
     */
    @SerializedName("optional_upgrade_version")
    private String optionalUpgradeVersion;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("force_upgrade_message")
    private String forceUpgradeMessage;

    @SerializedName("optional_upgrade_message")
    private String optionalUpgradeMessage;

    @SerializedName("optional_upgrade_title")
    private String optionalUpgradeTitle;

    @SerializedName("force_upgrade_title")
    private String forceUpgradeTitle;

    /**
     * The affirm and disaffirm labels are separate keys from button_text_force, so each prompt
     * carries its own button text.
     */
    @SerializedName("button_text_optional_affirm")
    private String buttonTextOptionalAffirm;

    @SerializedName("button_text_optional_disaffirm")
    private String buttonTextOptionalDisaffirm;

    @SerializedName("button_text_force")
    private String buttonTextForce;

    /**
     * The three *_object fields hold raw strings; this class does not parse their content.
     */
    @SerializedName("popup_logo_object")
    private String popupLogoObject;

    @SerializedName("popup_style_object")
    private String popupStyleObject;

    @SerializedName("button_style_object")
    private String buttonStyleObject;

    @SerializedName("force_upgrade_version")
    private String forceUpgradeVersion;

    /**
     * Like status, this is null when the key is absent.
     */
    @SerializedName("optional_upgrade_popup_repeat_days")
    private Integer optionalUpgradePopupRepeatDays;

    /**
     * The stored field may still be null even though this getter's result has passed the check.
     */
    public String getButtonStyleObject() {
        return MasterActivity.checkStringIsNull(buttonStyleObject);
    }

    public String getButtonTextForce() {
        return MasterActivity.checkStringIsNull(buttonTextForce);
    }

    public String getButtonTextOptionalAffirm() {
        return MasterActivity.checkStringIsNull(buttonTextOptionalAffirm);
    }

    public String getButtonTextOptionalDisaffirm() {
        return MasterActivity.checkStringIsNull(buttonTextOptionalDisaffirm);
    }

    public String getDataset() {
        return MasterActivity.checkStringIsNull(dataset);
    }

    public String getDeviceType() {
        return MasterActivity.checkStringIsNull(deviceType);
    }

    public String getForceUpgradeMessage() {
        return MasterActivity.checkStringIsNull(forceUpgradeMessage);
    }

    public String getForceUpgradeTitle() {
        return MasterActivity.checkStringIsNull(forceUpgradeTitle);
    }

    public String getForceUpgradeVersion() {
        return MasterActivity.checkStringIsNull(forceUpgradeVersion);
    }

    public String getOptionalUpgradeMessage() {
        return MasterActivity.checkStringIsNull(optionalUpgradeMessage);
    }

    /**
     * Returned without a check; unboxing it into an int throws NullPointerException when the key
     * was absent.
     */
    public Integer getOptionalUpgradePopupRepeatDays() {
        return optionalUpgradePopupRepeatDays;
    }

    public String getOptionalUpgradeTitle() {
        return MasterActivity.checkStringIsNull(optionalUpgradeTitle);
    }

    public String getOptionalUpgradeVersion() {
        return MasterActivity.checkStringIsNull(optionalUpgradeVersion);
    }

    public String getPopupLogoObject() {
        return MasterActivity.checkStringIsNull(popupLogoObject);
    }

    public String getPopupStyleObject() {
        return MasterActivity.checkStringIsNull(popupStyleObject);
    }

    public String getScreen() {
        return MasterActivity.checkStringIsNull(screen);
    }

    /**
     * Follows the same null rule as getOptionalUpgradePopupRepeatDays.
     */
    public Integer getStatus() {
        return status;
    }

    public void setButtonStyleObject(String buttonStyleObject) {
        this.buttonStyleObject = buttonStyleObject;
    }

    public void setButtonTextForce(String buttonTextForce) {
        this.buttonTextForce = buttonTextForce;
    }

    public void setButtonTextOptionalAffirm(String buttonTextOptionalAffirm) {
        this.buttonTextOptionalAffirm = buttonTextOptionalAffirm;
    }

    public void setButtonTextOptionalDisaffirm(String buttonTextOptionalDisaffirm) {
        this.buttonTextOptionalDisaffirm = buttonTextOptionalDisaffirm;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setForceUpgradeMessage(String forceUpgradeMessage) {
        this.forceUpgradeMessage = forceUpgradeMessage;
    }

    public void setForceUpgradeTitle(String forceUpgradeTitle) {
        this.forceUpgradeTitle = forceUpgradeTitle;
    }

    public void setForceUpgradeVersion(String forceUpgradeVersion) {
        this.forceUpgradeVersion = forceUpgradeVersion;
    }

    public void setOptionalUpgradeMessage(String optionalUpgradeMessage) {
        this.optionalUpgradeMessage = optionalUpgradeMessage;
    }

    /**
     * Accepts null, which the getter then returns unchanged.
     */
    public void setOptionalUpgradePopupRepeatDays(Integer optionalUpgradePopupRepeatDays) {
        this.optionalUpgradePopupRepeatDays = optionalUpgradePopupRepeatDays;
    }

    public void setOptionalUpgradeTitle(String optionalUpgradeTitle) {
        this.optionalUpgradeTitle = optionalUpgradeTitle;
    }

    public void setOptionalUpgradeVersion(String optionalUpgradeVersion) {
        this.optionalUpgradeVersion = optionalUpgradeVersion;
    }

    public void setPopupLogoObject(String popupLogoObject) {
        this.popupLogoObject = popupLogoObject;
    }

    public void setPopupStyleObject(String popupStyleObject) {
        this.popupStyleObject = popupStyleObject;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Reads the fields directly, so absent values print as null rather than as a getter's result.
     * The fields also appear in a different order from their declarations.
     */
    @Override
    public String toString() {
        return "AppDeployModel{" +
                "screen='" + screen + '\'' +
                ", dataset='" + dataset + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", status=" + status +
                ", optionalUpgradeVersion='" + optionalUpgradeVersion + '\'' +
                ", forceUpgradeVersion='" + forceUpgradeVersion + '\'' +
                ", optionalUpgradePopupRepeatDays=" + optionalUpgradePopupRepeatDays +
                ", forceUpgradeMessage='" + forceUpgradeMessage + '\'' +
                ", optionalUpgradeMessage='" + optionalUpgradeMessage + '\'' +
                ", forceUpgradeTitle='" + forceUpgradeTitle + '\'' +
                ", optionalUpgradeTitle='" + optionalUpgradeTitle + '\'' +
                ", buttonTextOptionalAffirm='" + buttonTextOptionalAffirm + '\'' +
                ", buttonTextOptionalDisaffirm='" + buttonTextOptionalDisaffirm + '\'' +
                ", buttonTextForce='" + buttonTextForce + '\'' +
                ", popupLogoObject='" + popupLogoObject + '\'' +
                ", popupStyleObject='" + popupStyleObject + '\'' +
                ", buttonStyleObject='" + buttonStyleObject + '\'' +
                '}';
    }
}
