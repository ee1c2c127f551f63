/*
 * Holds one app category (id, name and type) mapped from JSON by Gson and passes it through a
 * Parcel. The three Strings are written and read back in the same order: catId, catName, catType.
 * Getters send each value through MasterActivity.checkStringIsNull, and setters store values
 * unchanged.
 */
package com.welvetro.access.model.apps;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"deprecation", "unused"})
public class ApplicationCategoryModel implements Parcelable
{
    // createFromParcel delegates to the Parcel constructor, which relies on the write order in
    // writeToParcel.
    public static final Creator<ApplicationCategoryModel> CREATOR = new Creator<ApplicationCategoryModel>()
    {
        @Override
        public ApplicationCategoryModel createFromParcel(Parcel source)
        {
            return new ApplicationCategoryModel(source);
        }

        @Override
        public ApplicationCategoryModel[] newArray(int size)
        {
            return new ApplicationCategoryModel[size];
        }
    };

    @SerializedName("cat_id")
    private String catId;

    @SerializedName("cat_name")
    private String catName;

    @SerializedName("cat_type")
    private String catType;

    public ApplicationCategoryModel()
    {
    }

    // Reads in the same order writeToParcel writes: catId, catName, catType. Swapping lines in
    // only one of the two methods would mix up the fields.
    public ApplicationCategoryModel(Parcel in)
    {
        this.catId = (String) in.readValue(String.class.getClassLoader());
        this.catName = (String) in.readValue(String.class.getClassLoader());
        this.catType = (String) in.readValue(String.class.getClassLoader());
    }

    // Returns 0 because no field holds a file descriptor.
    public int describeContents()
    {
        return 0;
    }

    // Returns the checkStringIsNull result, not the raw field. The setters below store their
    // argument as given.
    public String getCatId()
    {
        return MasterActivity.checkStringIsNull(this.catId);
    }

    public String getCatName()
    {
        return MasterActivity.checkStringIsNull(this.catName);
    }

    public String getCatType()
    {
        return MasterActivity.checkStringIsNull(this.catType);
    }

    public void setCatId(String catId)
    {
        this.catId = catId;
    }

    public void setCatName(String catName)
    {
        this.catName = catName;
    }

    public void setCatType(String catType)
    {
        this.catType = catType;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.catId);
        dest.writeValue(this.catName);
        dest.writeValue(this.catType);
    }
}
