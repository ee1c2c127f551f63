/*
 * Describes one search hit: id, title, year, rating, runtime, provider, image paths, overview
 * text, trailer references, cast and genre ids, mapped from JSON by Gson. Each String getter
 * passes its field through MasterActivity.checkStringIsNull, while toString reads the raw fields.
 * For Parcelable, writeToParcel and the Parcel constructor handle the same thirteen strings in the
 * same order. CREATOR joins them when Android rebuilds a parceled result, as in the results list
 * inside SearchModel.
 */
package com.welvetro.access.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchResult implements Parcelable {

    /**
     * genreIds is the only field left out of the parcel, so a SearchResult rebuilt from a Parcel
     * has null genreIds; getGenreIds is also the only getter with no null handling.
     */
    @SerializedName("genre_ids")
    private List<Integer> genreIds = null;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("year")
    private String year;
    @SerializedName("rating")
    private String rating;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("provider")
    private String provider;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("overview")
    private String overview;
    @SerializedName("youtube_key")
    private String youtube_key;
    @SerializedName("poster_cdn")
    private String posterCDN;
    @SerializedName("trailer_uri")
    private String trailer_uri;
    @SerializedName("backdrop_path")
    private String backdrop_path;
    @SerializedName("cast")
    private String cast;

    /**
     * A public no-argument constructor for Gson and for building by hand; without it, the Parcel
     * constructor would be the only one.
     */
    public SearchResult() {
    }

    /**
     * Reads in writeToParcel order: id, title, year, rating, runtime, provider, posterPath,
     * overview, youtube_key, posterCDN, trailer_uri, backdrop_path, cast. Swapping two lines on
     * only one side silently swaps those fields, because all of them are Strings and the casts
     * cannot catch the mismatch.
     */
    public SearchResult(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        year = (String) in.readValue(String.class.getClassLoader());
        rating = (String) in.readValue(String.class.getClassLoader());
        runtime = (String) in.readValue(String.class.getClassLoader());
        provider = (String) in.readValue(String.class.getClassLoader());
        posterPath = (String) in.readValue(String.class.getClassLoader());
        overview = (String) in.readValue(String.class.getClassLoader());
        youtube_key = (String) in.readValue(String.class.getClassLoader());
        posterCDN = (String) in.readValue(String.class.getClassLoader());
        trailer_uri = (String) in.readValue(String.class.getClassLoader());
        backdrop_path = (String) in.readValue(String.class.getClassLoader());
        cast = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Returning 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackdrop_path() {
        return MasterActivity.checkStringIsNull(backdrop_path);
    }

    public String getCast() {
        return MasterActivity.checkStringIsNull(cast);
    }

    public List<Integer> getGenreIds() {
        return genreIds;
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getOverview() {
        return MasterActivity.checkStringIsNull(overview);
    }

    public String getPosterCDN() {
        return MasterActivity.checkStringIsNull(posterCDN);
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public String getRating() {
        return MasterActivity.checkStringIsNull(rating);
    }

    public String getRuntime() {
        return MasterActivity.checkStringIsNull(runtime);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getTrailer_uri() {
        return MasterActivity.checkStringIsNull(trailer_uri);
    }

    public String getYear() {
        return MasterActivity.checkStringIsNull(year);
    }

    public String getYoutube_key() {
        return MasterActivity.checkStringIsNull(youtube_key);
    }

    public void setBackdrop_path(String backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public void setCast(String value) {
        this.cast = value;
    }

    public void setGenreIds(List<Integer> value) {
        this.genreIds = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setOverview(String value) {
        this.overview = value;
    }

    public void setPosterCDN(String posterCDN) {
        this.posterCDN = posterCDN;
    }

    public void setPosterPath(String value) {
        this.posterPath = value;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRating(String value) {
        this.rating = value;
    }

    public void setRuntime(String value) {
        this.runtime = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailer_uri(String trailer_uri) {
        this.trailer_uri = trailer_uri;
    }

    public void setYear(String value) {
        this.year = value;
    }

    public void setYoutube_key(String youtube_key) {
        this.youtube_key = youtube_key;
    }

    @Override
    public String toString() {
        // Uses the fields directly rather than the getters, so unset values print as null.
        // genreIds appears here even though the parcel does not carry it.
        return "SearchResult{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", year='" + year + '\'' +
                ", rating='" + rating + '\'' +
                ", runtime='" + runtime + '\'' +
                ", genreIds=" + genreIds +
                ", provider='" + provider + '\'' +
                ", posterPath='" + posterPath + '\'' +
                ", overview='" + overview + '\'' +
                ", youtube_key='" + youtube_key + '\'' +
                ", posterCDN='" + posterCDN + '\'' +
                ", trailer_uri='" + trailer_uri + '\'' +
                ", backdrop_path='" + backdrop_path + '\'' +
                ", cast='" + cast + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each entry is written with writeValue, which tags it with its type so that null strings
        // round-trip. The order here is the contract the Parcel constructor reads by; a new field
        // must be added at the same position on both sides.
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(year);
        dest.writeValue(rating);
        dest.writeValue(runtime);
        dest.writeValue(provider);
        dest.writeValue(posterPath);
        dest.writeValue(overview);
        dest.writeValue(youtube_key);
        dest.writeValue(posterCDN);
        dest.writeValue(trailer_uri);
        dest.writeValue(backdrop_path);
        dest.writeValue(cast);
    }

    /**
     * Android requires this to recreate instances from a Parcel; newArray lets it build typed
     * arrays, for example when a parcel holds a SearchResult[].
     */
    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

}
