/*
 * A Gson model of one appears_in entry. Each field maps to the JSON key in its @SerializedName,
 * and every getter passes the raw value through MasterActivity.checkStringIsNull before returning
 * it.
 */
package com.welvetro.access.model.cast;

import com.google.gson.annotations.SerializedName;
import com.welvetro.access.activities.MasterActivity;

/**
 * A title a person appears in, shown as a card on the cast screen.
 */
public class CastInfoAppearsIn {

    /**
     * Kept as a string, so a numeric JSON id is read as its text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("provider")
    private String provider;
    @SerializedName("year")
    private String year;

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public String getYear() {
        return MasterActivity.checkStringIsNull(year);
    }
}
