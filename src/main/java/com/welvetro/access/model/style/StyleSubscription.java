/*
 * Holds the subscription-screen style, with colours, font settings, an active value and the player
 * border colours and widths, filled by Gson and passed between Android components as a Parcelable.
 * All nine values, sizes and widths included, are kept as Strings, so any conversion to numbers or
 * colours happens wherever the getters are used. writeToParcel and the Parcel constructor move the
 * nine strings in one fixed order, and every getter returns its field through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleSubscription implements Parcelable {

    public static final Creator<StyleSubscription> CREATOR = new Creator<StyleSubscription>() {
        @Override
        public StyleSubscription createFromParcel(Parcel in) {
            return new StyleSubscription(in);
        }

        @Override
        public StyleSubscription[] newArray(int size) {
            return new StyleSubscription[size];
        }
    };
    /**
     * Hyphenated JSON keys are mapped by SerializedName, so renaming a field is safe only while
     * its annotation string stays the same.
     */
    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    /**
     * Kept as text, not a number, so "14" or "14sp" are stored just as they arrive; parsing is
     * left to the caller.
     */
    @SerializedName("font-size")
    private String fontSize;
    /**
     * A String, not a Boolean, so whatever text the JSON sends is kept without interpretation.
     */
    @SerializedName("active")
    private String active;
    @SerializedName("player_normal-border-color")
    private String playerNormalBorderColor;
    @SerializedName("player_focus-border-color")
    private String playerFocusBorderColor;
    @SerializedName("player_border-width")
    private String playerBorderWidth;
    /**
     * The key is player-border_focus, with the hyphen and underscore the other way round from the
     * neighbouring player_ keys; it fills playerFocusBorderWidth, and the annotation must keep
     * this exact spelling.
     */
    @SerializedName("player-border_focus")
    private String playerFocusBorderWidth;

    public StyleSubscription() {
    }

    /**
     * Reads nine values in the same order as writeToParcel; a field added to one side and not the
     * other shifts every later value into the wrong field.
     */
    public StyleSubscription(Parcel in) {
        setBackgroundColor((String) in.readValue(String.class.getClassLoader()));
        setTextColor((String) in.readValue(String.class.getClassLoader()));
        setFontFamily((String) in.readValue(String.class.getClassLoader()));
        setFontSize((String) in.readValue(String.class.getClassLoader()));
        setActive((String) in.readValue(String.class.getClassLoader()));
        setPlayerNormalBorderColor((String) in.readValue(String.class.getClassLoader()));
        setPlayerFocusBorderColor((String) in.readValue(String.class.getClassLoader()));
        setPlayerBorderWidth((String) in.readValue(String.class.getClassLoader()));
        // The last value read must be the last value written, playerFocusBorderWidth.
        setPlayerFocusBorderWidth((String) in.readValue(String.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return The active
     */
    public String getActive() {
        // All nine getters pass their raw field through checkStringIsNull before returning it.
        return MasterActivity.checkStringIsNull(active);
    }

    /**
     * @param active The active
     */
    public void setActive(String active) {
        this.active = active;
    }

    /**
     * @return The backgroundColor
     */
    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    /**
     * @param backgroundColor The background-color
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
     * @return The fontSize
     */
    public String getFontSize() {
        return MasterActivity.checkStringIsNull(fontSize);
    }

    /**
     * @param fontSize The font-size
     */
    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * @return The playerBorderWidth
     */
    public String getPlayerBorderWidth() {
        // The width comes back as a String, so a caller that needs pixels must parse it and handle
        // text that is not a number.
        return MasterActivity.checkStringIsNull(playerBorderWidth);
    }

    /**
     * @param playerBorderWidth The player_border-width
     */
    public void setPlayerBorderWidth(String playerBorderWidth) {
        this.playerBorderWidth = playerBorderWidth;
    }

    /**
     * @return The playerFocusBorderColor
     */
    public String getPlayerFocusBorderColor() {
        // Returns through checkStringIsNull like the other colour getters; the colour text is not
        // parsed here.
        return MasterActivity.checkStringIsNull(playerFocusBorderColor);

    }

    /**
     * @param playerFocusBorderColor The player_focus-border-color
     */
    public void setPlayerFocusBorderColor(String playerFocusBorderColor) {
        this.playerFocusBorderColor = playerFocusBorderColor;
    }

    /**
     * @return The playerFocusBorderWidth
     */
    public String getPlayerFocusBorderWidth() {
        // Backed by the player-border_focus key, despite the Width in its name.
        return MasterActivity.checkStringIsNull(playerFocusBorderWidth);
    }

    /**
     * @param playerFocusBorderWidth The player-border_focus
     */
    public void setPlayerFocusBorderWidth(String playerFocusBorderWidth) {
        this.playerFocusBorderWidth = playerFocusBorderWidth;
    }

    /**
     * @return The playerNormalBorderColor
     */
    public String getPlayerNormalBorderColor() {
        return MasterActivity.checkStringIsNull(playerNormalBorderColor);
    }

    /**
     * @param playerNormalBorderColor The player_normal-border-color
     */
    public void setPlayerNormalBorderColor(String playerNormalBorderColor) {
        this.playerNormalBorderColor = playerNormalBorderColor;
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
    public void writeToParcel(Parcel dest, int flags) {
        // Raw fields are written in the fixed order background, text colour, font family, font
        // size, active, normal border colour, focus border colour, border width, focus border
        // width.
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(active);
        dest.writeValue(playerNormalBorderColor);
        dest.writeValue(playerFocusBorderColor);
        dest.writeValue(playerBorderWidth);
        // This must stay the final write so that it lines up with the final read in the Parcel
        // constructor.
        dest.writeValue(playerFocusBorderWidth);
    }
}
