/*
 * Holds welcome screen styling as strings: body background and text colors, title font size, font
 * family, featured and logo images, and a tag line. Gson fills the seven fields by their
 * SerializedName keys. writeToParcel and the Parcel constructor, reached through CREATOR, copy the
 * fields across Android components in one shared order, which here follows the declaration order.
 * Getters return fields unchanged, null included.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StyleWelcome implements Parcelable {
    /**
     * The keys mix underscores and hyphens, as in "body_background-color", and Gson matches each
     * one literally.
     */
    @SerializedName("body_background-color")
    private String bodyBackgroundColor;
    @SerializedName("featured_image")
    private String featuredImage;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("title_font-size")
    private String titleFontSize;
    @SerializedName("font-family")
    private String fontFamily;
    @SerializedName("logo_image")
    private String logoImage;
    @SerializedName("tag_line")
    private String tagLine;

    public StyleWelcome() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, from bodyBackgroundColor through tagLine;
     * changing one list without the other shifts every later value into the wrong field.
     */
    public StyleWelcome(Parcel in) {
        this.bodyBackgroundColor = (String) in.readValue(String.class.getClassLoader());
        this.featuredImage = (String) in.readValue(String.class.getClassLoader());
        this.textColor = (String) in.readValue(String.class.getClassLoader());
        this.titleFontSize = (String) in.readValue(String.class.getClassLoader());
        this.fontFamily = (String) in.readValue(String.class.getClassLoader());
        this.logoImage = (String) in.readValue(String.class.getClassLoader());
        this.tagLine = (String) in.readValue(String.class.getClassLoader());
    }

    public String getBodyBackgroundColor() {
        return bodyBackgroundColor;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitleFontSize() {
        return titleFontSize;
    }

    public void setBodyBackgroundColor(String bodyBackgroundColor) {
        this.bodyBackgroundColor = bodyBackgroundColor;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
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

    public void setTitleFontSize(String titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags null entries, so fields that the JSON left unset come back as null
        // instead of breaking the read.
        dest.writeValue(this.bodyBackgroundColor);
        dest.writeValue(this.featuredImage);
        dest.writeValue(this.textColor);
        dest.writeValue(this.titleFontSize);
        dest.writeValue(this.fontFamily);
        dest.writeValue(this.logoImage);
        dest.writeValue(this.tagLine);
    }

    /**
     * Android rebuilds instances through this field named CREATOR; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<StyleWelcome> CREATOR = new Creator<StyleWelcome>() {
        @Override
        public StyleWelcome createFromParcel(Parcel source) {
            return new StyleWelcome(source);
        }

        @Override
        public StyleWelcome[] newArray(int size) {
            return new StyleWelcome[size];
        }
    };
}
