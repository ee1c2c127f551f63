/*
 * Holds one screen's style settings as Gson reads them from JSON: titles, images, colours for the
 * header and navigation bar, logos, timers and background audio. Every value is kept as a String,
 * including the timeout, timer and volume, so any numeric use must parse it first. Some getters
 * pass their field through MasterActivity.checkStringIsNull before returning it, while the rest
 * return the raw field, which is null when the key was absent. The inactivity timeout has two
 * getter/setter pairs that share one field. The class is Serializable with a fixed
 * serialVersionUID.
 */
package com.welvetro.access.model.style.navigation;

import com.welvetro.access.activities.MasterActivity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StyleHospitalityNavigation implements Serializable {

    /**
     * Java serialization compares this value when reading a stream; keeping it fixed lets streams
     * written before compatible field changes still load, while changing it makes those older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 766347930496143152L;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key contains a hyphen, which no Java field name can match, so this annotation is
     * what binds the key to textMargin.
     */
    @SerializedName("text-margin")
    private String textMargin;

    @SerializedName("img")
    private String img;

    @SerializedName("background_img")
    private String backgroundImg;

    @SerializedName("action")
    private String action;

    @SerializedName("navigation_bar_focus_color")
    private String navigation_bar_focus_color;

    @SerializedName("navigation_bar_color")
    private String navigation_bar_color;

    @SerializedName("navigation_bar_background")
    private String navigation_bar_background;

    @SerializedName("header_text_banner")
    private String header_text_banner;

    @SerializedName("header_color")
    private String header_color;

    @SerializedName("header_focus_color")
    private String header_focus_color;

    @SerializedName("header_background")
    private String header_background;

    @SerializedName("top_left_logo")
    private String top_left_logo;

    @SerializedName("powered_by_logo")
    private String powered_by_logo;

    /**
     * Stored as text like every other field here; a caller needing a duration must parse it.
     */
    @SerializedName("image_timer")
    private String image_timer;

    @SerializedName("nav_logo_contract")
    private String nav_logo_contract;

    @SerializedName("nav_logo_expand")
    private String nav_logo_expand;

    /**
     * The JSON key uses an underscore while the field is camel case; both getInactivityTimeout and
     * getInactivity_timeout read this one field.
     */
    @SerializedName("inactivity_timeout")
    private String inactivityTimeout;

    @SerializedName("background_audio_uri")
    private String backgroundAudioUri;

    @SerializedName("background_audio_default")
    private String background_audio_default;

    /**
     * Volume arrives as text, so parsing and any range check are left to whoever reads it.
     */
    @SerializedName("background_audio_volume")
    private String backgroundAudioVolume;

    public String getAction() {
        return action;
    }

    public String getBackgroundAudioUri() {
        return backgroundAudioUri;
    }

    public String getBackgroundAudioVolume() {
        return backgroundAudioVolume;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBackground_audio_default() {
        return background_audio_default;
    }

    public String getHeader_background() {
        // Passes the value through MasterActivity.checkStringIsNull, unlike getHeader_color below,
        // which returns its field unchanged; the header and navigation bar getters differ in this
        // way, so callers cannot treat them alike.
        return MasterActivity.checkStringIsNull(header_background);
    }

    public String getHeader_color() {
        return header_color;
    }

    public String getHeader_focus_color() {
        return MasterActivity.checkStringIsNull(header_focus_color);
    }

    public String getHeader_text_banner() {
        return MasterActivity.checkStringIsNull(header_text_banner);
    }

    public String getId() {
        return id;
    }

    public String getImage_timer() {
        return image_timer;
    }

    public String getImg() {
        return img;
    }

    public String getInactivityTimeout() {
        return inactivityTimeout;
    }

    /**
     * Alias of getInactivityTimeout; both return the same field, so either name gives the same
     * value.
     */
    public String getInactivity_timeout() {
        return inactivityTimeout;
    }

    public String getNav_logo_contract() {
        return nav_logo_contract;
    }

    public String getNav_logo_expand() {
        return nav_logo_expand;
    }

    /**
     * The three navigation bar getters all go through MasterActivity.checkStringIsNull, while the
     * logo, image and audio getters return their raw fields.
     */
    public String getNavigation_bar_background() {
        return MasterActivity.checkStringIsNull(navigation_bar_background);
    }

    public String getNavigation_bar_color() {
        return MasterActivity.checkStringIsNull(navigation_bar_color);
    }

    public String getNavigation_bar_focus_color() {
        return MasterActivity.checkStringIsNull(navigation_bar_focus_color);
    }

    public String getPowered_by_logo() {
        return powered_by_logo;
    }

    public String getTextMargin() {
        return textMargin;
    }

    public String getTitle() {
        return title;
    }

    public String getTop_left_logo() {
        return top_left_logo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBackgroundAudioUri(String backgroundAudioUri) {
        this.backgroundAudioUri = backgroundAudioUri;
    }

    public void setBackgroundAudioVolume(String backgroundAudioVolume) {
        this.backgroundAudioVolume = backgroundAudioVolume;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBackground_audio_default(String background_audio_default) {
        this.background_audio_default = background_audio_default;
    }

    public void setHeader_background(String header_background) {
        this.header_background = header_background;
    }

    public void setHeader_color(String header_color) {
        this.header_color = header_color;
    }

    public void setHeader_focus_color(String header_focus_color) {
        this.header_focus_color = header_focus_color;
    }

    public void setHeader_text_banner(String header_text_banner) {
        this.header_text_banner = header_text_banner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_timer(String image_timer) {
        this.image_timer = image_timer;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInactivityTimeout(String inactivityTimeout) {
        this.inactivityTimeout = inactivityTimeout;
    }

    /**
     * Writes the same field as setInactivityTimeout, so whichever of the two setters runs last
     * sets the value both getters return.
     */
    public void setInactivity_timeout(String inactivityTimeout) {
        this.inactivityTimeout = inactivityTimeout;
    }

    public void setNav_logo_contract(String nav_logo_contract) {
        this.nav_logo_contract = nav_logo_contract;
    }

    public void setNav_logo_expand(String nav_logo_expand) {
        this.nav_logo_expand = nav_logo_expand;
    }

    public void setNavigation_bar_background(String navigation_bar_background) {
        this.navigation_bar_background = navigation_bar_background;
    }

    public void setNavigation_bar_color(String navigation_bar_color) {
        this.navigation_bar_color = navigation_bar_color;
    }

    public void setNavigation_bar_focus_color(String navigation_bar_focus_color) {
        this.navigation_bar_focus_color = navigation_bar_focus_color;
    }

    public void setPowered_by_logo(String powered_by_logo) {
        this.powered_by_logo = powered_by_logo;
    }

    public void setTextMargin(String textMargin) {
        this.textMargin = textMargin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_left_logo(String top_left_logo) {
        this.top_left_logo = top_left_logo;
    }
}
