/*
 * Holds the colour and font settings of a movie detail style, split into a top and a bottom
 * section, filled from JSON by Gson and passed between Android components as a Parcelable. Every
 * value stays a raw String, and nothing here parses a colour or a size. Getters hand each field
 * through MasterActivity.checkStringIsNull, while setters store what they get, so a read can
 * differ from what was set. writeToParcel and the Parcel constructor must walk the 22 fields in
 * the same order, because the parcel carries values by position, not by name.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson matches each field to the exact JSON key in its SerializedName, hyphens included, and
 * leaves a field null when its key is absent rather than raising an error.
 */
public class StyleMovieMoreInfo implements Parcelable {

    // Top Half
    @SerializedName(value = "top_background-color")
    private String topBackgroundColor;

    @SerializedName(value = "top_text-color")
    private String topTextColor;

    /**
     * Each font setting comes as a family and size pair under keys of the form
     * top_<part>_font-family and top_<part>_font-size; the size is kept as text, so any unit or
     * number format in the JSON passes through unchanged.
     */
    @SerializedName(value = "top_featured_on_font-family")
    private String topFeaturedOnFontFamily;

    @SerializedName(value = "top_featured_on_font-size")
    private String topFeaturedOnFontSize;

    @SerializedName(value = "top_title_font-family")
    private String topTitleFontFamily;

    @SerializedName(value = "top_title_font-size")
    private String topTitleFontSize;

    @SerializedName(value = "top_attributes_font-family")
    private String topAttributesFontFamily;

    @SerializedName(value = "top_attributes_font-size")
    private String topAttributesFontSize;

    @SerializedName(value = "top_tagline_font-family")
    private String topTaglineFontFamily;

    @SerializedName(value = "top_tagline_font-size")
    private String topTaglineFontSize;

    @SerializedName(value = "top_summary_font-family")
    private String topSummaryFontFamily;

    @SerializedName(value = "top_summary_font-size")
    private String topSummaryFontSize;

    @SerializedName(value = "top_crew_name_font-family")
    private String topCrewNameFontFamily;

    @SerializedName(value = "top_crew_name_font-size")
    private String topCrewNameFontSize;

    @SerializedName(value = "top_crew_job_font-family")
    private String topCrewJobFontFamily;

    @SerializedName(value = "top_crew_job_font-size")
    private String topCrewJobFontSize;

    // Bottom Half
    @SerializedName(value = "bottom_background-color")
    private String bottomBackgroundColor;

    @SerializedName(value = "bottom_focus-color")
    private String bottomFocusColor;

    @SerializedName(value = "bottom_text-color")
    private String bottomTextColor;

    @SerializedName(value = "bottom_headings_font-family")
    private String bottomHeadingsFontFamily;

    @SerializedName(value = "bottom_headings_font-size")
    private String bottomHeadingsFontSize;

    /**
     * active is kept as a String rather than a boolean, so callers compare text; this class gives
     * it no meaning of its own.
     */
    @SerializedName("active")
    private String active;

    /**
     * Every getter passes its field through MasterActivity.checkStringIsNull, so what a caller
     * sees for a missing JSON key depends on that helper rather than on the raw null held here.
     */
    public String getTopBackgroundColor() {
        return MasterActivity.checkStringIsNull(topBackgroundColor);
    }

    public String getTopTextColor() {
        return MasterActivity.checkStringIsNull(topTextColor);
    }

    public String getTopFeaturedOnFontFamily() {
        return MasterActivity.checkStringIsNull(topFeaturedOnFontFamily);
    }

    public String getTopFeaturedOnFontSize() {
        return MasterActivity.checkStringIsNull(topFeaturedOnFontSize);
    }

    public String getTopTitleFontFamily() {
        return MasterActivity.checkStringIsNull(topTitleFontFamily);
    }

    public String getTopTitleFontSize() {
        return MasterActivity.checkStringIsNull(topTitleFontSize);
    }

    public String getTopAttributesFontFamily() {
        return MasterActivity.checkStringIsNull(topAttributesFontFamily);
    }

    public String getTopAttributesFontSize() {
        return MasterActivity.checkStringIsNull(topAttributesFontSize);
    }

    public String getTopTaglineFontFamily() {
        return MasterActivity.checkStringIsNull(topTaglineFontFamily);
    }

    public String getTopTaglineFontSize() {
        return MasterActivity.checkStringIsNull(topTaglineFontSize);
    }

    public String getTopSummaryFontFamily() {
        return MasterActivity.checkStringIsNull(topSummaryFontFamily);
    }

    public String getTopSummaryFontSize() {
        return MasterActivity.checkStringIsNull(topSummaryFontSize);
    }

    public String getTopCrewNameFontFamily() {
        return MasterActivity.checkStringIsNull(topCrewNameFontFamily);
    }

    public String getTopCrewNameFontSize() {
        return MasterActivity.checkStringIsNull(topCrewNameFontSize);
    }

    public String getTopCrewJobFontFamily() {
        return MasterActivity.checkStringIsNull(topCrewJobFontFamily);
    }

    public String getTopCrewJobFontSize() {
        return MasterActivity.checkStringIsNull(topCrewJobFontSize);
    }

    public String getBottomBackgroundColor() {
        return MasterActivity.checkStringIsNull(bottomBackgroundColor);
    }

    public String getBottomFocusColor() {
        return MasterActivity.checkStringIsNull(bottomFocusColor);
    }

    public String getBottomTextColor() {
        return MasterActivity.checkStringIsNull(bottomTextColor);
    }

    public String getBottomHeadingsFontFamily() {
        return MasterActivity.checkStringIsNull(bottomHeadingsFontFamily);
    }

    public String getBottomHeadingsFontSize() {
        return MasterActivity.checkStringIsNull(bottomHeadingsFontSize);
    }

    /**
     * getActive goes through the same helper, so code testing the flag should test the returned
     * text, not assume the field itself.
     */
    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    /**
     * Setters store the argument as given, null included; the helper is applied only on the way
     * out, so a null set here is still written to a parcel as null.
     */
    public void setTopBackgroundColor(String topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setTopTextColor(String topTextColor) {
        this.topTextColor = topTextColor;
    }

    public void setTopFeaturedOnFontFamily(String topFeaturedOnFontFamily) {
        this.topFeaturedOnFontFamily = topFeaturedOnFontFamily;
    }

    public void setTopFeaturedOnFontSize(String topFeaturedOnFontSize) {
        this.topFeaturedOnFontSize = topFeaturedOnFontSize;
    }

    public void setTopTitleFontFamily(String topTitleFontFamily) {
        this.topTitleFontFamily = topTitleFontFamily;
    }

    public void setTopTitleFontSize(String topTitleFontSize) {
        this.topTitleFontSize = topTitleFontSize;
    }

    public void setTopAttributesFontFamily(String topAttributesFontFamily) {
        this.topAttributesFontFamily = topAttributesFontFamily;
    }

    public void setTopAttributesFontSize(String topAttributesFontSize) {
        this.topAttributesFontSize = topAttributesFontSize;
    }

    public void setTopTaglineFontFamily(String topTaglineFontFamily) {
        this.topTaglineFontFamily = topTaglineFontFamily;
    }

    public void setTopTaglineFontSize(String topTaglineFontSize) {
        this.topTaglineFontSize = topTaglineFontSize;
    }

    public void setTopSummaryFontFamily(String topSummaryFontFamily) {
        this.topSummaryFontFamily = topSummaryFontFamily;
    }

    public void setTopSummaryFontSize(String topSummaryFontSize) {
        this.topSummaryFontSize = topSummaryFontSize;
    }

    public void setTopCrewNameFontFamily(String topCrewNameFontFamily) {
        this.topCrewNameFontFamily = topCrewNameFontFamily;
    }

    public void setTopCrewNameFontSize(String topCrewNameFontSize) {
        this.topCrewNameFontSize = topCrewNameFontSize;
    }

    public void setTopCrewJobFontFamily(String topCrewJobFontFamily) {
        this.topCrewJobFontFamily = topCrewJobFontFamily;
    }

    public void setTopCrewJobFontSize(String topCrewJobFontSize) {
        this.topCrewJobFontSize = topCrewJobFontSize;
    }

    public void setBottomBackgroundColor(String bottomBackgroundColor) {
        this.bottomBackgroundColor = bottomBackgroundColor;
    }

    public void setBottomFocusColor(String bottomFocusColor) {
        this.bottomFocusColor = bottomFocusColor;
    }

    public void setBottomTextColor(String bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public void setBottomHeadingsFontFamily(String bottomHeadingsFontFamily) {
        this.bottomHeadingsFontFamily = bottomHeadingsFontFamily;
    }

    public void setBottomHeadingsFontSize(String bottomHeadingsFontSize) {
        this.bottomHeadingsFontSize = bottomHeadingsFontSize;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading the 22 values in exactly
     * the order they were written, and readValue reads back the type tag that writeValue put
     * before each one, so a null field returns as null. Example: topTextColor is the second value;
     * if a new field were written third but never read, topFeaturedOnFontFamily would receive it,
     * every later field would shift by one, and active would end up holding
     * bottomHeadingsFontSize's value.
     */
    public StyleMovieMoreInfo(Parcel in) {
        // The class loader argument matters to readValue only for types it must instantiate; a
        // value tagged as a String is read without it.
        topBackgroundColor = (String) in.readValue(String.class.getClassLoader());
        topTextColor = (String) in.readValue(String.class.getClassLoader());
        topFeaturedOnFontFamily = (String) in.readValue(String.class.getClassLoader());
        topFeaturedOnFontSize = (String) in.readValue(String.class.getClassLoader());
        topTitleFontFamily = (String) in.readValue(String.class.getClassLoader());
        topTitleFontSize = (String) in.readValue(String.class.getClassLoader());
        topAttributesFontFamily = (String) in.readValue(String.class.getClassLoader());
        topAttributesFontSize = (String) in.readValue(String.class.getClassLoader());
        topTaglineFontFamily = (String) in.readValue(String.class.getClassLoader());
        topTaglineFontSize = (String) in.readValue(String.class.getClassLoader());
        topSummaryFontFamily = (String) in.readValue(String.class.getClassLoader());
        topSummaryFontSize = (String) in.readValue(String.class.getClassLoader());
        topCrewNameFontFamily = (String) in.readValue(String.class.getClassLoader());
        topCrewNameFontSize = (String) in.readValue(String.class.getClassLoader());
        topCrewJobFontFamily = (String) in.readValue(String.class.getClassLoader());
        topCrewJobFontSize = (String) in.readValue(String.class.getClassLoader());
        bottomBackgroundColor = (String) in.readValue(String.class.getClassLoader());
        bottomFocusColor = (String) in.readValue(String.class.getClassLoader());
        bottomTextColor = (String) in.readValue(String.class.getClassLoader());
        bottomHeadingsFontFamily = (String) in.readValue(String.class.getClassLoader());
        bottomHeadingsFontSize = (String) in.readValue(String.class.getClassLoader());
        active = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson calls this no-arg constructor when present, so fields whose keys are missing from the
     * JSON stay null.
     */
    public StyleMovieMoreInfo() {    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor, so add, remove or move
        // a field in both places together; writeValue prefixes each entry with a type tag, which
        // is why the constructor must use readValue and not readString.
        dest.writeValue(topBackgroundColor);
        dest.writeValue(topTextColor);
        dest.writeValue(topFeaturedOnFontFamily);
        dest.writeValue(topFeaturedOnFontSize);
        dest.writeValue(topTitleFontFamily);
        dest.writeValue(topTitleFontSize);
        dest.writeValue(topAttributesFontFamily);
        dest.writeValue(topAttributesFontSize);
        dest.writeValue(topTaglineFontFamily);
        dest.writeValue(topTaglineFontSize);
        dest.writeValue(topSummaryFontFamily);
        dest.writeValue(topSummaryFontSize);
        dest.writeValue(topCrewNameFontFamily);
        dest.writeValue(topCrewNameFontSize);
        dest.writeValue(topCrewJobFontFamily);
        dest.writeValue(topCrewJobFontSize);
        dest.writeValue(bottomBackgroundColor);
        dest.writeValue(bottomFocusColor);
        dest.writeValue(bottomTextColor);
        dest.writeValue(bottomHeadingsFontFamily);
        dest.writeValue(bottomHeadingsFontSize);
        // active is written last, so it must stay the last value read in the constructor.
        dest.writeValue(active);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparcelling, so
     * renaming it breaks reading this type back from an Intent or Bundle.
     */
    public static final Parcelable.Creator<StyleMovieMoreInfo> CREATOR = new Parcelable.Creator<StyleMovieMoreInfo>() {

        @Override
        public StyleMovieMoreInfo createFromParcel(Parcel in) {
            return new StyleMovieMoreInfo(in);
        }

        @Override
        public StyleMovieMoreInfo[] newArray(int size) {
            // Only allocates the array; its slots stay null until the framework fills them.
            return new StyleMovieMoreInfo[size];

        }
    };
}
