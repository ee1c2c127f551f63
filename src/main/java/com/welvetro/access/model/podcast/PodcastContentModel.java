/*
 * Holds the list of podcast result entries from the JSON key "results" and carries it across
 * Android Parcels. writeToParcel writes the list with writeList. The Parcel constructor reads it
 * back, and PodcastResultModel's own Parcelable code rebuilds each element.
 */
package com.welvetro.access.model.podcast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PodcastContentModel implements Parcelable {

    @SerializedName("results")
    private List<PodcastResultModel> results = null;


    /**
     * Starts from a fresh ArrayList because readList appends into the list it is given. A null
     * list written by writeList therefore comes back empty, not null.
     */
    public PodcastContentModel(Parcel in)
    {
        this.results = new ArrayList<>();
        in.readList(this.results, PodcastResultModel.class.getClassLoader());
    }

    public PodcastContentModel() {
    }

    public static final Creator<PodcastContentModel> CREATOR = new Creator<PodcastContentModel>()
    {
        @Override public PodcastContentModel createFromParcel(Parcel in)
        {
            return new PodcastContentModel(in);
        }

        @Override public PodcastContentModel[] newArray(int size)
        {
            return new PodcastContentModel[size];
        }
    };

    public List<PodcastResultModel> getResults()
    {
        return results;
    }

    public void setResults(List<PodcastResultModel> results)
    {
        this.results = results;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(results);
    }
}
