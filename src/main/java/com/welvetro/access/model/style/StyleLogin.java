/*
 * Holds the login screen's featured text and image, colours, logo and tag line as six strings that
 * Gson maps from JSON. Getters route each value through MasterActivity.checkStringIsNull, while
 * setters store it raw. Parceling writes the six strings with writeValue in field order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleLogin implements Parcelable{
    public static final Creator<StyleLogin> CREATOR = new Creator<StyleLogin>() {
        @Override
        public StyleLogin createFromParcel(Parcel in) {
            return new StyleLogin(in);
        }

        @Override
        public StyleLogin[] newArray(int size) {
            return new StyleLogin[size];
        }
    };
    @SerializedName("featured_text")
    private String featuredText;
    @SerializedName("featured_image")
    private String featuredImage;
    /**
     * The field name differs from its key: the JSON key "body_background-color", the same one
     * StyleLoading uses, is stored here in backgroundColor.
     */
    @SerializedName("body_background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("logo_image")
    private String logoImage;
    @SerializedName("tag_line")
    private String tagLine;

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getFeaturedImage() {
        return MasterActivity.checkStringIsNull(featuredImage);
    }

    public String getFeaturedText() {
        return MasterActivity.checkStringIsNull(featuredText);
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

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public void setFeaturedText(String featuredText) {
        this.featuredText = featuredText;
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
     * Order must equal writeToParcel: featured text, featured image, background colour, text
     * colour, logo, tag line. Because every entry is a string, a mismatch would not throw; it
     * would put, say, the featured image value into featuredText.
     */
    public StyleLogin(Parcel in) {
        featuredText = (String) in.readValue(String.class.getClassLoader());
        featuredImage = (String) in.readValue(String.class.getClassLoader());
        backgroundColor = (String) in.readValue(String.class.getClassLoader());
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
        dest.writeValue(featuredText);
        dest.writeValue(featuredImage);
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(logoImage);
        dest.writeValue(tagLine);
    }

    /**
     * Used to build an instance without a Parcel, as Gson does; all six fields start null.
     */
    public StyleLogin() {}
}
