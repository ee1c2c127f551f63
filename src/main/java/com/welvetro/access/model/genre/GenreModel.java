/*
 * Wraps the genre list that Gson reads from the genres key, and moves that list between Android
 * components as a Parcelable.
 */
package com.welvetro.access.model.genre;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GenreModel implements Parcelable {
@SerializedName("genres")
    private List<GenreNameModel> genres = null;

    public List<GenreNameModel> getGenres() {
        return genres;
    }

    public void setGenres(List<GenreNameModel> genres) {
        this.genres = genres;
    }


    public GenreModel(){}

    /**
     * Reads back the list that writeToParcel wrote with writeList, loading elements with
     * GenreNameModel's class loader. A null list was written as length -1 and comes back as null.
     */
    public GenreModel(Parcel in) {
        genres = in.readArrayList(GenreNameModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element goes through Parcel's generic value writing, so every entry must be a type
        // that Parcel can write.
        dest.writeList(genres);
    }

    public static final Creator<GenreModel> CREATOR = new Creator<GenreModel>() {
        @Override
        public GenreModel createFromParcel(Parcel in) {
            return new GenreModel(in);
        }

        @Override
        public GenreModel[] newArray(int size) {
            return new GenreModel[size];
        }
    };
}
