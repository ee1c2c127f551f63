/*
 * Holds one skin description, id, name, layout and type, filled by Gson from snake_case JSON keys
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * move the four strings in the same order, and every getter returns its field through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleSkin implements Parcelable {

    public static final Creator<StyleSkin> CREATOR = new Creator<StyleSkin>() {
        @Override
        public StyleSkin createFromParcel(Parcel in) {
            return new StyleSkin(in);
        }

        @Override
        public StyleSkin[] newArray(int size) {
            return new StyleSkin[size];
        }
    };
    /**
     * Field names match the JSON keys, and the SerializedName annotations keep that mapping even
     * if a field is renamed.
     */
    @SerializedName("skin_id")
    private String skin_id;
    @SerializedName("skin_name")
    private String skin_name;
    @SerializedName("skin_layout")
    private String skin_layout;
    @SerializedName("skin_type")
    private String skin_type;

    public StyleSkin() {
    }

    /**
     * Reads id, name, layout, type, the same order that writeToParcel uses; swapping two lines
     * here would swap those values on the rebuilt object.
     */
    public StyleSkin(Parcel in) {
        setSkin_id((String) in.readValue(String.class.getClassLoader()));
        setSkin_name((String) in.readValue(String.class.getClassLoader()));
        setSkin_layout((String) in.readValue(String.class.getClassLoader()));
        setSkin_type((String) in.readValue(String.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSkin_id() {
        // Like the other three getters, this passes the raw value through checkStringIsNull
        // instead of returning it directly.
        return MasterActivity.checkStringIsNull(skin_id);
    }

    public void setSkin_id(String skin_id) {
        this.skin_id = skin_id;
    }

    public String getSkin_layout() {
        return MasterActivity.checkStringIsNull(skin_layout);
    }

    public void setSkin_layout(String skin_layout) {
        this.skin_layout = skin_layout;
    }

    public String getSkin_name() {
        return MasterActivity.checkStringIsNull(skin_name);
    }

    public void setSkin_name(String skin_name) {
        this.skin_name = skin_name;
    }

    public String getSkin_type() {
        return MasterActivity.checkStringIsNull(skin_type);
    }

    public void setSkin_type(String skin_type) {
        this.skin_type = skin_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, not the getter results, so a null field is parcelled as null.
        dest.writeValue(skin_id);
        dest.writeValue(skin_name);
        dest.writeValue(skin_layout);
        dest.writeValue(skin_type);
    }
}
