/*
 * Holds video player styling from JSON as strings: display and trick play settings, background and
 * focus background colors, button background, border and icon colors, text color, font family and
 * size, and an active flag. Gson maps JSON keys to the fields through SerializedName. The
 * Parcelable methods carry the 13 values between Android components, with CREATOR calling the
 * Parcel constructor to read them back. Every getter returns its field directly, so any key
 * missing from the JSON reaches the caller as null.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StyleVideoPlayer implements Parcelable {
    @SerializedName("display")
    private String display;
    /**
     * Declared second but parceled last. Its key uses an underscore, while most keys here use
     * hyphens.
     */
    @SerializedName("trick_play")
    private String trick_play;
    @SerializedName("background-color")
    private String backgroundColor;
    /**
     * The key is spelled with a double r at the end, and Gson fills this field only when the JSON
     * key matches that spelling exactly.
     */
    @SerializedName("button-background-colorr")
    private String buttonBackgroundColorr;
    @SerializedName("button-border-color")
    private String buttonBorderColor;
    @SerializedName("button-border-width")
    private String buttonBorderWidth;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    @SerializedName("font-size")
    private String fontSize;

    @SerializedName("active")
    private String active;
    /**
     * The key mixes an underscore and a hyphen, and Gson matches it literally.
     */
    @SerializedName("focus_background-color")
    private String focusBackgroundColor;
    @SerializedName("button-icon-color")
    private String buttonIconColor;
    @SerializedName("button-icon-focus-color")
    private String buttonIconFocusColor;



    /**
     * Leaves all 13 fields null until Gson or the setters assign them.
     */
    public StyleVideoPlayer() {
    }

    /**
     * The read order must match writeToParcel one for one: display, backgroundColor,
     * buttonBackgroundColorr, and so on through buttonIconFocusColor, then trick_play.
     */
    public StyleVideoPlayer(Parcel in) {
        this.display = (String) in.readValue(String.class.getClassLoader());
        this.backgroundColor = (String) in.readValue(String.class.getClassLoader());
        this.buttonBackgroundColorr = (String) in.readValue(String.class.getClassLoader());
        this.buttonBorderColor = (String) in.readValue(String.class.getClassLoader());
        this.buttonBorderWidth = (String) in.readValue(String.class.getClassLoader());
        this.textColor = (String) in.readValue(String.class.getClassLoader());
        this.fontFamily = (String) in.readValue(String.class.getClassLoader());
        this.fontSize = (String) in.readValue(String.class.getClassLoader());
        this.active = (String) in.readValue(String.class.getClassLoader());
        this.focusBackgroundColor = (String) in.readValue(String.class.getClassLoader());
        this.buttonIconColor = (String) in.readValue(String.class.getClassLoader());
        this.buttonIconFocusColor = (String) in.readValue(String.class.getClassLoader());
        // readValue returns null wherever writeValue wrote a null, so fields absent from the JSON
        // stay null after a round trip.
        this.trick_play = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Getters return fields exactly as stored, with no defaults, so an absent key reads as null.
     */
    public String getActive() {
        return active;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonBackgroundColorr() {
        return buttonBackgroundColorr;
    }

    public String getButtonBorderColor() {
        return buttonBorderColor;
    }

    public String getButtonBorderWidth() {
        return buttonBorderWidth;
    }

    public String getButtonIconColor() {
        return buttonIconColor;
    }

    public String getButtonIconFocusColor() {
        return buttonIconFocusColor;
    }

    public String getDisplay() {
        return display;
    }

    public String getFocusBackgroundColor() {
        return focusBackgroundColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTrick_play() {
        return trick_play;
    }

    /**
     * Setters assign without validation, and every value is a plain string, including widths and
     * sizes.
     */
    public void setActive(String active) {
        this.active = active;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setButtonBackgroundColorr(String buttonBackgroundColorr) {
        this.buttonBackgroundColorr = buttonBackgroundColorr;
    }

    public void setButtonBorderColor(String buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
    }

    public void setButtonBorderWidth(String buttonBorderWidth) {
        this.buttonBorderWidth = buttonBorderWidth;
    }

    public void setButtonIconColor(String buttonIconColor) {
        this.buttonIconColor = buttonIconColor;
    }

    public void setButtonIconFocusColor(String buttonIconFocusColor) {
        this.buttonIconFocusColor = buttonIconFocusColor;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFocusBackgroundColor(String focusBackgroundColor) {
        this.focusBackgroundColor = focusBackgroundColor;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTrick_play(String trick_play) {
        this.trick_play = trick_play;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are parceled and no file descriptors are involved.
        return 0;
    }

    /**
     * Writes thirteen values in the order the Parcel constructor reads them. Keep both lists in
     * step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(display);
        dest.writeValue(backgroundColor);
        dest.writeValue(buttonBackgroundColorr);
        dest.writeValue(buttonBorderColor);
        dest.writeValue(buttonBorderWidth);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(active);
        dest.writeValue(focusBackgroundColor);
        dest.writeValue(buttonIconColor);
        dest.writeValue(buttonIconFocusColor);
        // The flags argument is ignored; each value is written with writeValue, which accepts
        // null.
        dest.writeValue(trick_play);
    }

    /**
     * Android finds this field by the exact name CREATOR. createFromParcel defers to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<StyleVideoPlayer> CREATOR = new Parcelable.Creator<StyleVideoPlayer>() {
        @Override
        public StyleVideoPlayer createFromParcel(Parcel source) {
            return new StyleVideoPlayer(source);
        }

        @Override
        public StyleVideoPlayer[] newArray(int size) {
            return new StyleVideoPlayer[size];
        }
    };
}
