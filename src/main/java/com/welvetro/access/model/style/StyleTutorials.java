/*
 * Holds the styling for a tutorials screen as strings: font size, family and color for two heading
 * levels, body text, an action line and a divider, plus a poster focus border, preview margins and
 * an active flag. Gson fills the fields from JSON by the keys in the SerializedName annotations.
 * For Android's Parcelable path, writeToParcel flattens all 24 fields in one fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Only the four
 * preview margin getters pass their field through MasterActivity.checkStringIsNull; every other
 * getter returns the stored field as is.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleTutorials implements Parcelable {
    /**
     * Each key must match the JSON exactly, hyphens included; renaming the Java field does not
     * change what Gson reads, but editing the annotation string does.
     */
    @SerializedName("heading1-font-size")
    private String heading1FontSize;
    @SerializedName("heading1-font-family")
    private String heading1FontFamily;
    @SerializedName("heading1-font-color")
    private String heading1FontColor;
    @SerializedName("heading2-font-size")
    private String heading2FontSize;
    @SerializedName("heading2-font-family")
    private String heading2FontFamily;
    @SerializedName("heading2-font-color")
    private String heading2FontColor;
    @SerializedName("text-font-size")
    private String textFontSize;
    @SerializedName("text-font-family")
    private String textFontFamily;
    @SerializedName("text-font-color")
    private String textFontColor;
    @SerializedName("action-font-size")
    private String actionFontSize;
    @SerializedName("action-font-color")
    private String actionFontColor;
    @SerializedName("action-font-family")
    private String actionFontFamily;
    @SerializedName("action-text-message")
    private String actionTextMessage;
    @SerializedName("divider-font-size")
    private String dividerFontSize;
    @SerializedName("divider-font-color")
    private String dividerFontColor;
    @SerializedName("divider-font-family")
    private String dividerFontFamily;
    @SerializedName("divider-text-message")
    private String dividerTextMessage;
    @SerializedName("poster-focus-border-color")
    private String posterFocusBorderColor;
    @SerializedName("poster-focus-border-width")
    private String posterFocusBorderWidth;
    /**
     * These four keys mix a hyphen and underscores, so "preview-top_margin" is the exact spelling
     * the JSON must carry for Gson to fill this field; any other spelling leaves it null.
     */
    @SerializedName("preview-top_margin")
    private String preview_top_margin;
    @SerializedName("preview-left_margin")
    private String preview_left_margin;
    @SerializedName("preview-right_margin")
    private String preview_right_margin;
    @SerializedName("preview-bottom_margin")
    private String preview_bottom_margin;
    /**
     * Declared last among the fields, yet parceled before the four preview margins, so declaration
     * order is no guide to the parcel layout.
     */
    @SerializedName("active")
    private String active;

    /**
     * Leaves every field null until Gson or the setters fill it; Gson can build instances through
     * this no-argument constructor.
     */
    public StyleTutorials() {
    }

    /**
     * Rebuilds an instance from a parcel that writeToParcel produced. A parcel stores values
     * without field names, so each read takes whatever sits next in the stream. readValue restores
     * the type tag that writeValue stored, so a field that was null when written comes back null.
     */
    public StyleTutorials(Parcel in) {
        this.heading1FontSize = (String) in.readValue(String.class.getClassLoader());
        this.heading1FontFamily = (String) in.readValue(String.class.getClassLoader());
        this.heading1FontColor = (String) in.readValue(String.class.getClassLoader());
        this.heading2FontSize = (String) in.readValue(String.class.getClassLoader());
        this.heading2FontFamily = (String) in.readValue(String.class.getClassLoader());
        this.heading2FontColor = (String) in.readValue(String.class.getClassLoader());
        this.textFontSize = (String) in.readValue(String.class.getClassLoader());
        this.textFontFamily = (String) in.readValue(String.class.getClassLoader());
        this.textFontColor = (String) in.readValue(String.class.getClassLoader());
        this.actionFontSize = (String) in.readValue(String.class.getClassLoader());
        this.actionFontColor = (String) in.readValue(String.class.getClassLoader());
        this.actionFontFamily = (String) in.readValue(String.class.getClassLoader());
        this.actionTextMessage = (String) in.readValue(String.class.getClassLoader());
        this.dividerFontSize = (String) in.readValue(String.class.getClassLoader());
        this.dividerFontColor = (String) in.readValue(String.class.getClassLoader());
        this.dividerFontFamily = (String) in.readValue(String.class.getClassLoader());
        this.dividerTextMessage = (String) in.readValue(String.class.getClassLoader());
        this.posterFocusBorderColor = (String) in.readValue(String.class.getClassLoader());
        this.posterFocusBorderWidth = (String) in.readValue(String.class.getClassLoader());
        // The reads run active, then top, left, right and bottom margin, the same order
        // writeToParcel uses. If only one side were reordered, say to read the margins before
        // active, top margin would receive the active value and every later field would shift by
        // one.
        this.active = (String) in.readValue(String.class.getClassLoader());
        this.preview_top_margin = (String) in.readValue(String.class.getClassLoader());
        this.preview_left_margin = (String) in.readValue(String.class.getClassLoader());
        this.preview_right_margin = (String) in.readValue(String.class.getClassLoader());
        this.preview_bottom_margin = (String) in.readValue(String.class.getClassLoader());

    }

    /**
     * Getters outside the preview margins return the raw field, which is null when the JSON lacked
     * the key or a null was parceled, so callers must allow for null.
     */
    public String getActionFontColor() {
        return actionFontColor;
    }

    public String getActionFontFamily() {
        return actionFontFamily;
    }

    public String getActionFontSize() {
        return actionFontSize;
    }

    public String getActionTextMessage() {
        return actionTextMessage;
    }

    public String getActive() {
        return active;
    }

    public String getDividerFontColor() {
        return dividerFontColor;
    }

    public String getDividerFontFamily() {
        return dividerFontFamily;
    }

    public String getDividerFontSize() {
        return dividerFontSize;
    }

    public String getDividerTextMessage() {
        return dividerTextMessage;
    }

    public String getHeading1FontColor() {
        return heading1FontColor;
    }

    public String getHeading1FontFamily() {
        return heading1FontFamily;
    }

    public String getHeading1FontSize() {
        return heading1FontSize;
    }

    public String getHeading2FontColor() {
        return heading2FontColor;
    }

    public String getHeading2FontFamily() {
        return heading2FontFamily;
    }

    public String getHeading2FontSize() {
        return heading2FontSize;
    }

    public String getPosterFocusBorderColor() {
        return posterFocusBorderColor;
    }

    public String getPosterFocusBorderWidth() {
        return posterFocusBorderWidth;
    }

    /**
     * Unlike the font and color getters, each margin getter returns the result of
     * MasterActivity.checkStringIsNull on its field rather than the field itself.
     */
    public String getPreview_bottom_margin() {
        return MasterActivity.checkStringIsNull(preview_bottom_margin);
    }

    public String getPreview_left_margin() {
        return MasterActivity.checkStringIsNull(preview_left_margin);
    }

    public String getPreview_right_margin() {
        return MasterActivity.checkStringIsNull(preview_right_margin);
    }

    public String getPreview_top_margin() {
        return MasterActivity.checkStringIsNull(preview_top_margin);
    }

    public String getTextFontColor() {
        return textFontColor;
    }

    public String getTextFontFamily() {
        return textFontFamily;
    }

    public String getTextFontSize() {
        return textFontSize;
    }

    /**
     * Setters store the value as given, with no checks; a null set here is written to the parcel
     * as null and read back as null.
     */
    public void setActionFontColor(String actionFontColor) {
        this.actionFontColor = actionFontColor;
    }

    public void setActionFontFamily(String actionFontFamily) {
        this.actionFontFamily = actionFontFamily;
    }

    public void setActionFontSize(String actionFontSize) {
        this.actionFontSize = actionFontSize;
    }

    public void setActionTextMessage(String actionTextMessage) {
        this.actionTextMessage = actionTextMessage;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setDividerFontColor(String dividerFontColor) {
        this.dividerFontColor = dividerFontColor;
    }

    public void setDividerFontFamily(String dividerFontFamily) {
        this.dividerFontFamily = dividerFontFamily;
    }

    public void setDividerFontSize(String dividerFontSize) {
        this.dividerFontSize = dividerFontSize;
    }

    public void setDividerTextMessage(String dividerTextMessage) {
        this.dividerTextMessage = dividerTextMessage;
    }

    public void setHeading1FontColor(String heading1FontColor) {
        this.heading1FontColor = heading1FontColor;
    }

    public void setHeading1FontFamily(String heading1FontFamily) {
        this.heading1FontFamily = heading1FontFamily;
    }

    public void setHeading1FontSize(String heading1FontSize) {
        this.heading1FontSize = heading1FontSize;
    }

    public void setHeading2FontColor(String heading2FontColor) {
        this.heading2FontColor = heading2FontColor;
    }

    public void setHeading2FontFamily(String heading2FontFamily) {
        this.heading2FontFamily = heading2FontFamily;
    }

    public void setHeading2FontSize(String heading2FontSize) {
        this.heading2FontSize = heading2FontSize;
    }

    public void setPosterFocusBorderColor(String posterFocusBorderColor) {
        this.posterFocusBorderColor = posterFocusBorderColor;
    }

    public void setPosterFocusBorderWidth(String posterFocusBorderWidth) {
        this.posterFocusBorderWidth = posterFocusBorderWidth;
    }

    public void setPreview_bottom_margin(String preview_bottom_margin) {
        this.preview_bottom_margin = preview_bottom_margin;
    }

    public void setPreview_left_margin(String preview_left_margin) {
        this.preview_left_margin = preview_left_margin;
    }

    public void setPreview_right_margin(String preview_right_margin) {
        this.preview_right_margin = preview_right_margin;
    }

    public void setPreview_top_margin(String preview_top_margin) {
        this.preview_top_margin = preview_top_margin;
    }

    public void setTextFontColor(String textFontColor) {
        this.textFontColor = textFontColor;
    }

    public void setTextFontFamily(String textFontFamily) {
        this.textFontFamily = textFontFamily;
    }

    public void setTextFontSize(String textFontSize) {
        this.textFontSize = textFontSize;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 24 fields with writeValue, which tags each entry with its type so that null
     * strings can be written too; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(heading1FontSize);
        dest.writeValue(heading1FontFamily);
        dest.writeValue(heading1FontColor);
        dest.writeValue(heading2FontSize);
        dest.writeValue(heading2FontFamily);
        dest.writeValue(heading2FontColor);
        dest.writeValue(textFontSize);
        dest.writeValue(textFontFamily);
        dest.writeValue(textFontColor);
        dest.writeValue(actionFontSize);
        dest.writeValue(actionFontColor);
        dest.writeValue(actionFontFamily);
        dest.writeValue(actionTextMessage);
        dest.writeValue(dividerFontSize);
        dest.writeValue(dividerFontColor);
        dest.writeValue(dividerFontFamily);
        dest.writeValue(dividerTextMessage);
        dest.writeValue(posterFocusBorderColor);
        dest.writeValue(posterFocusBorderWidth);
        // active goes after posterFocusBorderWidth and before the margins, matching the
        // constructor's reads one for one.
        dest.writeValue(active);
        dest.writeValue(preview_top_margin);
        dest.writeValue(preview_left_margin);
        dest.writeValue(preview_right_margin);
        dest.writeValue(preview_bottom_margin);
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild
     * instances. createFromParcel delegates to the Parcel constructor, and newArray returns an
     * array of the requested size holding only nulls.
     */
    public static final Creator<StyleTutorials> CREATOR = new Creator<StyleTutorials>() {
        @Override
        public StyleTutorials createFromParcel(Parcel source) {
            return new StyleTutorials(source);
        }

        @Override
        public StyleTutorials[] newArray(int size) {
            return new StyleTutorials[size];
        }
    };
}
