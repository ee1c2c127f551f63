/*
 * Holds two strings, an active flag and a default poster, filled from JSON by their SerializedName
 * keys and parceled in the order active, then default_poster. Both getters return
 * MasterActivity.checkStringIsNull applied to the stored value rather than the field itself.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleWelvetro implements Parcelable {
    @SerializedName("active")
    private String active;
    @SerializedName("default_poster")
    private String default_poster;

    public StyleWelvetro() {
    }

    /**
     * Reads active before default_poster, in the same order that writeToParcel writes them.
     */
    public StyleWelvetro(Parcel in) {
        this.active = (String) in.readValue(String.class.getClassLoader());
        this.default_poster = (String) in.readValue(String.class.getClassLoader());
    }

    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public String getDefault_poster() {
        return MasterActivity.checkStringIsNull(default_poster);
    }

    /**
     * Setters store raw values; checkStringIsNull runs only on read, in the getters, so the parcel
     * carries the unchecked strings.
     */
    public void setActive(String active) {
        this.active = active;
    }

    public void setDefault_poster(String default_poster) {
        this.default_poster = default_poster;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(active);
        dest.writeValue(default_poster);
    }

    public static final Creator<StyleWelvetro> CREATOR = new Creator<StyleWelvetro>() {
        @Override
        public StyleWelvetro createFromParcel(Parcel source) {
            return new StyleWelvetro(source);
        }

        @Override
        public StyleWelvetro[] newArray(int size) {
            return new StyleWelvetro[size];
        }
    };
}
