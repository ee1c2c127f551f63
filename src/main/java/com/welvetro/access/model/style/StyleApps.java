/*
 * Carries the "active" and "default_poster" values of the apps style section, filled by Gson from
 * JSON and able to pass between Android components as a Parcelable. writeToParcel writes both
 * fields, and the Parcel constructor reads them back in the same order. Both getters pass their
 * field through MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleApps implements Parcelable
{

    @SerializedName("active")
    private String active;
    @SerializedName("default_poster")
    private String default_poster;
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel, so it
     * must keep the name CREATOR.
     */
    public final static Creator<StyleApps> CREATOR = new Creator<StyleApps>() {


        @Override
        public StyleApps createFromParcel(Parcel in) {
            return new StyleApps(in);
        }

        @Override
        public StyleApps[] newArray(int size) {
            return (new StyleApps[size]);
        }

    }
            ;

    public StyleApps(Parcel in) {
        // The read order must match the write order in writeToParcel: active first, then
        // default_poster.
        this.active = ((String) in.readValue((String.class.getClassLoader())));
        this.default_poster = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StyleApps() {
    }

    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }


    public String getDefault_poster() {
        return MasterActivity.checkStringIsNull(default_poster);
    }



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

}
