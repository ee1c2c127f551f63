/*
 * Holds the style strings for the program guide, grouped under timebar, channel and event keys
 * plus a single wtve_background, read from JSON by Gson and passed on as a Parcelable. Each group
 * repeats the same kinds of setting, with a small and a large font size kept side by side as text.
 * Getters route every value through MasterActivity.checkStringIsNull, and setters store values
 * raw. The parcel holds the 21 fields as plain strings in a fixed order that writeToParcel and the
 * Parcel constructor share.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

/**
 * Declares only the Parcel constructor, so Gson has no no-arg constructor to call and creates the
 * object without running any constructor, leaving fields it finds no key for at null.
 */
public class StyleProgramguide implements Parcelable {

    @SerializedName(value = "timebar_background")
    private String timebarBackground;

    @SerializedName(value = "timebar_text-color")
    private String timebarTextColor;

    /**
     * Both a small and a large size are kept for each group; this class does not choose between
     * them, so the caller decides which one applies.
     */
    @SerializedName(value = "timebar_font-size-small")
    private String timebarFontSizeSmall;

    @SerializedName(value = "timebar_font-size-large")
    private String timebarFontSizeLarge;

    @SerializedName(value = "timebar_font-family")
    private String timebarFontFamily;

    @SerializedName(value = "timebar_divider")
    private String timebarDivider;

    @SerializedName(value = "channel_background")
    private String channelBackground;

    @SerializedName(value = "channel_text-color")
    private String channelTextColor;

    @SerializedName(value = "channel_font-size-small")
    private String channelFontSizeSmall;

    @SerializedName(value = "channel_font-size-large")
    private String channelFontSizeLarge;

    @SerializedName(value = "channel_font-family")
    private String channelFontFamily;

    @SerializedName(value = "channel_divider")
    private String channelDivider;

    /**
     * Event entries keep separate background and border values for the normal and the focus state,
     * four keys in all.
     */
    @SerializedName(value = "event_normal_background")
    private String eventNormalBackground;

    @SerializedName(value = "event_normal_border")
    private String eventNormalBorder;

    @SerializedName(value = "event_focus_background")
    private String eventFocusBackground;

    @SerializedName(value = "event_focus_border")
    private String eventFocusBorder;

    @SerializedName(value = "event_text-color")
    private String eventTextColor;

    @SerializedName(value = "event_font-size-small")
    private String eventFontSizeSmall;

    @SerializedName(value = "event_font-size-large")
    private String eventFontSizeLarge;

    /**
     * This key is event_font_family, with an underscore before family unlike the font-family keys
     * elsewhere, so JSON that spells it with a hyphen leaves this field null.
     */
    @SerializedName(value = "event_font_family")
    private String eventFontFamily;

    @SerializedName(value = "wtve_background")
    private String wtveBackground;

    /**
     * Every getter returns its field through MasterActivity.checkStringIsNull, so a missing key
     * reaches callers in whatever form that helper gives, not necessarily as null.
     */
    public String getTimebarBackground() {
        return MasterActivity.checkStringIsNull(timebarBackground);
    }

    public String getTimebarTextColor() {
        return MasterActivity.checkStringIsNull(timebarTextColor);
    }

    public String getTimebarFontSizeSmall() {
        return MasterActivity.checkStringIsNull(timebarFontSizeSmall);
    }

    public String getTimebarFontSizeLarge() {
        return MasterActivity.checkStringIsNull(timebarFontSizeLarge);
    }

    public String getTimebarFontFamily() {
        return MasterActivity.checkStringIsNull(timebarFontFamily);
    }

    public String getTimebarDivider() {
        return MasterActivity.checkStringIsNull(timebarDivider);
    }

    public String getChannelBackground() {
        return MasterActivity.checkStringIsNull(channelBackground);
    }

    public String getChannelTextColor() {
        return MasterActivity.checkStringIsNull(channelTextColor);
    }

    public String getChannelFontSizeSmall() {
        return MasterActivity.checkStringIsNull(channelFontSizeSmall);
    }

    public String getChannelFontSizeLarge() {
        return MasterActivity.checkStringIsNull(channelFontSizeLarge);
    }

    public String getChannelFontFamily() {
        return MasterActivity.checkStringIsNull(channelFontFamily);
    }

    public String getChannelDivider() {
        return MasterActivity.checkStringIsNull(channelDivider);
    }

    public String getEventNormalBackground() {
        return MasterActivity.checkStringIsNull(eventNormalBackground);
    }

    public String getEventNormalBorder() {
        return MasterActivity.checkStringIsNull(eventNormalBorder);
    }

    public String getEventFocusBackground() {
        return MasterActivity.checkStringIsNull(eventFocusBackground);
    }

    public String getEventFocusBorder() {
        return MasterActivity.checkStringIsNull(eventFocusBorder);
    }

    public String getEventTextColor() {
        return MasterActivity.checkStringIsNull(eventTextColor);
    }

    public String getEventFontSizeSmall() {
        return MasterActivity.checkStringIsNull(eventFontSizeSmall);
    }

    public String getEventFontSizeLarge() {
        return MasterActivity.checkStringIsNull(eventFontSizeLarge);
    }

    public String getEventFontFamily() {
        return MasterActivity.checkStringIsNull(eventFontFamily);
    }

    public String getWtveBackground() {
        return MasterActivity.checkStringIsNull(wtveBackground);
    }

    /**
     * Setters keep the argument as is, null included; only the getters apply the helper.
     */
    public void setTimebarBackground(String timebarBackground) {
        this.timebarBackground = timebarBackground;
    }

    public void setTimebarTextColor(String timebarTextColor) {
        this.timebarTextColor = timebarTextColor;
    }

    public void setTimebarFontSizeSmall(String timebarFontSizeSmall) {
        this.timebarFontSizeSmall = timebarFontSizeSmall;
    }

    public void setTimebarFontSizeLarge(String timebarFontSizeLarge) {
        this.timebarFontSizeLarge = timebarFontSizeLarge;
    }

    public void setTimebarFontFamily(String timebarFontFamily) {
        this.timebarFontFamily = timebarFontFamily;
    }

    public void setTimebarDivider(String timebarDivider) {
        this.timebarDivider = timebarDivider;
    }

    public void setChannelBackground(String channelBackground) {
        this.channelBackground = channelBackground;
    }

    public void setChannelTextColor(String channelTextColor) {
        this.channelTextColor = channelTextColor;
    }

    public void setChannelFontSizeSmall(String channelFontSizeSmall) {
        this.channelFontSizeSmall = channelFontSizeSmall;
    }

    public void setChannelFontSizeLarge(String channelFontSizeLarge) {
        this.channelFontSizeLarge = channelFontSizeLarge;
    }

    public void setChannelFontFamily(String channelFontFamily) {
        this.channelFontFamily = channelFontFamily;
    }

    public void setChannelDivider(String channelDivider) {
        this.channelDivider = channelDivider;
    }

    public void setEventNormalBackground(String eventNormalBackground) {
        this.eventNormalBackground = eventNormalBackground;
    }

    public void setEventNormalBorder(String eventNormalBorder) {
        this.eventNormalBorder = eventNormalBorder;
    }

    public void setEventFocusBackground(String eventFocusBackground) {
        this.eventFocusBackground = eventFocusBackground;
    }

    public void setEventFocusBorder(String eventFocusBorder) {
        this.eventFocusBorder = eventFocusBorder;
    }

    public void setEventTextColor(String eventTextColor) {
        this.eventTextColor = eventTextColor;
    }

    public void setEventFontSizeSmall(String eventFontSizeSmall) {
        this.eventFontSizeSmall = eventFontSizeSmall;
    }

    public void setEventFontSizeLarge(String eventFontSizeLarge) {
        this.eventFontSizeLarge = eventFontSizeLarge;
    }

    public void setEventFontFamily(String eventFontFamily) {
        this.eventFontFamily = eventFontFamily;
    }

    public void setWtveBackground(String wtveBackground) {
        this.wtveBackground = wtveBackground;
    }

    /**
     * Reads the 21 strings in the order writeToParcel wrote them, and readString restores a
     * written null as null. This format has no per-value type tag, so a parcel written with
     * writeValue cannot be read here. Example: channelBackground is the seventh value; dropping
     * the read of timebarDivider would hand it the divider string, shift every later field by one
     * and leave wtveBackground holding eventFontFamily's value.
     */
    public StyleProgramguide(Parcel in) {
        timebarBackground = in.readString();
        timebarTextColor = in.readString();
        timebarFontSizeSmall = in.readString();
        timebarFontSizeLarge = in.readString();
        timebarFontFamily = in.readString();
        timebarDivider = in.readString();
        channelBackground = in.readString();
        channelTextColor = in.readString();
        channelFontSizeSmall = in.readString();
        channelFontSizeLarge = in.readString();
        channelFontFamily = in.readString();
        channelDivider = in.readString();
        eventNormalBackground = in.readString();
        eventNormalBorder = in.readString();
        eventFocusBackground = in.readString();
        eventFocusBorder = in.readString();
        eventTextColor = in.readString();
        eventFontSizeSmall = in.readString();
        eventFontSizeLarge = in.readString();
        eventFontFamily = in.readString();
        wtveBackground = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one length-prefixed string per field with writeString; keep this list and the
        // constructor's in step whenever fields change.
        dest.writeString(timebarBackground);
        dest.writeString(timebarTextColor);
        dest.writeString(timebarFontSizeSmall);
        dest.writeString(timebarFontSizeLarge);
        dest.writeString(timebarFontFamily);
        dest.writeString(timebarDivider);
        dest.writeString(channelBackground);
        dest.writeString(channelTextColor);
        dest.writeString(channelFontSizeSmall);
        dest.writeString(channelFontSizeLarge);
        dest.writeString(channelFontFamily);
        dest.writeString(channelDivider);
        dest.writeString(eventNormalBackground);
        dest.writeString(eventNormalBorder);
        dest.writeString(eventFocusBackground);
        dest.writeString(eventFocusBorder);
        dest.writeString(eventTextColor);
        dest.writeString(eventFontSizeSmall);
        dest.writeString(eventFontSizeLarge);
        dest.writeString(eventFontFamily);
        // wtveBackground closes the parcel and must stay the last value read.
        dest.writeString(wtveBackground);
    }

    /**
     * The framework finds this creator by its exact name CREATOR and uses it to rebuild instances
     * from a Bundle or Intent extra.
     */
    public static final Parcelable.Creator<StyleProgramguide> CREATOR = new Parcelable.Creator<StyleProgramguide>() {
        @Override
        public StyleProgramguide createFromParcel(Parcel in) {
            return new StyleProgramguide(in);
        }

        @Override
        public StyleProgramguide[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new StyleProgramguide[size];
        }
    };
}
