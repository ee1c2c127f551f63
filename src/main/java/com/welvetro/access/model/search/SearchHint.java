/*
 * A Parcelable wrapper for one search hint string, read from the JSON key hint, so that hints can
 * travel inside Android Bundles and Intents.
 */
package com.welvetro.access.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class SearchHint implements Parcelable {

    @SerializedName("hint")
    private String hint;

    /**
     * Kept explicit because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public SearchHint() {
    }

    /**
     * Reads back the single value that writeToParcel wrote; writeValue stores a type tag, so a
     * null hint survives the round trip.
     */
    public SearchHint(Parcel in) {
        hint = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHint() {
        return MasterActivity.checkStringIsNull(hint);
    }

    public void setHint(String value) {
        this.hint = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(hint);
    }

    public static final Creator<SearchHint> CREATOR = new Creator<SearchHint>() {
        @Override
        public SearchHint createFromParcel(Parcel in) {
            return new SearchHint(in);
        }

        @Override
        public SearchHint[] newArray(int size) {
            return new SearchHint[size];
        }
    };

}
