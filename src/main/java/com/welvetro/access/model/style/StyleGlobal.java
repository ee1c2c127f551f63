/*
 * Holds the top-level style configuration that Gson fills from JSON, split into six section
 * objects: buttons, header, body, loading, settings and welcome. It is a Parcelable, so it can be
 * passed between Android components. writeToParcel writes each section with writeValue, and the
 * Parcel constructor reads them back in the same order, so the two lists must change together.
 * Getters and setters pass sections through with no checks, so any section may be null.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StyleGlobal implements Parcelable{
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<StyleGlobal> CREATOR = new Creator<StyleGlobal>() {
        @Override
        public StyleGlobal createFromParcel(Parcel in) {
            return new StyleGlobal(in);
        }

        @Override
        public StyleGlobal[] newArray(int size) {
            return new StyleGlobal[size];
        }
    };
    /**
     * Gson takes JSON key names from these annotations, not from the field names, so renaming a
     * field leaves the parsed format unchanged.
     */
    @SerializedName("buttons")
    private StyleButtons buttons;
    @SerializedName("header")
    private StyleHeader header;
    @SerializedName("body")
    private StyleBody body;
    @SerializedName("loading")
    private StyleLoading loading;
    @SerializedName("settings")
    private StyleSettings settings;
    @SerializedName("welcome")
    private StyleWelcome welcome;
    public StyleBody getBody() {
        return body;
    }

    public StyleButtons getButtons() {
        return buttons;
    }

    public StyleHeader getHeader() {
        return header;
    }

    public StyleLoading getLoading() {
        return loading;
    }

    public StyleSettings getSettings() {
        return settings;
    }

    public StyleWelcome getWelcome() {
        return welcome;
    }

    public void setBody(StyleBody body) {
        this.body = body;
    }

    public void setButtons(StyleButtons buttons) {
        this.buttons = buttons;
    }

    public void setHeader(StyleHeader header) {
        this.header = header;
    }

    public void setLoading(StyleLoading loading) {
        this.loading = loading;
    }

    public void setSettings(StyleSettings settings) {
        this.settings = settings;
    }

    public void setWelcome(StyleWelcome welcome) {
        this.welcome = welcome;
    }

    /**
     * Reads the six sections in exactly the order writeToParcel wrote them; swapping two lines
     * would hand one section's data to another field and fail the cast. Each value carries its own
     * type tag, so a section written as null reads back as null.
     */
    public StyleGlobal(Parcel in) {
        buttons = (StyleButtons) in.readValue(StyleButtons.class.getClassLoader());
        header = (StyleHeader) in.readValue(StyleHeader.class.getClassLoader());
        body = (StyleBody) in.readValue(StyleBody.class.getClassLoader());
        loading = (StyleLoading) in.readValue(StyleLoading.class.getClassLoader());
        settings = (StyleSettings) in.readValue(StyleSettings.class.getClassLoader());
        welcome = (StyleWelcome) in.readValue(StyleWelcome.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(buttons);
        dest.writeValue(header);
        dest.writeValue(body);
        dest.writeValue(loading);
        dest.writeValue(settings);
        dest.writeValue(welcome);
    }

    public StyleGlobal() {}
}
