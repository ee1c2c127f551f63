/*
 * Describes one navigation entry, with a title, image, action, URL, margin and background audio,
 * and can be filled by Gson from JSON or rebuilt from a Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, which is not the order they are declared
 * in. Six getters pass their field through MasterActivity.checkStringIsNull; the three background
 * getters return the raw field.
 */
package com.welvetro.access.model.style.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleNavigation implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * The hyphenated JSON key cannot be a Java field name, so the annotation is required for it to
     * bind.
     */
    @SerializedName("text-margin")
    private String textMargin;

    @SerializedName("img")
    private String img;

    @SerializedName("action")
    private String action;

    @SerializedName("background_audio_uri")
    private String background_audio_uri;

    @SerializedName("background_audio_volume")
    private String background_audio_volume;

    @SerializedName("background_img")
    private String background_img;

    @SerializedName("url")
    private String url;

    /**
     * An explicit no-argument constructor is needed because a Parcel constructor is also declared;
     * without it, code that builds an empty instance, such as Gson, would have no zero-argument
     * constructor to call.
     */
    public StyleNavigation() {
    }

    public String getAction() {
        return MasterActivity.checkStringIsNull(action);
    }

    /**
     * The background audio and image getters return the field as is, so they give null when the
     * key was missing from the JSON.
     */
    public String getBackground_audio_uri() {
        return background_audio_uri;
    }

    public String getBackground_audio_volume() {
        return background_audio_volume;
    }

    public String getBackground_img() {
        return background_img;
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getImg() {
        return MasterActivity.checkStringIsNull(img);
    }

    public String getTextMargin() {
        return MasterActivity.checkStringIsNull(textMargin);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getUrl() {
        return MasterActivity.checkStringIsNull(url);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBackground_audio_uri(String background_audio_uri) {
        this.background_audio_uri = background_audio_uri;
    }

    public void setBackground_audio_volume(String background_audio_volume) {
        this.background_audio_volume = background_audio_volume;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTextMargin(String textMargin) {
        this.textMargin = textMargin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a missing value shows as null here even where its getter
        // returns the checked result.
        return "StyleNavigation{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", textMargin='" + textMargin + '\'' +
                ", img='" + img + '\'' +
                ", background_audio_uri='" + background_audio_uri + '\'' +
                ", background_audio_volume='" + background_audio_volume + '\'' +
                ", background_img='" + background_img + '\'' +
                ", action='" + action + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; url comes sixth, not last as
     * declared, and a new field must go into the same slot in both methods or every later value
     * shifts into the wrong field.
     */
    public StyleNavigation(Parcel in) {
        // readValue returns whatever writeValue stored, including null, so an absent string
        // survives the round trip as null.
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.textMargin = (String) in.readValue(String.class.getClassLoader());
        this.img = (String) in.readValue(String.class.getClassLoader());
        this.action = (String) in.readValue(String.class.getClassLoader());
        this.url = (String) in.readValue(String.class.getClassLoader());
        this.background_audio_uri = (String) in.readValue(String.class.getClassLoader());
        this.background_audio_volume = (String) in.readValue(String.class.getClassLoader());
        this.background_img = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, which lets null strings be written without
        // a separate presence flag.
        dest.writeValue(this.id);
        dest.writeValue(this.title);
        dest.writeValue(this.textMargin);
        dest.writeValue(this.img);
        dest.writeValue(this.action);
        dest.writeValue(this.url);
        dest.writeValue(this.background_audio_uri);
        dest.writeValue(this.background_audio_volume);
        dest.writeValue(this.background_img);
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel; newArray
     * supplies typed arrays for parcelled arrays.
     */
    public static final Creator<StyleNavigation> CREATOR = new Creator<StyleNavigation>() {
        @Override
        public StyleNavigation createFromParcel(Parcel source) {
            return new StyleNavigation(source);
        }

        @Override
        public StyleNavigation[] newArray(int size) {
            return new StyleNavigation[size];
        }
    };
}
