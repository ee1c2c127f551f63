/*
 * A Gson model of the cast and crew lists that is also Parcelable. Both lists hold
 * YondooDetailCast entries, and each entry is parcelled through its own CREATOR.
 */
package com.welvetro.access.model.yondoo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The cast and the crew of a title, one entry of YondooDetailModel's cast_crew list.
 */
public class YondooDetailCastCrew implements Parcelable {

    @SerializedName("cast")
    private List<YondooDetailCast> cast = new ArrayList<>();
    @SerializedName("crew")
    private List<YondooDetailCast> crew = new ArrayList<>();

    public YondooDetailCastCrew() {
    }

    public YondooDetailCastCrew(Parcel in) {
        // Field initializers run before this body, so readList appends into the empty lists. Cast
        // must be read before crew, matching writeToParcel.
        in.readList(cast, YondooDetailCast.class.getClassLoader());
        in.readList(crew, YondooDetailCast.class.getClassLoader());
    }

    public static final Parcelable.Creator<YondooDetailCastCrew> CREATOR = new Parcelable.Creator<YondooDetailCastCrew>() {
        @Override
        public YondooDetailCastCrew createFromParcel(Parcel in) {
            return new YondooDetailCastCrew(in);
        }

        @Override
        public YondooDetailCastCrew[] newArray(int size) {
            return new YondooDetailCastCrew[size];
        }
    };

    public List<YondooDetailCast> getCast() {
        // A null list yields a fresh empty list that is not stored.
        return cast == null ? new ArrayList<>() : cast;
    }

    public List<YondooDetailCast> getCrew() {
        return crew == null ? new ArrayList<>() : crew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(cast);
        dest.writeList(crew);
    }
}
