/*
 * Maps the cast "more info" styling block. It holds top values (background, text colour, and title
 * and summary fonts and sizes), bottom values (background, focus and text colours, and headings
 * font and size), and an "active" string. Gson fills the fields through the @SerializedName keys.
 * The Parcelable pair, writeToParcel and the Parcel constructor, moves all twelve values with
 * writeValue and readValue in one shared order. Every getter passes its field through
 * MasterActivity.checkStringIsNull before returning it.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleCastMoreInfo implements Parcelable
{

    /**
     * Hyphenated keys such as top_background-color cannot be Java identifiers, so each field takes
     * its JSON name from the annotation.
     */
    @SerializedName("top_background-color")
    private String topBackgroundColor;
    @SerializedName("top_text-color")
    private String topTextColor;
    @SerializedName("top_title_font-family")
    private String topTitleFontFamily;
    @SerializedName("top_title_font-size")
    private String topTitleFontSize;
    @SerializedName("top_summary_font-family")
    private String topSummaryFontFamily;
    @SerializedName("top_summary_font-size")
    private String topSummaryFontSize;
    @SerializedName("bottom_background-color")
    private String bottomBackgroundColor;
    @SerializedName("bottom_focus-color")
    private String bottomFocusColor;
    @SerializedName("bottom_text-color")
    private String bottomTextColor;
    @SerializedName("bottom_headings_font-family")
    private String bottomHeadingsFontFamily;
    @SerializedName("bottom_headings_font-size")
    private String bottomHeadingsFontSize;
    /**
     * "active" is kept as the string the JSON gives, and this class does no conversion of it to a
     * boolean.
     */
    @SerializedName("active")
    private String active;
    /**
     * Android finds this field by the exact name CREATOR when unmarshalling. createFromParcel
     * delegates to the Parcel constructor below.
     */
    public final static Creator<StyleCastMoreInfo> CREATOR = new Creator<StyleCastMoreInfo>() {


        @Override
        public StyleCastMoreInfo createFromParcel(Parcel in) {
            return new StyleCastMoreInfo(in);
        }

        @Override
        public StyleCastMoreInfo[] newArray(int size) {
            return (new StyleCastMoreInfo[size]);
        }

    }
            ;

    /**
     * Reads must mirror writeToParcel slot for slot: the top fields first, then the bottom fields,
     * then active last. A new field needs the same position in both methods.
     */
    public StyleCastMoreInfo(Parcel in) {
        // The cast to String holds because writeToParcel writes only these String fields into the
        // slots. A null written there comes back as null, and the cast passes it through.
        this.topBackgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.topTextColor = ((String) in.readValue((String.class.getClassLoader())));
        this.topTitleFontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.topTitleFontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.topSummaryFontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.topSummaryFontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomBackgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomFocusColor = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomTextColor = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomHeadingsFontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomHeadingsFontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.active = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves every field null. Gson uses a no-arg constructor like this one, when one exists,
     * before it assigns the JSON values.
     */
    public StyleCastMoreInfo() {
    }


    /**
     * Example: if the JSON had no "active" key, active is null here, and the caller gets whatever
     * checkStringIsNull returns for null.
     */
    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public String getBottomBackgroundColor() {
        return MasterActivity.checkStringIsNull(bottomBackgroundColor);
    }

    public String getBottomFocusColor() {
        return MasterActivity.checkStringIsNull(bottomFocusColor);
    }

    public String getBottomHeadingsFontFamily() {
        return MasterActivity.checkStringIsNull(bottomHeadingsFontFamily);
    }

    public String getBottomHeadingsFontSize() {
        return MasterActivity.checkStringIsNull(bottomHeadingsFontSize);
    }

    public String getBottomTextColor() {
        return MasterActivity.checkStringIsNull(bottomTextColor);
    }

    public String getTopBackgroundColor() {
        return MasterActivity.checkStringIsNull(topBackgroundColor);
    }

    public String getTopSummaryFontFamily() {
        return MasterActivity.checkStringIsNull(topSummaryFontFamily);
    }

    public String getTopSummaryFontSize() {
        return MasterActivity.checkStringIsNull(topSummaryFontSize);
    }

    public String getTopTextColor() {
        return MasterActivity.checkStringIsNull(topTextColor);
    }

    public String getTopTitleFontFamily() {
        return MasterActivity.checkStringIsNull(topTitleFontFamily);
    }

    public String getTopTitleFontSize() {
        return MasterActivity.checkStringIsNull(topTitleFontSize);
    }


    public void setActive(String active) {
        this.active = active;
    }

    public void setBottomBackgroundColor(String bottomBackgroundColor) {
        this.bottomBackgroundColor = bottomBackgroundColor;
    }

    public void setBottomFocusColor(String bottomFocusColor) {
        this.bottomFocusColor = bottomFocusColor;
    }

    public void setBottomHeadingsFontFamily(String bottomHeadingsFontFamily) {
        this.bottomHeadingsFontFamily = bottomHeadingsFontFamily;
    }

    public void setBottomHeadingsFontSize(String bottomHeadingsFontSize) {
        this.bottomHeadingsFontSize = bottomHeadingsFontSize;
    }

    public void setBottomTextColor(String bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public void setTopBackgroundColor(String topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setTopSummaryFontFamily(String topSummaryFontFamily) {
        this.topSummaryFontFamily = topSummaryFontFamily;
    }

    public void setTopSummaryFontSize(String topSummaryFontSize) {
        this.topSummaryFontSize = topSummaryFontSize;
    }

    public void setTopTextColor(String topTextColor) {
        this.topTextColor = topTextColor;
    }

    public void setTopTitleFontFamily(String topTitleFontFamily) {
        this.topTitleFontFamily = topTitleFontFamily;
    }

    public void setTopTitleFontSize(String topTitleFontSize) {
        this.topTitleFontSize = topTitleFontSize;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so the same twelve values are written every time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(topBackgroundColor);
        dest.writeValue(topTextColor);
        dest.writeValue(topTitleFontFamily);
        dest.writeValue(topTitleFontSize);
        dest.writeValue(topSummaryFontFamily);
        dest.writeValue(topSummaryFontSize);
        dest.writeValue(bottomBackgroundColor);
        dest.writeValue(bottomFocusColor);
        dest.writeValue(bottomTextColor);
        dest.writeValue(bottomHeadingsFontFamily);
        dest.writeValue(bottomHeadingsFontSize);
        // active goes last, which matches the final readValue in the Parcel constructor.
        dest.writeValue(active);
    }

}
