/*
 * Maps the button styling block of the style JSON onto string fields through @SerializedName keys:
 * colours, font family, three font sizes, border values, focus-keyed variants and a caption size.
 * It moves between Android components as a Parcelable. writeToParcel writes the thirteen fields
 * with writeValue, and the Parcel constructor reads them in the identical order. Most getters pass
 * through MasterActivity.checkStringIsNull, but getCaptionSize and getLargefontSize return the raw
 * field, so those two can yield null when the key was missing.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleButtons implements Parcelable
{

    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    /**
     * Sizes and the border width are stored as the JSON strings, and this class does no numeric
     * parsing of them.
     */
    @SerializedName("small_font-size")
    private String smallfontSize;
    @SerializedName("medium_font-size")
    private String mediumfontSize;
    @SerializedName("large_font-size")
    private String largefontSize;
    @SerializedName("border-color")
    private String borderColor;
    @SerializedName("border-width")
    private String borderWidth;
    /**
     * The four focus_ keys mirror the plain background, text, font and border keys above, and each
     * is held in its own separate field.
     */
    @SerializedName("focus_background-color")
    private String focusBackgroundColor;
    @SerializedName("focus_text-color")
    private String focusTextColor;
    @SerializedName("focus_font-family")
    private String focusFontFamily;
    @SerializedName("focus_border-color")
    private String focusBorderColor;
    @SerializedName("caption_size")
    private String captionSize;
    /**
     * Android finds this unmarshalling entry by its exact name. newArray returns an array of nulls
     * of the requested length for Parcel to fill.
     */
    public final static Creator<StyleButtons> CREATOR = new Creator<StyleButtons>() {


        @Override
        public StyleButtons createFromParcel(Parcel in) {
            return new StyleButtons(in);
        }

        @Override
        public StyleButtons[] newArray(int size) {
            return (new StyleButtons[size]);
        }

    }
            ;

    /**
     * These thirteen readValue calls follow the same order as writeToParcel. A new field must be
     * added at the same position in both places, or every later field shifts by one slot.
     */
    public StyleButtons(Parcel in) {
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.fontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.smallfontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.mediumfontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.largefontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.borderColor = ((String) in.readValue((String.class.getClassLoader())));
        this.borderWidth = ((String) in.readValue((String.class.getClassLoader())));
        this.focusBackgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.focusTextColor = ((String) in.readValue((String.class.getClassLoader())));
        this.focusFontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.focusBorderColor = ((String) in.readValue((String.class.getClassLoader())));
        this.captionSize = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StyleButtons() {
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getBorderColor() {
        return MasterActivity.checkStringIsNull(borderColor);
    }

    public String getBorderWidth() {
        return MasterActivity.checkStringIsNull(borderWidth);
    }

    /**
     * Returns captionSize without the checkStringIsNull call that most other getters apply.
     */
    public String getCaptionSize() {
        return captionSize;
    }

    public String getFocusBackgroundColor() {
        return MasterActivity.checkStringIsNull(focusBackgroundColor);
    }

    public String getFocusBorderColor() {
        return MasterActivity.checkStringIsNull(focusBorderColor);
    }

    public String getFocusFontFamily() {
        return MasterActivity.checkStringIsNull(focusFontFamily);
    }

    public String getFocusTextColor() {
        return MasterActivity.checkStringIsNull(focusTextColor);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    /**
     * Like getCaptionSize, this returns the field directly rather than through checkStringIsNull.
     */
    public String getLargefontSize() {
        return largefontSize;
    }

    public String getMediumfontSize() {
        return MasterActivity.checkStringIsNull(mediumfontSize);
    }

    public String getSmallfontSize() {
        return MasterActivity.checkStringIsNull(smallfontSize);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCaptionSize(String captionSize) {
        this.captionSize = captionSize;
    }

    public void setFocusBackgroundColor(String focusBackgroundColor) {
        this.focusBackgroundColor = focusBackgroundColor;
    }

    public void setFocusBorderColor(String focusBorderColor) {
        this.focusBorderColor = focusBorderColor;
    }

    public void setFocusFontFamily(String focusFontFamily) {
        this.focusFontFamily = focusFontFamily;
    }

    public void setFocusTextColor(String focusTextColor) {
        this.focusTextColor = focusTextColor;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setLargefontSize(String largefontSize) {
        this.largefontSize = largefontSize;
    }

    public void setMediumfontSize(String mediumfontSize) {
        this.mediumfontSize = mediumfontSize;
    }

    public void setSmallfontSize(String smallfontSize) {
        this.smallfontSize = smallfontSize;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the content mask is zero.
        return 0;
    }

    /**
     * flags is not consulted, so the output is the same whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: if the JSON lacked "border-width", a null tag is written in the eighth slot,
        // and the constructor reads it back as null into borderWidth.
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(smallfontSize);
        dest.writeValue(mediumfontSize);
        dest.writeValue(largefontSize);
        dest.writeValue(borderColor);
        dest.writeValue(borderWidth);
        dest.writeValue(focusBackgroundColor);
        dest.writeValue(focusTextColor);
        dest.writeValue(focusFontFamily);
        dest.writeValue(focusBorderColor);
        dest.writeValue(captionSize);
    }

}
