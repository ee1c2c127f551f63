/*
 * Describes one service: its title, provider, shortcut URL, package names and movie intents for
 * each platform, and a list of content items, all decoded by Gson from the SerializedName keys.
 * The service is passed between Android components as a Parcelable, and the Parcel constructor and
 * writeToParcel must keep the same field order. Only the scalar fields travel in the parcel.
 * content is neither written nor read, so a copy rebuilt from a Parcel has content set to null.
 */
package com.welvetro.access.model.yondoo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YondooServiceModel  implements Parcelable {

    @SerializedName ("title")
    private String title;
    @SerializedName ("provider") private String provider;
    @SerializedName("shortcut_url") private String shortcutUrl;
    @SerializedName("google_package") private String googlePackage;
    @SerializedName("aosp_package") private String aospPackage;
    @SerializedName("amazon_package") private String amazonPackage;
    @SerializedName("movie_intent_google") private String movie_intent_google;
    @SerializedName("movie_intent_aosp") private String movie_intent_aosp;
    @SerializedName("movie_intent_amazon") private String movie_intent_amazon;
    /**
     * Mapped from has_favorites but kept as a String rather than a boolean. After a Parcel round
     * trip a null value becomes "".
     */
    @SerializedName("has_favorites") private String favorites;
    @SerializedName("hospitality") private boolean hospitality;

    /**
     * Starts as null and is set only by Gson, when the JSON has a content key, or by setContent.
     * It does not survive parcelling.
     */
    @SerializedName("content")
    private List<YondooContentModel> content = null;

    public YondooServiceModel() {

    }
    /**
     * title, provider and shortcutUrl are passed through MasterActivity.checkStringIsNull, while
     * the package, intent and favorites getters return their raw fields.
     */
    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getShortcutUrl() {
        return MasterActivity.checkStringIsNull(shortcutUrl);
    }

    public void setShortcutUrl(String shortcutUrl) {
        this.shortcutUrl = shortcutUrl;
    }

    public List<YondooContentModel> getContent() {
        return content;
    }

    public void setContent(List<YondooContentModel> content) {
        this.content = content;
    }

    public String getGooglePackage() {
        return googlePackage;
    }

    public void setGooglePackage(String googlePackage) {
        this.googlePackage = googlePackage;
    }

    public String getAospPackage() {
        return aospPackage;
    }

    public void setAospPackage(String aospPackage) {
        this.aospPackage = aospPackage;
    }

    public String getAmazonPackage() {
        return amazonPackage;
    }

    public void setAmazonPackage(String amazonPackage) {
        this.amazonPackage = amazonPackage;
    }

    public String getMovie_intent_google() {
        return movie_intent_google;
    }

    public void setMovie_intent_google(String movie_intent_google) {
        this.movie_intent_google = movie_intent_google;
    }

    public String getMovie_intent_aosp() {
        return movie_intent_aosp;
    }

    public void setMovie_intent_aosp(String movie_intent_aosp) {
        this.movie_intent_aosp = movie_intent_aosp;
    }

    public String getMovie_intent_amazon() {
        return movie_intent_amazon;
    }

    public void setMovie_intent_amazon(String movie_intent_amazon) {
        this.movie_intent_amazon = movie_intent_amazon;
    }

    public boolean isHospitality() {
        return hospitality;
    }

    public void setHospitality(boolean hospitality) {
        this.hospitality = hospitality;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    /**
     * Reads in the order writeToParcel writes. Every string except title, provider and shortcutUrl
     * comes back non-null because the writer replaces null with "".
     */
    public YondooServiceModel(Parcel in) {
        title = in.readString();
        provider = in.readString();
        shortcutUrl = in.readString();
        googlePackage = in.readString();
        aospPackage = in.readString();
        amazonPackage = in.readString();
        movie_intent_google = in.readString();
        movie_intent_aosp = in.readString();
        movie_intent_amazon = in.readString();
        favorites = in.readString();
        // The writer always sends "true" or "false", so equals("true") restores the flag without a
        // null check.
        hospitality = in.readString().equals("true");

    }

    public static final Creator<YondooServiceModel> CREATOR = new Creator<YondooServiceModel>() {
        @Override
        public YondooServiceModel createFromParcel(Parcel in) {
            return new YondooServiceModel(in);
        }

        @Override
        public YondooServiceModel[] newArray(int size) {
            return new YondooServiceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven strings in the constructor's order. hospitality is sent as text through
     * concatenation, so true becomes "true".
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(provider);
        parcel.writeString(shortcutUrl);

        // Null package and intent names are written as "", while title, provider and shortcutUrl
        // above are written as they are, null included.
        parcel.writeString(googlePackage==null ? "" : googlePackage);
        parcel.writeString(aospPackage==null ? "" : aospPackage);
        parcel.writeString(amazonPackage==null ? "" : amazonPackage);

        parcel.writeString(movie_intent_google==null ? "" : movie_intent_google);
        parcel.writeString(movie_intent_aosp==null ? "" : movie_intent_aosp);
        parcel.writeString(movie_intent_amazon==null ? "" : movie_intent_amazon);

        parcel.writeString(favorites==null ? "" : favorites);
        parcel.writeString(""+hospitality);


    }
}
