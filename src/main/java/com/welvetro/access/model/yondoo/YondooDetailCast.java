/*
 * A Gson model that is also Parcelable, so it can be carried in an Intent or Bundle. All five
 * fields are strings, written with writeValue and read with readValue in the same order. Every
 * getter passes the raw value through MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.yondoo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvetro.access.activities.MasterActivity;

/**
 * One person of a title's cast or crew on the detail screen: cast entries carry a character,
 * crew entries a job.
 */
public class YondooDetailCast implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("character")
    private String character;
    @SerializedName("job")
    private String job;
    @SerializedName("profile_path")
    private String profilePath;

    public YondooDetailCast() {
    }

    /**
     * Reads id, name, character, job and profilePath in that order; changing either side without
     * the other shifts every field.
     */
    public YondooDetailCast(Parcel in) {
        // Only strings are read here, so String's class loader is enough.
        id = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        character = (String) in.readValue(String.class.getClassLoader());
        job = (String) in.readValue(String.class.getClassLoader());
        profilePath = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<YondooDetailCast> CREATOR = new Parcelable.Creator<YondooDetailCast>() {
        @Override
        public YondooDetailCast createFromParcel(Parcel in) {
            return new YondooDetailCast(in);
        }

        @Override
        public YondooDetailCast[] newArray(int size) {
            return new YondooDetailCast[size];
        }
    };

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getName() {
        return MasterActivity.checkStringIsNull(name);
    }

    public String getCharacter() {
        return MasterActivity.checkStringIsNull(character);
    }

    public String getJob() {
        return MasterActivity.checkStringIsNull(job);
    }

    public String getProfilePath() {
        return MasterActivity.checkStringIsNull(profilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written with a type tag, so nulls round-trip and come back as null. The
        // order must match the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(character);
        dest.writeValue(job);
        dest.writeValue(profilePath);
    }
}
