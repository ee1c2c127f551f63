/*
 * Holds the style strings for a reader: margin, background and text colour, font family and size,
 * and an active flag. Gson maps them from JSON keys, the class carries them between components as
 * a Parcelable, and its getters filter each field through MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleReader implements Parcelable {

    /**
     * The margin is kept as text, so any unit in the JSON passes through unparsed.
     */
    @SerializedName("margin")
    private String margin;

    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("text-color")
    private String textColor;

    @SerializedName("font-family")
    private String fontFamily;

    @SerializedName("font-size")
    private String fontSize;

    /**
     * active is a String, not a boolean, so callers compare its text.
     */
    @SerializedName("active")
    private String active;

    /**
     * All six getters share the helper, while the setters below store raw values, null included.
     */
    public String getMargin() {
        return MasterActivity.checkStringIsNull(margin);
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public String getFontSize() {
        return MasterActivity.checkStringIsNull(fontSize);
    }

    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Reads six tagged values in write order; a null field survives the trip because writeValue
     * records a null tag for it.
     */
    public StyleReader(Parcel in) {
        margin = (String) in.readValue(String.class.getClassLoader());
        backgroundColor = (String) in.readValue(String.class.getClassLoader());
        textColor = (String) in.readValue(String.class.getClassLoader());
        fontFamily = (String) in.readValue(String.class.getClassLoader());
        fontSize = (String) in.readValue(String.class.getClassLoader());
        active = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson uses this no-arg constructor, leaving fields without a matching key at null.
     */
    public StyleReader() {    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, with margin first and active last.
        dest.writeValue(margin);
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(active);
    }

    public static final Parcelable.Creator<StyleReader> CREATOR = new Parcelable.Creator<StyleReader>() {

        @Override
        public StyleReader createFromParcel(Parcel in) {
            return new StyleReader(in);
        }

        @Override
        public StyleReader[] newArray(int size) {
            return new StyleReader[size];
        }

    };
}
