/*
 * Holds one content item that Gson decodes from JSON using the SerializedName keys. The item is
 * passed between Android components as a Parcelable, or turned back into JSON text by toJson. A
 * Parcel holds no field names, so writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order. Most string getters pass their field through
 * MasterActivity.checkStringIsNull, while a few return the raw field.
 */
package com.welvetro.access.model.yondoo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import com.google.gson.annotations.SerializedName;

public class YondooResultModel implements Parcelable{

    @SerializedName("video") private  String video;
    @SerializedName("rating")   private String rating;
    @SerializedName("runtime") private String runtime;
    @SerializedName("duration") private String duration;
    @SerializedName("poster_path") private String posterPath;
    @SerializedName("id") private String id;
    @SerializedName("adult") private Boolean adult;
    @SerializedName("backdrop_path") private String backdropPath;
    @SerializedName("title") private String title;
    @SerializedName("poster_cdn") private String posterCDN;
    /**
     * Declared as Object so Gson keeps whatever type the JSON holds: a number becomes a Double and
     * a string stays a String. getVoteAverage turns it into text through
     * MasterActivity.ObjectToString.
     */
    @SerializedName("vote_average") private Object voteAverage;
    @SerializedName("overview") private String overview;
    @SerializedName("release_date") private String  releaseDate;
    /**
     * Starts as an empty list so toJson can loop over it on an instance built with the no-arg
     * constructor. It is not written to the parcel, so a copy rebuilt from a Parcel keeps this
     * empty list.
     */
    @SerializedName("genre_ids") private List<Integer> genreIds = new ArrayList<Integer>();
    @SerializedName("youtube_key") private String youtubeKey;
    @SerializedName("trailer_uri") private String trailerURL;
    @SerializedName("video_hls") private  String video_hls;
    @SerializedName("genres") private  String genres;
    @SerializedName("has_favorite") private  boolean has_favorite;


    /**
     * Has no SerializedName. It is parcelled between youtubeKey and googlePackage and is left out
     * of toJson.
     */
    private  String serviceTitle;
    @SerializedName("google_package") private  String googlePackage;
    @SerializedName("amazon_package") private  String amazonPackage;
    @SerializedName("provider") private  String provider;
    @SerializedName("web_view") private boolean web_view;

    /**
     * The two section lists and primaryIndex are neither parcelled nor put in toJson output, so
     * they exist only on the in-memory object.
     */
    private List<YondooServiceModel> parentSectionSize;
    private List<YondooResultModel> sectionSize;
    private int primaryIndex;


    /**
     * Each read must match the write in writeToParcel one for one, or every later field shifts and
     * the boolean reads below get the wrong string.
     */
    public YondooResultModel(Parcel in) {
        video = in.readString();
        rating = in.readString();
        runtime = in.readString();
        duration = in.readString();
        posterPath = in.readString();
        id = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte tmpAdult = in.readByte();
        adult = tmpAdult == 0 ? null : tmpAdult == 1;
        backdropPath = in.readString();
        title = in.readString();
        // A 0 flag byte means writeToParcel wrote no value. Any other byte means a value follows,
        // read back with the class loader that loaded Object.
        if (in.readByte() == 0) {
            voteAverage = null;
        } else {
            voteAverage = in.readValue(Object.class.getClassLoader());
        }
        overview = in.readString();
        releaseDate = in.readString();
        youtubeKey = in.readString();
        serviceTitle = in.readString();
        // googlePackage and amazonPackage come back as an empty string, never null, because
        // writeToParcel replaces null with "".
        googlePackage = in.readString();
        amazonPackage = in.readString();
        posterCDN = in.readString();
        trailerURL = in.readString();
        video_hls = in.readString();
        genres = in.readString();
        // writeToParcel always writes "true" or "false" here, so readString returns non-null text
        // and equals("true") restores the flag.
        has_favorite = in.readString().equals("true");
        provider = in.readString();
        web_view = in.readString().equals("true");

    }

    /**
     * Used by Gson and by callers that fill the item through setters. Every field except genreIds
     * starts at its Java default.
     */
    public YondooResultModel() {

    }

    /**
     * Lets Android rebuild single items, and arrays of them, when a Parcel or Bundle is read.
     */
    public static final Creator<YondooResultModel> CREATOR = new Creator<YondooResultModel>() {
        @Override
        public YondooResultModel createFromParcel(Parcel in) {
            return new YondooResultModel(in);
        }

        @Override
        public YondooResultModel[] newArray(int size) {
            return new YondooResultModel[size];
        }
    };

    public String getVideo() {
        return MasterActivity.checkStringIsNull(video);
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getRating() {
        return MasterActivity.checkStringIsNull(rating);
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRuntime() {
        return MasterActivity.checkStringIsNull(runtime);
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getDuration() {
        return MasterActivity.checkStringIsNull(duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getAdult() {
        return adult;
    }

    public void setAdult(Boolean adult) {
        this.adult = adult;
    }

    public String getBackdropPath() {
        return MasterActivity.checkStringIsNull(backdropPath);
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getTitle()
    {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterCDN() {
        return MasterActivity.checkStringIsNull(posterCDN);
    }

    /**
     * Returns text even though the field is an Object, so a Double from Gson such as 7.5 is
     * converted by MasterActivity.ObjectToString.
     */
    public String getVoteAverage() {
        return MasterActivity.ObjectToString(voteAverage);
    }

    public void setVoteAverage(Object voteAverage) {
        this.voteAverage = voteAverage;
    }

    public String getOverview() {
        return MasterActivity.checkStringIsNull(overview);
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getReleaseDate() {
        return MasterActivity.checkStringIsNull(releaseDate);
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public List<Integer> getGenreIds() {
        return genreIds;
    }

    public void setGenreIds(List<Integer> genreIds) {
        this.genreIds = genreIds;
    }

    public String getYoutubeKey() {
        return MasterActivity.checkStringIsNull(youtubeKey);
    }

    public void setYoutubeKey(String key) {
        this.youtubeKey = key;
    }

    /**
     * Returns the raw field, unlike most getters. After a Parcel round trip a null value becomes
     * "".
     */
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

    public List<YondooServiceModel> getParentSectionSize() {
        return parentSectionSize;
    }

    public void setParentSectionSize(List<YondooServiceModel> parentSectionSize) {
        this.parentSectionSize = parentSectionSize;
    }

    public List<YondooResultModel> getSectionSize() {
        return sectionSize;
    }

    public void setSectionSize(List<YondooResultModel> sectionSize) {
        this.sectionSize = sectionSize;
    }

    public int getPrimaryIndex() {
        return primaryIndex;
    }

    public void setPrimaryIndex(int primaryIndex) {
        this.primaryIndex = primaryIndex;
    }

    public String getServiceTitle() {
        return  MasterActivity.checkStringIsNull(serviceTitle);
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getTrailerURL() {
        return trailerURL;
    }


    public void setTrailerURL(String trailerURL) {
        this.trailerURL = trailerURL;
    }

    public String getVideo_hls() {
        return MasterActivity.checkStringIsNull(video_hls);
    }

    public void setVideo_hls(String video_hls) {
        this.video_hls = video_hls;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public void setPosterCDN(String posterCDN) {
        this.posterCDN = posterCDN;
    }

    /**
     * Builds JSON text from most fields, under the same keys Gson reads, so the result can be
     * parsed back into this model. On a JSONException it logs the error and returns an empty
     * string.
     */
    public String toJson(){
        try {
            JSONObject object  = new JSONObject();
            // JSONObject.put with a null value removes the key, so null fields such as an unset
            // provider or adult are left out of the text rather than written as null.
            object.put("video",video);
            object.put("runtime",runtime);
            object.put("rating",rating);
            object.put("poster_path",posterPath);
            object.put("id",id);
            object.put("adult",adult);
            object.put("backdrop_path",backdropPath);
            JSONArray genresArr = new JSONArray();
            // Each Integer is unboxed to int before it is added. With genreIds [28, 12] the output
            // holds genre_ids:[28,12].
            for (Integer g:genreIds) {
                genresArr.put((int)g);
            }

            object.put("genre_ids",genresArr);
            object.put("genres",genres);
            object.put("title",title);
            // Uses getPosterCDN instead of the raw field, so poster_cdn carries whatever
            // MasterActivity.checkStringIsNull returns for it.
            object.put("poster_cdn",getPosterCDN());
            // A Double vote average that is NaN or infinite makes put throw JSONException, which
            // lands in the catch below.
            object.put("vote_average",voteAverage);
            object.put("overview","");
            object.put("release_date",releaseDate);
            object.put("youtube_key",youtubeKey);
            object.put("video_hls",video_hls);
            object.put("has_favorite",has_favorite);
            object.put("provider", provider);
            object.put("web_view", web_view);

            return  object.toString();

        }catch (JSONException ex){
            AppLogger.logException(ex);
            return "";
        }

    }

    public boolean isHas_favorite() {
        return has_favorite;

    }

    public void setHas_favorite(boolean has_favorite) {
        this.has_favorite = has_favorite;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }


    public boolean isWeb_view() {
        return web_view;
    }

    public void setWeb_view(boolean web_view) {
        this.web_view = web_view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. A new field must be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(video);
        parcel.writeString(rating);
        parcel.writeString(runtime);
        parcel.writeString(duration);
        parcel.writeString(posterPath);
        parcel.writeString(id);
        // Encodes the nullable Boolean as one byte: null is 0, true is 1 and false is 2. The
        // reader maps 2 back to false because any byte other than 0 or 1 means false.
        parcel.writeByte((byte) (adult == null ? 0 : adult ? 1 : 2));
        parcel.writeString(backdropPath);
        parcel.writeString(title);
        // A flag byte of 0 marks a missing value. Otherwise 1 is written, followed by writeValue,
        // which records the value's type so readValue returns the same kind; for example, a Double
        // 7.5 comes back as a Double.
        if (voteAverage == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeValue(voteAverage);
        }
        parcel.writeString(overview);
        parcel.writeString(releaseDate);
        parcel.writeString(youtubeKey);
        parcel.writeString(serviceTitle);

        // Null package names are written as "" so the reader always gets a string. This is why
        // these getters return "" rather than null after a round trip.
        parcel.writeString(googlePackage==null ? "" : googlePackage);
        parcel.writeString(amazonPackage==null ? "" : amazonPackage);

        parcel.writeString(posterCDN);
        parcel.writeString(trailerURL);
        parcel.writeString(video_hls);
        parcel.writeString(genres);

        // The booleans are written as the text "true" or "false" through string concatenation, to
        // match the equals("true") test in the constructor.
        parcel.writeString(""+has_favorite);
        parcel.writeString(provider);
        parcel.writeString(""+web_view);


    }
}
