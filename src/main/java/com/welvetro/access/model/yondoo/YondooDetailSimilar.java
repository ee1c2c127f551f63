/*
 * Holds one similar title (id, poster path, title, provider and caption) and parcels it as an
 * element of YondooDetailModel's similar list. The constructor reads the five strings in
 * writeToParcel's order. getId returns the raw field, while the other getters go through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.yondoo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class YondooDetailSimilar implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("title")
    private String title;
    @SerializedName("provider")
    private String provider;
    @SerializedName("caption")
    private String caption;

    /**
     * The order here must match writeToParcel: id, posterPath, title, provider, caption.
     * Reordering one side alone would silently swap field contents, because every value is a
     * String.
     */
    public YondooDetailSimilar(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        posterPath = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        provider = (String) in.readValue(String.class.getClassLoader());
        caption = (String) in.readValue(String.class.getClassLoader());
    }

    public YondooDetailSimilar() {
    }

    public static final Parcelable.Creator<YondooDetailSimilar> CREATOR = new Parcelable.Creator<YondooDetailSimilar>() {
        @Override
        public YondooDetailSimilar createFromParcel(Parcel in) {
            return new YondooDetailSimilar(in);
        }

        @Override
        public YondooDetailSimilar[] newArray(int size) {
            return new YondooDetailSimilar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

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

    public String getCaption() {
        return MasterActivity.checkStringIsNull(caption);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls are written as they are, and readValue returns them as null in the constructor.
        dest.writeValue(id);
        dest.writeValue(posterPath);
        dest.writeValue(title);
        dest.writeValue(provider);
        dest.writeValue(caption);
    }
}
