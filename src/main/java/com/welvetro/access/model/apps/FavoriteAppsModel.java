/*
 * Plain Gson target for a favorites response: device type, display text, screen, dataset and a
 * list of app ids. Unlike the other models in this package, it is not Parcelable. Its getters
 * return raw fields with no null check, so any value missing from the JSON comes back as null.
 */
package com.welvetro.access.model.apps;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FavoriteAppsModel
{
    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("favorites_text")
    private String favoritesText;

    @SerializedName("screen")
    private String screen;

    @SerializedName("dataset")
    private String dataset;

    /**
     * Holds a list of the inner class Favorite, each carrying just one app id.
     */
    @SerializedName("favorites")
    private List<Favorite> favorites;

    public String getDataset()
    {
        return this.dataset;
    }

    public String getDeviceType()
    {
        return this.deviceType;
    }

    /**
     * Returns the stored list itself, or null when the JSON had no "favorites" key.
     */
    public List<Favorite> getFavorites()
    {
        return this.favorites;
    }

    public String getFavoritesText()
    {
        return this.favoritesText;
    }

    public String getScreen()
    {
        return this.screen;
    }

    public void setDataset(String dataset)
    {
        this.dataset = dataset;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setFavorites(List<Favorite> favorites)
    {
        this.favorites = favorites;
    }

    public void setFavoritesText(String favoritesText)
    {
        this.favoritesText = favoritesText;
    }

    public void setScreen(String screen)
    {
        this.screen = screen;
    }

    /**
     * A non-static inner class, so creating it with new needs an enclosing FavoriteAppsModel
     * instance. Its getter returns appId unchanged, unlike ApplicationFavoriteModel, which passes
     * it through checkStringIsNull.
     */
    public class Favorite
    {
        @SerializedName("app_id")
        private String appId;

        public Favorite()
        {
        }

        public String getAppId()
        {
            return this.appId;
        }

        public void setAppId(String appId)
        {
            this.appId = appId;
        }
    }
}
