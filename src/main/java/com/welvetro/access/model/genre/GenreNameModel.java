package com.welvetro.access.model.genre;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One genre of the bundled genre list: its numeric id (as used in genre_ids) and its name.
 */
public class GenreNameModel implements Parcelable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public GenreNameModel() {
    }

    public GenreNameModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<GenreNameModel> CREATOR = new Creator<GenreNameModel>() {
        @Override
        public GenreNameModel createFromParcel(Parcel in) {
            return new GenreNameModel(in);
        }

        @Override
        public GenreNameModel[] newArray(int size) {
            return new GenreNameModel[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
    }
}
