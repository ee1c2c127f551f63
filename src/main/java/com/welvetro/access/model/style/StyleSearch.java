/*
 * Holds a single active setting for the search style, read from JSON by Gson and passed on as a
 * Parcelable whose parcel carries that one tagged value.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleSearch implements Parcelable {

    @SerializedName(value = "active")
    private String active;

    /**
     * The getter passes the field through MasterActivity.checkStringIsNull, while the setter
     * stores the raw value.
     */
    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public void setActive(String active) {
        this.active = active;
    }

    public StyleSearch(Parcel in) {
        // Reads back the one value writeValue wrote, null included.
        active = (String) in.readValue(String.class.getClassLoader());
    }

    public StyleSearch() {    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(active);
    }

    public static final Creator<StyleSearch> CREATOR = new Creator<StyleSearch>() {

        @Override
        public StyleSearch createFromParcel(Parcel in) {
            return new StyleSearch(in);
        }

        @Override
        public StyleSearch[] newArray(int size) {
            return new StyleSearch[size];
        }
    };
}
