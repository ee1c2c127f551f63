/*
 * Maps the login response envelope: a numeric status code, an error text, an extra data string and
 * a list of LoginResponseObject, each wrapping a list of LoginUserDatum. Gson fills it from the
 * JSON keys. Parcel support lets the whole tree travel between components, with the constructor
 * reading fields in the order writeToParcel writes them.
 */
package com.welvetro.access.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginModel implements Parcelable {

    /**
     * Boxed Integer, so a missing status_code stays null; comparing it with == against an int, or
     * unboxing it, then throws NullPointerException.
     */
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("error_description")
    private String errorDescription;
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("response_object")
    private List<LoginResponseObject> loginResponseObject = null;

    /**
     * readValue restores the boxed code or null. The list is read last because writeToParcel
     * writes it after the three scalars.
     */
    public LoginModel(Parcel in) {
        this.statusCode = (Integer)in.readValue(Integer.class.getClassLoader());
        this.errorDescription = (String)in.readValue(String.class.getClassLoader());
        this.extraData = (String)in.readValue(String.class.getClassLoader());

        this.loginResponseObject = in.readArrayList(LoginResponseObject.class.getClassLoader());
    }

    public final static Parcelable.Creator<LoginModel> CREATOR = new Parcelable.Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }
        @Override
        public LoginModel[] newArray(int size) {
            return (new LoginModel[size]);
        }
    };

    public LoginModel() {
    }

    public String getErrorDescription() {
        return MasterActivity.checkStringIsNull(errorDescription);
    }

    public String getExtraData() {
        return MasterActivity.checkStringIsNull(extraData);
    }

    /**
     * Returned as stored, with no null check, so callers must handle a response without
     * "response_object".
     */
    public List<LoginResponseObject> getLoginResponseObject() {
        return loginResponseObject;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setLoginResponseObject(List<LoginResponseObject> loginResponseObject) {
        this.loginResponseObject = loginResponseObject;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(errorDescription);
        dest.writeValue(extraData);
        dest.writeList(loginResponseObject);
    }
}
