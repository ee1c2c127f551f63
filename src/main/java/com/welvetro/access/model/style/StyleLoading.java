/*
 * Holds the loading screen's background colour, text colour, logo image and tag line as four
 * strings that Gson reads from JSON. Each getter runs its field through
 * MasterActivity.checkStringIsNull, and the Parcelable methods write and read the four strings in
 * one fixed order.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleLoading implements Parcelable{
    public static final Creator<StyleLoading> CREATOR = new Creator<StyleLoading>() {
        @Override
        public StyleLoading createFromParcel(Parcel in) {
            return new StyleLoading(in);
        }

        @Override
        public StyleLoading[] newArray(int size) {
            return new StyleLoading[size];
        }
    };
    /**
     * The JSON key mixes an underscore and a hyphen; it must match the incoming key exactly, or
     * Gson leaves the field null.
     */
    @SerializedName("body_background-color")
    private String bodyBackgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("logo_image")
    private String logoImage;
    @SerializedName("tag_line")
    private String tagLine;

    public String getBodyBackgroundColor() {
        return MasterActivity.checkStringIsNull(bodyBackgroundColor);
    }

    public String getLogoImage() {
        return MasterActivity.checkStringIsNull(logoImage);
    }

    public String getTagLine() {
        return MasterActivity.checkStringIsNull(tagLine);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public void setBodyBackgroundColor(String bodyBackgroundColor) {
        this.bodyBackgroundColor = bodyBackgroundColor;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Reads in writeToParcel order: background colour, text colour, logo, tag line. Swapping two
     * reads would silently exchange the values, because all four are strings and no cast fails.
     */
    public StyleLoading(Parcel in) {
        bodyBackgroundColor = (String) in.readValue(String.class.getClassLoader());
        textColor = (String) in.readValue(String.class.getClassLoader());
        logoImage = (String) in.readValue(String.class.getClassLoader());
        tagLine = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bodyBackgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(logoImage);
        dest.writeValue(tagLine);
    }

    /**
     * Empty instance for Gson; the fields stay null until they are parsed or set.
     */
    public StyleLoading() {}
}
