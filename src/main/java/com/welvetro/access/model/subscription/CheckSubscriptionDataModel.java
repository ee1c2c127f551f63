/*
 * Holds one subscription entry, with package name, start, end and update dates and an active flag,
 * filled by Gson from JSON or rebuilt from a Parcel. The dates stay as unparsed Strings, and the
 * flag is a plain int, not a boolean. The Parcel constructor and writeToParcel must process the
 * five values in the same order.
 */
package com.welvetro.access.model.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckSubscriptionDataModel implements Parcelable {

    /**
     * Android looks up this public static CREATOR to unparcel instances, including each entry read
     * back by CheckSubscriptionModel's list.
     */
    public static final Creator<CheckSubscriptionDataModel> CREATOR = new Creator<CheckSubscriptionDataModel>() {
        @Override
        public CheckSubscriptionDataModel createFromParcel(Parcel source) {
            return new CheckSubscriptionDataModel(source);
        }

        @Override
        public CheckSubscriptionDataModel[] newArray(int size) {
            return new CheckSubscriptionDataModel[size];
        }
    };

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * A primitive int, so a JSON response with no isActive key leaves it at 0 rather than null.
     */
    @SerializedName("isActive")
    private int isActive;

    public CheckSubscriptionDataModel() {
    }

    /**
     * Order here is packageName, startDate, endDate, updatedAt, isActive, matching writeToParcel;
     * reordering either side alone makes the values land in the wrong fields.
     */
    public CheckSubscriptionDataModel(Parcel in) {
        this.packageName = (String) in.readValue(String.class.getClassLoader());
        this.startDate = (String) in.readValue(String.class.getClassLoader());
        this.endDate = (String) in.readValue(String.class.getClassLoader());
        this.updatedAt = (String) in.readValue(String.class.getClassLoader());
        // writeToParcel boxes the int into an Integer through writeValue, so the value read back
        // here is never null and the cast unboxes it; for example 1 written comes back as 1.
        this.isActive = (int) in.readValue(Integer.class.getClassLoader());
    }

    public int getIsActive() {
        return isActive;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string is written with a type tag, so a null date is written and read back as null.
        dest.writeValue(this.packageName);
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
        dest.writeValue(this.updatedAt);
        dest.writeValue(this.isActive);
    }
}
