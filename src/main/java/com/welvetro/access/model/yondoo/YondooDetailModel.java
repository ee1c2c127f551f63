/*
 * Holds the detail data for one title, filled from JSON by Gson through the @SerializedName keys,
 * and passes it between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two methods must always change
 * together. The nested cast/crew, similar, recommendation and playlist lists travel with
 * writeList/readList. Some getters send their string through MasterActivity.checkStringIsNull and
 * others return the raw field, and getFeatured_on_text falls back to getProvider.
 */
package com.welvetro.access.model.yondoo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.playlist.PlaylistMetadata;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YondooDetailModel implements Parcelable {

    @SerializedName("screen")
    private String screen;
    @SerializedName("id")
    private String id;
    @SerializedName("vote_average")
    private String voteAverage;
    @SerializedName("direct_play")
    private boolean isDirectPlay = false;
    @SerializedName("has_favorites")
    private boolean isFavorite = false;
    @SerializedName("rating")
    private String rating;
    @SerializedName("provider")
    private String provider;
    @SerializedName("google_package")
    private String googlePackage;
    @SerializedName("amazon_package")
    private String amazonPackage;
    @SerializedName("video")
    private String video;
    @SerializedName("video_hls")
    private String video_hls;
    @SerializedName("caption")
    private String caption;
    @SerializedName("button_caption")
    private String buttonCaption;
    @SerializedName("price")
    private String price;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("language")
    private String language;
    @SerializedName("genre_ids")
    private String genreIds;
    @SerializedName("title")
    private String title;
    @SerializedName("overview")
    private String overview;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("youtube_key")
    private String youtubeKey;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("tagline")
    private String tagline;
    /**
     * The empty list gives the Parcel constructor's readList something to fill. A Gson parse with
     * no cast_crew key keeps this list instead of null, because Gson builds the object through the
     * no-arg constructor. The same holds for similar and recommendations.
     */
    @SerializedName("cast_crew")
    private List<YondooDetailCastCrew> castCrew = new ArrayList<>();
    @SerializedName("similar")
    private List<YondooDetailSimilar> similar = new ArrayList<>();
    @SerializedName("recommendations")
    private List<YondooDetailRecommendation> recommendations = new ArrayList<>();
    @SerializedName("poster_cdn")
    private String posterCDN;
    @SerializedName("trailer_uri")
    private String trailerURL;
    @SerializedName("target")
    private String target;

    @SerializedName("selected_provider")
    private String selected_provider;

    /**
     * This field has no initializer, so after the no-arg constructor, or a parse without
     * playlist_metadata, getPlaylist returns null. writeToParcel then writes an empty list in its
     * place.
     */
    @SerializedName("playlist_metadata")
    private List<PlaylistMetadata> playlist;

    @SerializedName("genres")
    private String genres;

    @SerializedName("featured_on_text")
    private String featured_on_text;

    /**
     * Every read must match the write at the same position in writeToParcel. If one read shifts,
     * the next cast receives the wrong value, such as a list where a String was written. Because
     * the writer turns null strings into "", most string fields come back as "": a model with a
     * null title is rebuilt with title "". featured_on_text is the exception, since a null there
     * is written and read back as null.
     */
    public YondooDetailModel(Parcel in) {
        screen = (String) in.readValue(String.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
        voteAverage = (String) in.readValue(String.class.getClassLoader());
        rating = (String) in.readValue(String.class.getClassLoader());
        provider = (String) in.readValue(String.class.getClassLoader());
        googlePackage = (String) in.readValue(String.class.getClassLoader());
        amazonPackage = (String) in.readValue(String.class.getClassLoader());
        video = (String) in.readValue(String.class.getClassLoader());
        video_hls = (String) in.readValue(String.class.getClassLoader());
        caption = (String) in.readValue(String.class.getClassLoader());
        buttonCaption = (String) in.readValue(String.class.getClassLoader());
        price = (String) in.readValue(String.class.getClassLoader());
        posterPath = (String) in.readValue(String.class.getClassLoader());
        language = (String) in.readValue(String.class.getClassLoader());
        genreIds = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        overview = (String) in.readValue(String.class.getClassLoader());
        releaseDate = (String) in.readValue(String.class.getClassLoader());
        youtubeKey = (String) in.readValue(String.class.getClassLoader());
        runtime = (String) in.readValue(String.class.getClassLoader());
        tagline = (String) in.readValue(String.class.getClassLoader());
        // readList appends into the list made by the field initializer, and the class loader lets
        // Parcel resolve the element classes.
        in.readList(this.castCrew, YondooDetailCastCrew.class.getClassLoader());
        in.readList(this.similar, YondooDetailSimilar.class.getClassLoader());
        in.readList(this.recommendations, YondooDetailRecommendation.class.getClassLoader());
        posterCDN = (String) in.readValue(String.class.getClassLoader());
        trailerURL = (String) in.readValue(String.class.getClassLoader());
        selected_provider = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist before reading
        this.playlist = new ArrayList<>();
        in.readList(this.playlist, PlaylistMetadata.class.getClassLoader());
        genres = (String) in.readValue(String.class.getClassLoader());
        // The Boolean casts unbox safely because writeToParcel writes the autoboxed primitives,
        // which are never null. isFavorite comes before isDirectPlay on both sides, and swapping
        // either side alone would silently swap the two flags.
        isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isDirectPlay = (Boolean) in.readValue(Boolean.class.getClassLoader());
        featured_on_text = (String) in.readValue(String.class.getClassLoader());
        target = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Used when fields are set one by one or left to Gson. Field initializers still run, so the
     * three nested lists start empty and playlist starts null.
     */
    public YondooDetailModel() {
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only sizes an array of nulls.
     */
    public static final Parcelable.Creator<YondooDetailModel> CREATOR = new Parcelable.Creator<YondooDetailModel>() {
        @Override
        public YondooDetailModel createFromParcel(Parcel in) {
            return new YondooDetailModel(in);
        }

        @Override
        public YondooDetailModel[] newArray(int size) {
            return new YondooDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The text is returned only when its checked value has a length above zero. Otherwise the
     * result comes from getProvider, so an empty featured_on_text shows the provider value
     * instead. checkStringIsNull is called twice, once for the test and once for the result.
     */
    public String getFeatured_on_text() {
        if(MasterActivity.checkStringIsNull(featured_on_text).length() > 0) return MasterActivity.checkStringIsNull(featured_on_text);
        else return getProvider();
    }

    public void setFeatured_on_text(String featured_on_text) {
        this.featured_on_text = featured_on_text;
    }

    /**
     * Unlike getScreen or getId, which return the stored field, this getter passes target through
     * MasterActivity.checkStringIsNull. getProvider, getVideo, getVideo_hls, getTagline,
     * getSelected_provider and getGenres do the same.
     */
    public String getTarget() {
        return MasterActivity.checkStringIsNull(target);
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVoteAverage() {
        return voteAverage;
    }

    public void setVoteAverage(String voteAverage) {
        this.voteAverage = voteAverage;
    }

    public boolean isDirectPlay() {
        return isDirectPlay;
    }

    public void setDirectPlay(boolean isDirectPlay) {
        this.isDirectPlay = isDirectPlay;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * getFeatured_on_text also uses this as its fallback, so changing it changes that result too.
     */
    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getGooglePackage() {
        return googlePackage;
    }

    public void setGooglePackage(String googlePackage) {
        this.googlePackage = googlePackage;
    }

    public String getAmazonPackage() {
        return amazonPackage;
    }

    public void setAmazonPackage(String amazonPackage) {
        this.amazonPackage = amazonPackage;
    }

    public String getVideo() {
        return MasterActivity.checkStringIsNull(video);
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_hls() {
        return MasterActivity.checkStringIsNull(video_hls);
    }

    public void setVideo_hls(String video_hls) {
        this.video_hls = video_hls;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    public void setButtonCaption(String buttonCaption) {
        this.buttonCaption = buttonCaption;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getGenreIds() {
        return genreIds;
    }

    public void setGenreIds(String genreIds) {
        this.genreIds = genreIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getTagline() {
        return MasterActivity.checkStringIsNull(tagline);
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change what writeToParcel will
     * write.
     */
    public List<YondooDetailCastCrew> getCastCrew() {
        return castCrew;
    }

    /**
     * Null is accepted here. writeToParcel then writes an empty list, so the rebuilt copy has an
     * empty castCrew rather than null.
     */
    public void setCastCrew(List<YondooDetailCastCrew> castCrew) {
        this.castCrew = castCrew;
    }

    public List<YondooDetailSimilar> getSimilar() {
        return similar;
    }

    public void setSimilar(List<YondooDetailSimilar> similar) {
        this.similar = similar;
    }

    public List<YondooDetailRecommendation> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<YondooDetailRecommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public String getPosterCDN() {
        return posterCDN;
    }

    public void setPosterCDN(String posterCDN) {
        this.posterCDN = posterCDN;
    }

    public String getTrailerURL() {
        return trailerURL;
    }

    public void setTrailerURL(String trailerURL) {
        this.trailerURL = trailerURL;
    }

    public String getSelected_provider() {
        return MasterActivity.checkStringIsNull(selected_provider);
    }

    public void setSelected_provider(String selected_provider) {
        this.selected_provider = selected_provider;
    }

    public List<PlaylistMetadata> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<PlaylistMetadata> playlist) {
        this.playlist = playlist;
    }

    public String getGenres() {
        return MasterActivity.checkStringIsNull(genres);
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each null string becomes "" before writing, so the reader's String cast always gets a
        // String and a null field arrives as "". For example, a model with a null rating is
        // rebuilt with rating "".
        dest.writeValue(screen != null ? screen : "");
        dest.writeValue(id != null ? id : "");
        dest.writeValue(voteAverage != null ? voteAverage : "");
        dest.writeValue(rating != null ? rating : "");
        dest.writeValue(provider != null ? provider : "");
        dest.writeValue(googlePackage != null ? googlePackage : "");
        dest.writeValue(amazonPackage != null ? amazonPackage : "");
        dest.writeValue(video != null ? video : "");
        dest.writeValue(video_hls != null ? video_hls : "");
        dest.writeValue(caption != null ? caption : "");
        dest.writeValue(buttonCaption != null ? buttonCaption : "");
        dest.writeValue(price != null ? price : "");
        dest.writeValue(posterPath != null ? posterPath : "");
        dest.writeValue(language != null ? language : "");
        dest.writeValue(genreIds != null ? genreIds : "");
        dest.writeValue(title != null ? title : "");
        dest.writeValue(overview != null ? overview : "");
        dest.writeValue(releaseDate != null ? releaseDate : "");
        dest.writeValue(youtubeKey != null ? youtubeKey : "");
        dest.writeValue(runtime != null ? runtime : "");
        dest.writeValue(tagline != null ? tagline : "");
        // writeList writes each element with writeValue, so the entries must be types Parcel can
        // write. A null list is written as an empty one, so the reader's readList gets a count of
        // zero.
        dest.writeList(castCrew != null ? castCrew : new ArrayList<>());
        dest.writeList(similar != null ? similar : new ArrayList<>());
        dest.writeList(recommendations != null ? recommendations : new ArrayList<>());
        dest.writeValue(posterCDN != null ? posterCDN : "");
        dest.writeValue(trailerURL != null ? trailerURL : "");
        dest.writeValue(selected_provider != null ? selected_provider : "");
        dest.writeList(playlist != null ? playlist : new ArrayList<>());
        dest.writeValue(genres != null ? genres : "");
        // The primitives autobox to Boolean here and are read back with a Boolean cast.
        dest.writeValue(isFavorite);
        dest.writeValue(isDirectPlay);
        // Unlike its neighbours, featured_on_text is written without the "" substitution.
        // writeValue accepts null, so a null here reaches the rebuilt object's getFeatured_on_text
        // as null.
        dest.writeValue(featured_on_text);
        // target is written last, matching its last read in the Parcel constructor.
        dest.writeValue(target != null ? target : "");
    }
}
