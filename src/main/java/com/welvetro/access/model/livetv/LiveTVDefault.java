/*
 * Describes one default live TV entry: a stream URL, a volume kept as a string, and a list of
 * LiveTVButton items, filled by Gson and passed between components as a Parcelable. Both string
 * getters go through MasterActivity.checkStringIsNull, but getButtons returns the stored list
 * itself, which stays null when the JSON has no "buttons" key.
 */
package com.welvetro.access.model.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveTVDefault implements Parcelable {

    @SerializedName("live_tv_url")
    private String liveTvUrl;
    @SerializedName("volume")
    private String volume;
    @SerializedName("buttons")
    private List<LiveTVButton> buttons = null;

    public LiveTVDefault(Parcel in) {
        this.liveTvUrl = (String)in.readValue(String.class.getClassLoader());
        this.volume    = (String)in.readValue(String.class.getClassLoader());

        // writeList and readArrayList keep the element order and a null list. Each button is
        // rebuilt through LiveTVButton.CREATOR, found with this class loader. The two strings must
        // be read before the list because writeToParcel writes them first.
        this.buttons = in.readArrayList(LiveTVButton.class.getClassLoader());
    }

    public final static Parcelable.Creator<LiveTVDefault> CREATOR = new Parcelable.Creator<LiveTVDefault>() {
        @Override
        public LiveTVDefault createFromParcel(Parcel in) {
            return new LiveTVDefault(in);
        }
        @Override
        public LiveTVDefault[] newArray(int size) {
            return (new LiveTVDefault[size]);
        }
    };

    public LiveTVDefault() {
    }

    public List<LiveTVButton> getButtons() {
        return buttons;
    }

    public String getLiveTvUrl() {
        return MasterActivity.checkStringIsNull(liveTvUrl);
    }

    public String getVolume() {
        return MasterActivity.checkStringIsNull(volume);
    }

    public void setButtons(List<LiveTVButton> buttons) {
        this.buttons = buttons;
    }

    public void setLiveTvUrl(String liveTvUrl) {
        this.liveTvUrl = liveTvUrl;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(liveTvUrl);
        dest.writeValue(volume);
        dest.writeList(buttons);
    }
}
