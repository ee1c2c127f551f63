/*
 * Holds one string flag, "active", which Gson parses from JSON. It crosses Android components as a
 * Parcelable through a single writeValue and readValue pair, and its getter passes it through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleLiveTV implements Parcelable{
    public static final Creator<StyleLiveTV> CREATOR = new Creator<StyleLiveTV>() {
        @Override
        public StyleLiveTV createFromParcel(Parcel in) {
            return new StyleLiveTV(in);
        }

        @Override
        public StyleLiveTV[] newArray(int size) {
            return new StyleLiveTV[size];
        }
    };
    /**
     * Stored as a string rather than a boolean; nothing here limits which values it may hold.
     */
    @SerializedName("active")
    private String active;

    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public void setActive(String active) {
        this.active = active;
    }

    public StyleLiveTV(Parcel in) {
        active = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(active);
    }

    public StyleLiveTV() {}
}
