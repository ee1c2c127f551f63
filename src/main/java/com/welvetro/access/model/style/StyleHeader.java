/*
 * Describes the header's look: sizes, colours and a font as strings, plus three lists of
 * navigation entries, which Gson fills from JSON keys such as "image-height" and
 * "side_navigation". String getters route each field through MasterActivity.checkStringIsNull,
 * while list getters return the stored list as is, so callers may receive null lists. Parceling
 * writes the nine strings with writeValue and then the three lists with writeList; the Parcel
 * constructor reads them back in that same order.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.model.style.navigation.StyleNavigation;
import com.welvetro.access.model.style.navigation.StyleSideNavigation;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StyleHeader implements Parcelable{
    public static final Creator<StyleHeader> CREATOR = new Creator<StyleHeader>() {
        @Override
        public StyleHeader createFromParcel(Parcel in) {
            return new StyleHeader(in);
        }

        @Override
        public StyleHeader[] newArray(int size) {
            return new StyleHeader[size];
        }
    };

    /**
     * Sizes are kept as the strings that arrive in JSON; nothing here parses them or checks their
     * units.
     */
    @SerializedName("height")
    private String height;
    @SerializedName("image-height")
    private String imageHeight;
    @SerializedName("image-width")
    private String imageWidth;
    @SerializedName("image-margin")
    private String imageMargin;
    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    @SerializedName("font-size")
    private String fontSize;
    @SerializedName("focus-color")
    private String focusColor;
    /**
     * The explicit null matches the default value; the hospitality list below has no initialiser
     * but also starts null.
     */
    @SerializedName("navigation")
    private List<StyleNavigation> navigation = null;
    @SerializedName("side_navigation")
    private List<StyleSideNavigation> sideNavigation = null;
    @SerializedName("hospitality_navigation")
    private List<StyleHospitalityNavigation> hospitalityNavigation;

    /**
     * Setters store raw values, so the field itself may hold null; only the value handed out
     * passes through MasterActivity.checkStringIsNull.
     */
    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getFocusColor() {
        return MasterActivity.checkStringIsNull(focusColor);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public String getFontSize() {
        return MasterActivity.checkStringIsNull(fontSize);
    }

    public String getHeight() {
        return MasterActivity.checkStringIsNull(height);
    }

    /**
     * Lists get no null handling, and this returns the stored list object itself, so changes a
     * caller makes show up in this header.
     */
    public List<StyleHospitalityNavigation> getHospitalityNavigation() {
        return hospitalityNavigation;
    }

    public String getImageHeight() {
        return  MasterActivity.checkStringIsNull(imageHeight);
    }

    public String getImageMargin() {
        return  MasterActivity.checkStringIsNull(imageMargin);
    }

    public String getImageWidth() {
        return   MasterActivity.checkStringIsNull(imageWidth);
    }

    public List<StyleNavigation> getNavigation() {
        return navigation;
    }

    public List<StyleSideNavigation> getSideNavigation() {
        return sideNavigation;
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFocusColor(String focusColor) {
        this.focusColor = focusColor;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHospitalityNavigation(List<StyleHospitalityNavigation> hospitalityNavigation) {
        this.hospitalityNavigation = hospitalityNavigation;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageMargin(String imageMargin) {
        this.imageMargin = imageMargin;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setNavigation(List<StyleNavigation> navigation) {
        this.navigation = navigation;
    }

    public void setSideNavigation(List<StyleSideNavigation> sideNavigation) {
        this.sideNavigation = sideNavigation;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Field order here must mirror writeToParcel: the nine writeValue strings first, then the
     * three lists. A new field needs a read and a write at matching positions, or every later
     * value shifts.
     */
    public StyleHeader(Parcel in) {
        height = (String) in.readValue(String.class.getClassLoader());
        imageHeight = (String) in.readValue(String.class.getClassLoader());
        imageWidth = (String) in.readValue(String.class.getClassLoader());
        imageMargin = (String) in.readValue(String.class.getClassLoader());
        backgroundColor = (String) in.readValue(String.class.getClassLoader());
        textColor = (String) in.readValue(String.class.getClassLoader());
        fontFamily = (String) in.readValue(String.class.getClassLoader());
        fontSize = (String) in.readValue(String.class.getClassLoader());
        focusColor = (String) in.readValue(String.class.getClassLoader());
        // The list fields start out null, so read into fresh lists (null stays null)
        navigation = in.readArrayList(StyleNavigation.class.getClassLoader());
        // Each class loader lets the Parcel find the element type when it rebuilds the list items.
        sideNavigation = in.readArrayList(StyleSideNavigation.class.getClassLoader());
        hospitalityNavigation = in.readArrayList(StyleHospitalityNavigation.class.getClassLoader());
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(height);
        dest.writeValue(imageHeight);
        dest.writeValue(imageWidth);
        dest.writeValue(imageMargin);
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(focusColor);
        // writeList records each element with writeValue, so every list item must be a type Parcel
        // can write, such as a Parcelable.
        dest.writeList(navigation);
        dest.writeList(sideNavigation);
        dest.writeList(hospitalityNavigation);
    }

    /**
     * No-arg constructor for Gson, or for code that fills the fields through setters.
     */
    public StyleHeader() {}
}
