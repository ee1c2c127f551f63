/*
 * Groups three lists parsed from JSON: favorite app ids, categories and full app entries. The
 * lists are passed through a Parcel in a fixed order: favorites, categories, apps. Each element
 * type supplies its own CREATOR, found through its class loader when the list is read back. The
 * getters return the stored list objects themselves, so changes made through them change this
 * model.
 */
package com.welvetro.access.model.apps;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"deprecation", "unused"})
public class ApplicationDefaultModel implements Parcelable
{
    public static final Creator<ApplicationDefaultModel> CREATOR = new Creator<ApplicationDefaultModel>()
    {
        @Override
        public ApplicationDefaultModel createFromParcel(Parcel source)
        {
            return new ApplicationDefaultModel(source);
        }

        @Override
        public ApplicationDefaultModel[] newArray(int size)
        {
            return new ApplicationDefaultModel[size];
        }
    };

    // Stays null when an instance comes from the no-arg constructor and neither Gson nor
    // setFavorites fills it. Only the Parcel constructor guarantees a non-null list.
    @SerializedName("favorites")
    private List<ApplicationFavoriteModel> favorites = null;

    @SerializedName("categories")
    private List<ApplicationCategoryModel> categories = null;

    @SerializedName("apps")
    private List<ApplicationAppModel> apps = null;

    public ApplicationDefaultModel()
    {
    }

    public ApplicationDefaultModel(Parcel in)
    {
        // readList fills an existing list, so the targets must not be null
        this.favorites = new ArrayList<>();
        this.categories = new ArrayList<>();
        this.apps = new ArrayList<>();
        // The three reads must run in the same order as the writes in writeToParcel. The class
        // loader passed in each call lets the Parcel find that element type's CREATOR.
        in.readList(this.favorites, ApplicationFavoriteModel.class.getClassLoader());
        in.readList(this.categories, ApplicationCategoryModel.class.getClassLoader());
        in.readList(this.apps, ApplicationAppModel.class.getClassLoader());
    }

    // Returns 0 because no field holds a file descriptor.
    public int describeContents()
    {
        return 0;
    }

    // Returns the stored list, not a copy, and it may be null. The setters likewise keep the
    // caller's list object.
    public List<ApplicationAppModel> getApps()
    {
        return this.apps;
    }

    public List<ApplicationCategoryModel> getCategories()
    {
        return this.categories;
    }

    public List<ApplicationFavoriteModel> getFavorites()
    {
        return this.favorites;
    }

    public void setApps(List<ApplicationAppModel> apps)
    {
        this.apps = apps;
    }

    public void setCategories(List<ApplicationCategoryModel> categories)
    {
        this.categories = categories;
    }

    public void setFavorites(List<ApplicationFavoriteModel> favorites)
    {
        this.favorites = favorites;
    }

    // Order must stay favorites, categories, apps to match the Parcel constructor.
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(this.favorites);
        dest.writeList(this.categories);
        dest.writeList(this.apps);
    }
}
