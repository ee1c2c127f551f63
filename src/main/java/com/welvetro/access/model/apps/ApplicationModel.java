/*
 * Top-level JSON payload for an apps screen. It holds two Strings, screen and dataset, plus a list
 * of ApplicationDefaultModel groups. It passes through a Parcel as screen, dataset, then the list,
 * and the list elements are rebuilt through ApplicationDefaultModel's own CREATOR. The String
 * getters use MasterActivity.checkStringIsNull, while getDefaults returns the stored list
 * directly.
 */
package com.welvetro.access.model.apps;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "deprecation"})
public class ApplicationModel implements Parcelable
{
    public static final Creator<ApplicationModel> CREATOR = new Creator<ApplicationModel>()
    {
        @Override
        public ApplicationModel createFromParcel(Parcel source)
        {
            return new ApplicationModel(source);
        }

        @Override
        public ApplicationModel[] newArray(int size)
        {
            return new ApplicationModel[size];
        }
    };

    @SerializedName("screen")
    private String screen;

    @SerializedName("dataset")
    private String dataset;

    // Null until Gson, setDefaults or the Parcel constructor supplies a list.
    @SerializedName("defaults")
    private List<ApplicationDefaultModel> defaults = null;

    public ApplicationModel()
    {
    }

    // The two Strings are read before the list, matching writeToParcel. Reading the list first
    // would misread the whole Parcel.
    public ApplicationModel(Parcel in)
    {
        this.screen = (String) in.readValue(String.class.getClassLoader());
        this.dataset = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so the target must not be null
        this.defaults = new ArrayList<>();
        in.readList(this.defaults, ApplicationDefaultModel.class.getClassLoader());
    }

    // Returns 0 because no field holds a file descriptor.
    public int describeContents()
    {
        return 0;
    }

    public String getDataset()
    {
        return MasterActivity.checkStringIsNull(this.dataset);
    }

    // Returns the stored list, not a copy, and it may be null. This differs from the String
    // getters, which go through checkStringIsNull.
    public List<ApplicationDefaultModel> getDefaults()
    {
        return this.defaults;
    }

    public String getScreen()
    {
        return MasterActivity.checkStringIsNull(this.screen);
    }

    public void setDataset(String dataset)
    {
        this.dataset = dataset;
    }

    public void setDefaults(List<ApplicationDefaultModel> defaults)
    {
        this.defaults = defaults;
    }

    public void setScreen(String screen)
    {
        this.screen = screen;
    }

    // Order must match the Parcel constructor: screen, dataset, then defaults.
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.screen);
        dest.writeValue(this.dataset);
        dest.writeList(this.defaults);
    }
}
