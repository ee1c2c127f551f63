/*
 * Holds one recommended title from the detail JSON (id, backdrop, title, price, text, release date
 * and provider) so that YondooDetailModel can parcel its recommendations list. The Parcel
 * constructor reads the seven strings in the order writeToParcel writes them. Every getter except
 * getId passes its value through MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.yondoo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class YondooDetailRecommendation implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("title")
    private String title;
    @SerializedName("price")
    private String price;
    @SerializedName("text")
    private String text;
    @SerializedName("release_date")
    private String release_date;
    @SerializedName("provider")
    private String provider;

    /**
     * Each read must line up with the write at the same position. A null written there comes back
     * as null, since nothing is substituted on either side.
     */
    public YondooDetailRecommendation(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        backdropPath = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        price = (String) in.readValue(String.class.getClassLoader());
        text = (String) in.readValue(String.class.getClassLoader());
        release_date = (String) in.readValue(String.class.getClassLoader());
        provider = (String) in.readValue(String.class.getClassLoader());
    }

    public YondooDetailRecommendation() {
    }

    /**
     * YondooDetailModel's readList rebuilds entries of this type through this CREATOR, which
     * Parcel finds by reflection using the class loader passed there.
     */
    public static final Parcelable.Creator<YondooDetailRecommendation> CREATOR = new Parcelable.Creator<YondooDetailRecommendation>() {
        @Override
        public YondooDetailRecommendation createFromParcel(Parcel in) {
            return new YondooDetailRecommendation(in);
        }

        @Override
        public YondooDetailRecommendation[] newArray(int size) {
            return new YondooDetailRecommendation[size];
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

    public String getBackdropPath() {
        return MasterActivity.checkStringIsNull(backdropPath);
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return MasterActivity.checkStringIsNull(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getText() {
        return MasterActivity.checkStringIsNull(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRelease_date() {
        return MasterActivity.checkStringIsNull(release_date);
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written raw, nulls included, unlike YondooDetailModel, which swaps nulls for
        // "". So a null id stays null across a round trip, and getId returns it unchanged.
        dest.writeValue(id);
        dest.writeValue(backdropPath);
        dest.writeValue(title);
        dest.writeValue(price);
        dest.writeValue(text);
        dest.writeValue(release_date);
        dest.writeValue(provider);
    }
}
