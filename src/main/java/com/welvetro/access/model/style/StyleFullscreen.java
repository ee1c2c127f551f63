/*
 * Maps the fullscreen style block from JSON through @SerializedName keys: background and text
 * colour, font family, a banner image value and an "active" string. Parcelable support writes the
 * five fields with writeValue and reads them back with readValue in the same order, so an instance
 * keeps its values, nulls included, when handed between Android components. Every getter routes
 * its field through MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleFullscreen implements Parcelable
{

    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    @SerializedName("banner_image")
    private String bannerImage;
    @SerializedName("active")
    private String active;
    /**
     * Android uses this public static CREATOR to rebuild the object. newArray gives a typed array
     * of null slots.
     */
    public final static Creator<StyleFullscreen> CREATOR = new Creator<StyleFullscreen>() {


        @Override
        public StyleFullscreen createFromParcel(Parcel in) {
            return new StyleFullscreen(in);
        }

        @Override
        public StyleFullscreen[] newArray(int size) {
            return (new StyleFullscreen[size]);
        }

    }
            ;

    /**
     * The order here is background, text, font, banner, then active, matching writeToParcel. A new
     * field must take the same slot in both methods.
     */
    public StyleFullscreen(Parcel in) {
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.fontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.bannerImage = ((String) in.readValue((String.class.getClassLoader())));
        this.active = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves all fields null until Gson or the setters assign them.
     */
    public StyleFullscreen() {
    }

    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getBannerImage() {
        return MasterActivity.checkStringIsNull(bannerImage);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }



    public void setActive(String active) {
        this.active = active;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused, so the same five values are written each time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(bannerImage);
        dest.writeValue(active);
    }

}
