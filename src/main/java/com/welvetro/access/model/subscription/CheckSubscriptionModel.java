/*
 * Wraps a subscription check response: a nullable Integer status code and the list of
 * CheckSubscriptionDataModel entries taken from the response_object key. Gson fills it from JSON,
 * and the Parcel code writes the status and then the list, reading them back in the same order.
 */
package com.welvetro.access.model.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CheckSubscriptionModel implements Parcelable {
    public static final Parcelable.Creator<CheckSubscriptionModel> CREATOR = new Parcelable.Creator<CheckSubscriptionModel>() {
        @Override
        public CheckSubscriptionModel createFromParcel(Parcel source) {
            return new CheckSubscriptionModel(source);
        }

        @Override
        public CheckSubscriptionModel[] newArray(int size) {
            return new CheckSubscriptionModel[size];
        }
    };

    @SerializedName("status_code")
    private Integer statusCode;

    /**
     * The field name differs from both the JSON key and the accessor names, getResponseObject and
     * setResponseObject, so a search by key or by accessor will not find it directly.
     */
    @SerializedName("response_object")
    private List<CheckSubscriptionDataModel> checkSubscriptionDataModel = null;

    public CheckSubscriptionModel() {
    }

    public CheckSubscriptionModel(Parcel in) {
        // Integer rather than int, so a missing status_code stays null, and writeValue and
        // readValue carry that null through the Parcel.
        this.statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList adds into the given list, so it must exist first
        this.checkSubscriptionDataModel = new ArrayList<>();
        in.readList(this.checkSubscriptionDataModel, CheckSubscriptionDataModel.class.getClassLoader());
    }

    public List<CheckSubscriptionDataModel> getResponseObject() {
        return checkSubscriptionDataModel;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setResponseObject(List<CheckSubscriptionDataModel> checkSubscriptionDataModel) {
        this.checkSubscriptionDataModel = checkSubscriptionDataModel;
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
        dest.writeValue(this.statusCode);
        // writeList writes each entry as a Parcelable tagged with its class name, and readList
        // rebuilds it through CheckSubscriptionDataModel.CREATOR; a null list is written with
        // length -1 and so comes back as an empty list, not null.
        dest.writeList(this.checkSubscriptionDataModel);
    }
}
