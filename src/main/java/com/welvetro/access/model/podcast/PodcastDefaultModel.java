/*
 * Wraps the list of podcast services found under the JSON key "services" and moves it through a
 * Parcel as one list. That list is the only state, so writeToParcel and the Parcel constructor
 * each handle just that one value.
 */
package com.welvetro.access.model.podcast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PodcastDefaultModel implements Parcelable
{
    @SerializedName("services")
    private List<PodcastServiceModel> services = null;

    /**
     * readList fills the new ArrayList in place. It loads each element with PodcastServiceModel's
     * class loader so that class's CREATOR can rebuild it.
     */
    public PodcastDefaultModel(Parcel in)
    {
        this.services = new ArrayList<>();
        in.readList(this.services, PodcastServiceModel.class.getClassLoader());
    }

    public PodcastDefaultModel(){};
    public static final Creator<PodcastDefaultModel> CREATOR = new Creator<PodcastDefaultModel>()
    {
        @Override public PodcastDefaultModel createFromParcel(Parcel in)
        {
            return new PodcastDefaultModel(in);
        }

        @Override public PodcastDefaultModel[] newArray(int size)
        {
            return new PodcastDefaultModel[size];
        }
    };

    public List<PodcastServiceModel> getServices()
    {
        return services;
    }

    public void setServices(List<PodcastServiceModel> services)
    {
        this.services = services;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(services);
    }
}
