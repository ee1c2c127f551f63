/*
 * Describes one playlist item with the same ten String fields and JSON keys as FavoriteMovies,
 * filled by Gson and passed between Android components as a Parcelable. Every getter, getVideo_hls
 * included, passes its field through MasterActivity.checkStringIsNull, and setters store values as
 * given. writeToParcel and the Parcel constructor, reached through CREATOR, must keep the same
 * field order.
 */
package com.welvetro.access.model.playlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class PlaylistMetadata implements Parcelable {


    /**
     * Gson matches the keys given in SerializedName against the JSON, so renaming the Java field
     * does not change them.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("provider")
    private String provider;

    @SerializedName("video")
    private String video;

    @SerializedName("video_hls")
    private String video_hls;

    @SerializedName("title")
    private String title;

    @SerializedName("caption")
    private String caption;

    @SerializedName("overview")
    private String overview;

    @SerializedName("release_date")
    private String release_date;

    @SerializedName("genres")
    private String genres;

    /**
     * All fields stay null until Gson or the setters assign them.
     */
    public PlaylistMetadata() {
    }


    /**
     * Reads in writeToParcel's order: id, posterPath, provider, video, title, caption, overview,
     * release_date, genres, video_hls. This is not the declaration order, so adding or moving a
     * field means changing both methods at the same position, or every later value lands in the
     * wrong field.
     */
    public PlaylistMetadata(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        posterPath = (String) in.readValue(String.class.getClassLoader());
        provider = (String) in.readValue(String.class.getClassLoader());
        video = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        caption = (String) in.readValue(String.class.getClassLoader());
        overview = (String) in.readValue(String.class.getClassLoader());
        release_date = (String) in.readValue(String.class.getClassLoader());
        genres = (String) in.readValue(String.class.getClassLoader());
        video_hls = (String) in.readValue(String.class.getClassLoader());
    }


    public String getCaption() {
        return MasterActivity.checkStringIsNull(caption);
    }

    public String getGenres() {
        return MasterActivity.checkStringIsNull(genres);
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getOverview() {
        return MasterActivity.checkStringIsNull(overview);
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public String getRelease_date() {
        return MasterActivity.checkStringIsNull(release_date);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getVideo() {
        return MasterActivity.checkStringIsNull(video);
    }

    /**
     * Filtered like the other getters here, unlike getVideo_hls in FavoriteMovies, which returns
     * the field unfiltered.
     */
    public String getVideo_hls() {
        return MasterActivity.checkStringIsNull(video_hls);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_hls(String video_hls) {
        this.video_hls = video_hls;
    }

    /**
     * 0 means the parceled content includes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue records a type tag before each string, which lets a null field be written and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(posterPath);
        dest.writeValue(provider);
        dest.writeValue(video);
        dest.writeValue(title);
        dest.writeValue(caption);
        dest.writeValue(overview);
        dest.writeValue(release_date);
        dest.writeValue(genres);
        dest.writeValue(video_hls);
    }


    /**
     * Android looks up this exact static field name to recreate PlaylistMetadata objects and
     * arrays from a Parcel.
     */
    public static final Creator<PlaylistMetadata> CREATOR = new Creator<PlaylistMetadata>() {
        @Override
        public PlaylistMetadata createFromParcel(Parcel in) {
            return new PlaylistMetadata(in);
        }

        @Override
        public PlaylistMetadata[] newArray(int size) {
            return new PlaylistMetadata[size];
        }
    };
}
