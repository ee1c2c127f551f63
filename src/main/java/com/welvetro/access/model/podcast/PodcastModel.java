/*
 * Top of the podcast JSON tree: a screen name, a poster CDN string and a list of default groups,
 * each leading on to services, then content, then result entries. Gson fills it through the
 * @SerializedName keys. The Parcelable methods flatten the two strings and the list in a fixed
 * order so the object can be passed between Android components.
 */
package com.welvetro.access.model.podcast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PodcastModel implements Parcelable
{
    @SerializedName("screen")
    private String screen;
    @SerializedName("poster_cdn")
    private String posterCdn;
    @SerializedName("defaults")
    private List<PodcastDefaultModel> defaults;

    public PodcastModel()
    {
    }

    /**
     * Reads in exactly the order writeToParcel writes: screen, posterCdn, then the defaults list.
     * Swapping any two steps would hand one field's value to another.
     */
    public PodcastModel(Parcel in)
    {
        this.screen = (String) in.readValue((String.class.getClassLoader()));
        this.posterCdn = (String) in.readValue((String.class.getClassLoader()));
        this.defaults = new ArrayList<>();
        in.readList(this.defaults, PodcastDefaultModel.class.getClassLoader());
    }

    public static final Creator<PodcastModel> CREATOR = new Creator<PodcastModel>()
    {
        @Override public PodcastModel createFromParcel(Parcel in)
        {
            return new PodcastModel(in);
        }

        @Override public PodcastModel[] newArray(int size)
        {
            return new PodcastModel[size];
        }
    };

    public List<PodcastDefaultModel> getDefaults()
    {
        return defaults;
    }

    public String getPosterCdn()
    {
        return posterCdn;
    }

    public String getScreen()
    {
        return screen;
    }

    public void setDefaults(List<PodcastDefaultModel> defaults)
    {
        this.defaults = defaults;
    }

    public void setPosterCdn(String posterCdn)
    {
        this.posterCdn = posterCdn;
    }

    public void setScreen(String screen)
    {
        this.screen = screen;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue tags each value with its type, so a null string passes through and reads back
        // as null.
        dest.writeValue(screen);
        dest.writeValue(posterCdn);
        dest.writeList(defaults);

    }
}
