/*
 * Maps the exit screen style: colours, font family, a logo image value, and the text, size, font
 * and colour of a confirm message. Unlike the other style classes here, it parcels with
 * writeString and readString rather than writeValue and readValue. writeToParcel and the Parcel
 * constructor still share one fixed field order. Every getter passes its field through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleExit implements Parcelable
{

    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    @SerializedName("logo_image")
    private String logoImage;
    /**
     * The confirm message text is data from the JSON, not a fixed string in this class.
     */
    @SerializedName("confirm_message")
    private String confirmMessage;
    @SerializedName("confirm_font-size")
    private String confirmFontSize;
    @SerializedName("confirm_font-family")
    private String confirmFontFamily;
    @SerializedName("confirm_font-color")
    private String confirmFontColor;
    /**
     * Android finds this field through its exact name when it rebuilds a StyleExit from a Parcel.
     */
    public final static Creator<StyleExit> CREATOR = new Creator<StyleExit>() {
        @Override
        public StyleExit createFromParcel(Parcel in) {
            return new StyleExit(in);
        }

        @Override
        public StyleExit[] newArray(int size) {
            return (new StyleExit[size]);
        }

    }
            ;

    /**
     * readString reads the format that writeString produces, with no type tag. These reads line up
     * only because writeToParcel uses writeString in exactly this order, and a null written there
     * comes back as null. This is the only constructor, so code needing an empty instance cannot
     * call new StyleExit().
     */
    public StyleExit(Parcel in) {
        this.backgroundColor = in.readString();
        this.textColor = in.readString();
        this.fontFamily = in.readString();
        this.logoImage = in.readString();
        this.confirmMessage = in.readString();
        this.confirmFontSize = in.readString();
        this.confirmFontFamily = in.readString();
        this.confirmFontColor = in.readString();
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getConfirmFontColor() {
        return MasterActivity.checkStringIsNull(confirmFontColor);
    }

    public String getConfirmFontFamily() {
        return MasterActivity.checkStringIsNull(confirmFontFamily);
    }

    public String getConfirmFontSize() {
        return MasterActivity.checkStringIsNull(confirmFontSize);
    }

    public String getConfirmMessage() {
        return MasterActivity.checkStringIsNull(confirmMessage);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public String getLogoImage() {
        return MasterActivity.checkStringIsNull(logoImage);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setConfirmFontColor(String confirmFontColor) {
        this.confirmFontColor = confirmFontColor;
    }

    public void setConfirmFontFamily(String confirmFontFamily) {
        this.confirmFontFamily = confirmFontFamily;
    }

    public void setConfirmFontSize(String confirmFontSize) {
        this.confirmFontSize = confirmFontSize;
    }

    public void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened, so the mask is zero.
        return 0;
    }

    /**
     * Writes eight strings in the order the constructor reads them. Switching any one to
     * writeValue would add a type tag and misalign every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundColor);
        dest.writeString(textColor);
        dest.writeString(fontFamily);
        dest.writeString(logoImage);
        dest.writeString(confirmMessage);
        dest.writeString(confirmFontSize);
        dest.writeString(confirmFontFamily);
        dest.writeString(confirmFontColor);
    }

}
