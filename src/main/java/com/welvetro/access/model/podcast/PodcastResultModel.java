/*
 * Describes one podcast entry: its id, title, overview, artwork paths, an adult flag and two
 * alternative sources. Each source is given as a provider, a video string and an Android TV
 * package and activity pair. Gson fills the fields from the snake_case JSON keys, and the getters
 * and setters expose them one to one. The Parcel constructor and writeToParcel copy the fourteen
 * JSON-annotated fields in one matching sequence.
 */
package com.welvetro.access.model.podcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PodcastResultModel implements Parcelable {

    private String posterCDN;
    private String serviceTitle;
    /**
     * The _1 and _2 groups are parallel: each holds a provider, a video string and an Android TV
     * package and activity, kept as two separate sets of four fields.
     */
    @SerializedName("provider_1")
    private String provider1;
    @SerializedName("video_1")
    private String video1;
    @SerializedName("androidtv_package_1")
    private String androidtvPackage1;
    @SerializedName("androidtv_activity_1")
    private String androidtvActivity1;
    @SerializedName("provider_2")
    private String provider2;
    @SerializedName("video_2")
    private String video2;
    @SerializedName("androidtv_package_2")
    private String androidtvPackage2;
    @SerializedName("androidtv_activity_2")
    private String androidtvActivity2;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("id")
    private String id;
    /**
     * A boxed Boolean, so it stays null when the key is absent. readValue with Boolean's class
     * loader restores that null as well as true or false.
     */
    @SerializedName("adult")
    private Boolean adult;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("title")
    private String title;
    @SerializedName("overview")
    private String overview;


    /**
     * Reads the values in writeToParcel's exact order. That sequence is the only link between a
     * written slot and a field, so any field added or moved must change both methods alike.
     */
    public PodcastResultModel(Parcel in)
    {
        this.provider1 = (String) in.readValue((String.class.getClassLoader()));
        this.video1 = (String) in.readValue((String.class.getClassLoader()));
        this.androidtvPackage1 = (String) in.readValue((String.class.getClassLoader()));
        this.androidtvActivity1 = (String) in.readValue((String.class.getClassLoader()));
        this.provider2 = (String) in.readValue((String.class.getClassLoader()));
        this.video2 = (String) in.readValue((String.class.getClassLoader()));
        this.androidtvPackage2 = (String) in.readValue((String.class.getClassLoader()));
        this.androidtvActivity2 = (String) in.readValue((String.class.getClassLoader()));
        this.posterPath = (String) in.readValue((String.class.getClassLoader()));
        this.id = (String) in.readValue((String.class.getClassLoader()));
        // The cast to Boolean matches the boolean type tag written by writeValue. If the order
        // drifted by one slot, a String would land here and the cast would throw a
        // ClassCastException.
        this.adult = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        this.backdropPath = (String) in.readValue((String.class.getClassLoader()));
        this.title = (String) in.readValue((String.class.getClassLoader()));
        this.overview = (String) in.readValue((String.class.getClassLoader()));
    }

    public PodcastResultModel()
    {
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances, including those inside a
     * parent's list read with readList.
     */
    public static final Creator<PodcastResultModel> CREATOR = new Creator<PodcastResultModel>()
    {
        @Override public PodcastResultModel createFromParcel(Parcel in)
        {
            return new PodcastResultModel(in);
        }

        @Override public PodcastResultModel[] newArray(int size)
        {
            return new PodcastResultModel[size];
        }
    };

    /**
     * Returns the boxed flag, which may be null, so unboxing it straight into a boolean would
     * throw.
     */
    public Boolean getAdult()
    {
        return adult;
    }

    public String getAndroidtvActivity1()
    {
        return androidtvActivity1;
    }

    public String getAndroidtvActivity2()
    {
        return androidtvActivity2;
    }

    public String getAndroidtvPackage1()
    {
        return androidtvPackage1;
    }

    public String getAndroidtvPackage2()
    {
        return androidtvPackage2;
    }

    public String getBackdropPath()
    {
        return backdropPath;
    }

    public String getId()
    {
        return id;
    }

    public String getOverview()
    {
        return overview;
    }

    public String getPosterCDN()
    {
        return posterCDN;
    }

    public String getPosterPath()
    {
        return posterPath;
    }

    public String getProvider1()
    {
        return provider1;
    }

    public String getProvider2()
    {
        return provider2;
    }

    public String getServiceTitle()
    {
        return serviceTitle;
    }

    public String getTitle()
    {
        return title;
    }

    public String getVideo1()
    {
        return video1;
    }

    public String getVideo2()
    {
        return video2;
    }

    public void setAdult(Boolean adult)
    {
        this.adult = adult;
    }

    public void setAndroidtvActivity1(String androidtvActivity1)
    {
        this.androidtvActivity1 = androidtvActivity1;
    }

    public void setAndroidtvActivity2(String androidtvActivity2)
    {
        this.androidtvActivity2 = androidtvActivity2;
    }

    public void setAndroidtvPackage1(String androidtvPackage1)
    {
        this.androidtvPackage1 = androidtvPackage1;
    }

    public void setAndroidtvPackage2(String androidtvPackage2)
    {
        this.androidtvPackage2 = androidtvPackage2;
    }

    public void setBackdropPath(String backdropPath)
    {
        this.backdropPath = backdropPath;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setOverview(String overview)
    {
        this.overview = overview;
    }

    public void setPosterCDN(String posterCDN)
    {
        this.posterCDN = posterCDN;
    }

    public void setPosterPath(String posterPath)
    {
        this.posterPath = posterPath;
    }

    public void setProvider1(String provider1)
    {
        this.provider1 = provider1;
    }

    public void setProvider2(String provider2)
    {
        this.provider2 = provider2;
    }

    public void setServiceTitle(String serviceTitle)
    {
        this.serviceTitle = serviceTitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setVideo1(String video1)
    {
        this.video1 = video1;
    }

    public void setVideo2(String video2)
    {
        this.video2 = video2;
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each writeValue writes a type tag before the value. The tag lets null strings pass and
        // lets the reader cast back to String or Boolean.
        dest.writeValue(provider1);
        dest.writeValue(video1);
        dest.writeValue(androidtvPackage1);
        dest.writeValue(androidtvActivity1);
        dest.writeValue(provider2);
        dest.writeValue(video2);
        dest.writeValue(androidtvPackage2);
        dest.writeValue(androidtvActivity2);
        dest.writeValue(posterPath);
        dest.writeValue(id);
        dest.writeValue(adult);
        dest.writeValue(backdropPath);
        dest.writeValue(title);
        dest.writeValue(overview);

    }
}
