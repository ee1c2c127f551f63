/*
 * Wraps a single app id from a JSON favorites entry so that it can travel through a Parcel. The id
 * is written and read back as one value, and the getter sends it through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.apps;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class ApplicationFavoriteModel implements Parcelable
{
    public static final Creator<ApplicationFavoriteModel> CREATOR = new Creator<ApplicationFavoriteModel>()
    {
        @Override
        public ApplicationFavoriteModel createFromParcel(Parcel source)
        {
            return new ApplicationFavoriteModel(source);
        }

        @Override
        public ApplicationFavoriteModel[] newArray(int size)
        {
            return new ApplicationFavoriteModel[size];
        }
    };

    @SerializedName("app_id")
    private String appId;

    public ApplicationFavoriteModel()
    {
    }

    /**
     * Reads the single value that writeToParcel writes.
     */
    public ApplicationFavoriteModel(Parcel in)
    {
        this.appId=(String)in.readValue(String.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the checkStringIsNull result, while setAppId stores the raw value.
     */
    public String getAppId()
    {
        return MasterActivity.checkStringIsNull(this.appId);
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.appId);
    }
}
