/*
 * Top of the live TV JSON tree: a screen string and a list of LiveTVDefault, each holding its own
 * LiveTVButton list. Parcelling recurses down that tree: writeList writes each default and its
 * buttons in turn, and the Parcel constructor reads them back in the same order.
 */
package com.welvetro.access.model.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveTVModel implements Parcelable {

    @SerializedName("screen")
    private String screen;
    @SerializedName("defaults")
    private List<LiveTVDefault> defaults = null;

    public LiveTVModel(Parcel in) {
        this.screen = (String)in.readValue(String.class.getClassLoader());

        // readArrayList returns a raw ArrayList, so element types are not checked at this
        // assignment. A null list written by writeList is read back as null.
        this.defaults = in.readArrayList(LiveTVDefault.class.getClassLoader());
    }

    public final static Parcelable.Creator<LiveTVModel> CREATOR = new Parcelable.Creator<LiveTVModel>() {
        @Override
        public LiveTVModel createFromParcel(Parcel in) {
            return new LiveTVModel(in);
        }
        @Override
        public LiveTVModel[] newArray(int size) {
            return (new LiveTVModel[size]);
        }
    };

    public LiveTVModel() {
    }

    public List<LiveTVDefault> getDefaults() {
        return defaults;
    }

    public String getScreen() {
        return MasterActivity.checkStringIsNull(screen);
    }

    public void setDefaults(List<LiveTVDefault> defaults) {
        this.defaults = defaults;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        dest.writeList(defaults);
    }
}
