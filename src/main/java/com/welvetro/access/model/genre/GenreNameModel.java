/*
 * A Gson model that is also Parcelable. The parcel constructor reads the fields in the same order
 * that writeToParcel writes them: id first, then name.
 */
package com.welvetro.access.model.genre;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One genre of GenreModel: its id (as in a movie's genre ids) and its display name.
 */
public class GenreNameModel implements Parcelable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public GenreNameModel() {
    }

    /**
     * The order must match writeToParcel exactly; reading name before id would misread the parcel.
     */
    protected GenreNameModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public Integer getId() {
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt cannot take a null, so a missing id is written as getId's 0 and reads back as 0
        // rather than null.
        dest.writeInt(getId());
        // The raw name is written, so a null name survives the round trip; getName still returns
        // "" for it.
        dest.writeString(name);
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
}
