/*
 * Holds a top-level screen response: a list of YondooDefaultModel entries plus the screen name,
 * poster CDN and trailer URI strings, read from JSON by Gson. Only the three strings travel
 * through a Parcel, written with writeString and read with readString in the same order.
 */
package com.welvetro.access.model.yondoo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YondooModel implements Parcelable {

    /**
     * defaults is never parcelled, so an instance rebuilt through CREATOR has defaults null, and
     * callers of getDefaults must allow for that. It is also null after the no-arg constructor
     * unless Gson or setDefaults fills it.
     */
    @SerializedName("defaults")
    private List<YondooDefaultModel> defaults = null;
    @SerializedName("screen")
    private String screen;
    @SerializedName("poster_cdn")
    private String posterCDN;
    @SerializedName("trailer_uri")
    private String trailerURL;

    /**
     * readString returns null for a null written by writeString, so nulls survive the round trip
     * here. The getters then pass them through MasterActivity.checkStringIsNull.
     */
    public YondooModel(Parcel in) {
        screen = in.readString();
        posterCDN = in.readString();
        trailerURL = in.readString();
    }

    public static final Creator<YondooModel> CREATOR = new Creator<YondooModel>() {
        @Override
        public YondooModel createFromParcel(Parcel in) {
            return new YondooModel(in);
        }

        @Override
        public YondooModel[] newArray(int size) {
            return new YondooModel[size];
        }
    };

    public YondooModel() {
    }

    public List<YondooDefaultModel> getDefaults() {
        return defaults;
    }

    public void setDefaults(List<YondooDefaultModel> defaults) {
        this.defaults = defaults;
    }

    public String getScreen() {
        return MasterActivity.checkStringIsNull(screen);
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getPosterCDN() {
        return MasterActivity.checkStringIsNull(posterCDN);
    }

    public void setPosterCDN(String posterCDN) {
        this.posterCDN = posterCDN;
    }

    public String getTrailerURL() {
        return MasterActivity.checkStringIsNull(trailerURL);
    }

    public void setTrailerURL(String trailerURL) {
        this.trailerURL = trailerURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screen);
        dest.writeString(posterCDN);
        dest.writeString(trailerURL);
    }
}
