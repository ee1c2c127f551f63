/*
 * Holds a search response from JSON: lists of results and hints, a kind, an optional error object,
 * a message and a poster CDN string. Gson fills it through the @SerializedName keys. On the
 * Parcelable side, CREATOR rebuilds it through the Parcel constructor, which must read the fields
 * in exactly the order writeToParcel wrote them.
 */
package com.welvetro.access.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchModel implements Parcelable {

    @SerializedName("results")
    private List<SearchResult> results = null;
    @SerializedName("hints")
    private List<SearchHint> hints = null;
    @SerializedName("kind")
    private String kind;
    /**
     * The error reply reuses the SearchResult shape rather than a type of its own.
     */
    @SerializedName("error")
    private SearchResult error;
    @SerializedName("message")
    private String message;
    @SerializedName("poster_cdn")
    private String posterCDN;

    public SearchModel() {
    }

    /**
     * Mirrors writeToParcel field by field: kind, results, hints, error, message, posterCDN.
     * Reordering either side puts values in the wrong fields or throws ClassCastException on the
     * casts. results and hints are always new lists here, so an unparceled model never has null
     * lists, unlike a default-constructed one.
     */
    public SearchModel(Parcel in) {
        kind = (String) in.readValue(String.class.getClassLoader());
        results = new ArrayList<>();
        in.readList(results, SearchResult.class.getClassLoader());
        hints = new ArrayList<>();
        in.readList(hints, SearchHint.class.getClassLoader());
        // readValue rebuilds the SearchResult through its CREATOR, found with this class loader;
        // the result is null if error was null when written.
        error = (SearchResult) in.readValue(SearchModel.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        posterCDN = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SearchResult getError() {
        return error;
    }

    public List<SearchHint> getHints() {
        return hints;
    }

    public String getKind() {
        return MasterActivity.checkStringIsNull(kind);
    }

    public String getMessage() {
        return MasterActivity.checkStringIsNull(message);
    }

    public String getPosterCDN() {
        return MasterActivity.checkStringIsNull(posterCDN);
    }

    public List<SearchResult> getResults() {
        return results;
    }

    public void setError(SearchResult value) {
        this.error = value;
    }

    public void setHints(List<SearchHint> value) {
        this.hints = value;
    }

    public void setKind(String value) {
        this.kind = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setPosterCDN(String value) {
        this.posterCDN = value;
    }

    public void setResults(List<SearchResult> value) {
        this.results = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(kind);
        dest.writeList(results);
        dest.writeList(hints);
        dest.writeValue(error);
        dest.writeValue(message);
        dest.writeValue(posterCDN);
    }

    public static final Parcelable.Creator<SearchModel> CREATOR = new Parcelable.Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel in) {
            return new SearchModel(in);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };

}
