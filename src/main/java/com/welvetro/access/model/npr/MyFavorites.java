/*
 * Groups a screen string with a list of FavoriteMovies, filled by Gson from the screen and
 * favorites keys, and passes both through a Parcel. writeToParcel writes the screen, then the
 * list, and the Parcel constructor reads them in that order, rebuilding each element with the
 * FavoriteMovies class loader.
 */
package com.welvetro.access.model.npr;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MyFavorites implements Parcelable {

    @SerializedName("screen")
    private String screen;

    @SerializedName("favorites")
    private ArrayList<FavoriteMovies> favorites;


    public MyFavorites(Parcel in) {
        screen = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        favorites = new ArrayList<>();
        in.readList(favorites,FavoriteMovies.class.getClassLoader() );
    }

    public MyFavorites() {
    }


    public static final Creator<MyFavorites> CREATOR = new Creator<MyFavorites>() {
        @Override
        public MyFavorites createFromParcel(Parcel in) {
            return new MyFavorites(in);
        }

        @Override
        public MyFavorites[] newArray(int size) {
            return new MyFavorites[size];
        }
    };


    public ArrayList<FavoriteMovies> getFavorites() {
        return favorites;
    }

    public String getScreen() {
        return screen;
    }

    public void setFavorites(ArrayList<FavoriteMovies> favorites) {
        this.favorites = favorites;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        ArrayList<FavoriteMovies> favorites = this.favorites;
        // A null list is written as an empty one, so after a round trip getFavorites returns an
        // empty list rather than null.
        dest.writeList(favorites == null ? new ArrayList<>() : favorites);
    }
}
