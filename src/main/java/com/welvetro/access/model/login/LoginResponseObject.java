/*
 * Wraps the list found under "user_data" in the login response and parcels it as that single list.
 */
package com.welvetro.access.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginResponseObject implements Parcelable {

    @SerializedName("user_data")
    private List<LoginUserDatum> userData = null;

    /**
     * The list is the only value in the parcel, so nothing else is read. Each element is rebuilt
     * through LoginUserDatum.CREATOR, and a null list written by writeList comes back as null.
     */
    public LoginResponseObject(Parcel in) {
        this.userData = in.readArrayList(LoginUserDatum.class.getClassLoader());
    }

    public final static Parcelable.Creator<LoginResponseObject> CREATOR = new Parcelable.Creator<LoginResponseObject>() {
        @Override
        public LoginResponseObject createFromParcel(Parcel in) {
            return new LoginResponseObject(in);
        }
        @Override
        public LoginResponseObject[] newArray(int size) {
            return (new LoginResponseObject[size]);
        }
    };

    public LoginResponseObject() {
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<LoginUserDatum> getUserData() {
        return userData;
    }

    public void setUserData(List<LoginUserDatum> userData) {
        this.userData = userData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(userData);
    }
}
