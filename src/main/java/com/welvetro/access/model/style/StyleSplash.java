/*
 * Holds the splash-screen style, background colour, text colour, logo image and font family,
 * filled by Gson and passed between Android components as a Parcelable. The four strings are
 * written and read in one fixed order, every getter returns its field through
 * MasterActivity.checkStringIsNull, and toString prints the raw fields.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleSplash implements Parcelable {

    public static final Creator<StyleSplash> CREATOR = new Creator<StyleSplash>() {
        @Override
        public StyleSplash createFromParcel(Parcel in) {
            return new StyleSplash(in);
        }

        @Override
        public StyleSplash[] newArray(int size) {
            return new StyleSplash[size];
        }
    };

    /**
     * The JSON key here is body_background-color, not the background-color key that the settings
     * and subscription styles use, so a payload that sends only background-color leaves this field
     * null.
     */
    @SerializedName("body_background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("logo_image")
    private String logoImage;
    @SerializedName("font-family")
    private String fontFamily;

    public StyleSplash() {
    }

    /**
     * Order is backgroundColor, textColor, logoImage, fontFamily, and it must match writeToParcel.
     */
    public StyleSplash(Parcel in) {
        setBackgroundColor((String) in.readValue(String.class.getClassLoader()));
        setTextColor((String) in.readValue(String.class.getClassLoader()));
        setLogoImage((String) in.readValue(String.class.getClassLoader()));
        setFontFamily((String) in.readValue(String.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return The backgroundColor
     */
    public String getBackgroundColor() {
        // Each getter in this class passes its field through checkStringIsNull, so its result can
        // differ from the raw value that toString and writeToParcel use.
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    /**
     * @param backgroundColor The body_background-color
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * @return The fontFamily
     */
    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    /**
     * @param fontFamily The font-family
     */
    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     * @return The logoImage
     */
    public String getLogoImage() {
        return MasterActivity.checkStringIsNull(logoImage);
    }

    /**
     * @param logoImage The logo_image
     */
    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    /**
     * @return The textColor
     */
    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    /**
     * @param textColor The text-color
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public String toString() {
        // Uses the fields directly, so a missing value prints as 'null', for example
        // backgroundColor='null'.
        return "StyleSplash{" +
                "backgroundColor='" + backgroundColor + '\'' +
                ", textColor='" + textColor + '\'' +
                ", logoImage='" + logoImage + '\'' +
                ", fontFamily='" + fontFamily + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Raw fields are written, in the same order the Parcel constructor reads them.
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(logoImage);
        dest.writeValue(fontFamily);
    }
}
