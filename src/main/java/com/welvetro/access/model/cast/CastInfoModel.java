/*
 * A Gson model of one person's details for the cast screen. The scalar getters pass each raw value
 * through MasterActivity.checkStringIsNull, and the appears_in list is never returned as null.
 */
package com.welvetro.access.model.cast;

import com.google.gson.annotations.SerializedName;
import com.welvetro.access.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A person's page on the cast screen: name, biography, profile image (a path below poster_cdn) and
 * the titles the person appears in.
 */
public class CastInfoModel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("biography")
    private String biography;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("place_of_birth")
    private String placeOfBirth;
    @SerializedName("profile_path")
    private String profilePath;
    @SerializedName("poster_cdn")
    private String posterCDN;
    @SerializedName("appears_in")
    private List<CastInfoAppearsIn> appearsIn = new ArrayList<>();

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getName() {
        return MasterActivity.checkStringIsNull(name);
    }

    public String getBiography() {
        return MasterActivity.checkStringIsNull(biography);
    }

    public String getBirthday() {
        return MasterActivity.checkStringIsNull(birthday);
    }

    public String getPlaceOfBirth() {
        return MasterActivity.checkStringIsNull(placeOfBirth);
    }

    public String getProfilePath() {
        return MasterActivity.checkStringIsNull(profilePath);
    }

    public String getPosterCDN() {
        return MasterActivity.checkStringIsNull(posterCDN);
    }

    public List<CastInfoAppearsIn> getAppearsIn() {
        // A null list yields a fresh empty list that is not stored, so items added to it are lost.
        // Only the parsed list itself can be changed in place.
        return appearsIn == null ? new ArrayList<>() : appearsIn;
    }
}
