/*
 * Holds one app entry from a Gson-mapped JSON payload and carries it between Android components as
 * a Parcelable. The Parcel constructor reads values back in exactly the order writeToParcel writes
 * them, and CREATOR calls that constructor. Getters send each String field through
 * MasterActivity.checkStringIsNull, while setters store the values as given. The static getAppItem
 * searches the shared list YFActivity.mAppList for the first entry whose wtve_ids string contains
 * a given id.
 */
package com.welvetro.access.model.apps;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"deprecation", "unused"})
public class ApplicationAppModel implements Parcelable
{
    // Android calls this to rebuild instances from a Parcel. createFromParcel hands the Parcel to
    // the Parcel constructor, so it depends on that constructor matching the write order in
    // writeToParcel.
    public static final Creator<ApplicationAppModel> CREATOR = new Creator<ApplicationAppModel>()
    {
        @Override
        public ApplicationAppModel createFromParcel(Parcel source)
        {
            return new ApplicationAppModel(source);
        }

        @Override
        public ApplicationAppModel[] newArray(int size)
        {
            return new ApplicationAppModel[size];
        }
    };

    @SerializedName("app_id")
    private String appId;

    @SerializedName("app_category")
    private String appCategory;

    // Unlike the String fields, this primitive defaults to false when the JSON has no
    // "hospitality" key, and it goes into the Parcel as a String.
    @SerializedName("hospitality")
    private boolean hospitality;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("package_name")
    private String package_name;

    @SerializedName("launch_activity")
    private String launch_activity;

    @SerializedName("wtve_ids")
    private String wtve_ids;

    @SerializedName("trailer")
    private String trailer;

    @SerializedName("app_description")
    private String appDescription;

    @SerializedName("app_button")
    private String appButton;

    @SerializedName("app_logo")
    private String appLogo;

    @SerializedName("app_poster")
    private String appPoster;

    @SerializedName("app_price")
    private String app_price;

    @SerializedName("app_price_interval")
    private String app_price_interval;

    @SerializedName("app_price_text")
    private String app_price_text;

    // With no SerializedName, Gson maps this field by its own name "appCategoryName". It is filled
    // from JSON only if that key is present; otherwise only setAppCategoryName sets it.
    private String appCategoryName;

    // Walks the static YFActivity.mAppList in order and returns the first entry that matches, or
    // null if none does or the list is empty. A null camp_id makes String.contains throw a
    // NullPointerException.
    public static ApplicationAppModel getAppItem(String camp_id){

        ApplicationAppModel app_item=null;

        ArrayList<ApplicationAppModel> mAppList=YFActivity.mAppList;

        for(ApplicationAppModel appItem:mAppList){

            // This is a substring test, not an exact comparison. For example, camp_id "7" matches
            // an entry whose wtve_ids is "17,20", because "17,20" contains "7".
            if(appItem.getWtve_ids().contains(camp_id)){

                app_item=appItem;

                break;
            }

        }

        return app_item;
    }

    public ApplicationAppModel()
    {
    }

    // Each readValue must match the writeValue at the same position in writeToParcel. The order
    // here (appCategoryName before the price fields, and trailer and hospitality last) differs
    // from the field declaration order. Reordering either method alone shifts every later value
    // into the wrong field.
    public ApplicationAppModel(Parcel in)
    {
        this.appId = (String) in.readValue(String.class.getClassLoader());
        this.appCategory = (String) in.readValue(String.class.getClassLoader());
        this.appName = (String) in.readValue(String.class.getClassLoader());
        this.package_name = (String) in.readValue(String.class.getClassLoader());
        this.launch_activity = (String) in.readValue(String.class.getClassLoader());
        this.wtve_ids = (String) in.readValue(String.class.getClassLoader());
        this.appDescription = (String) in.readValue(String.class.getClassLoader());
        this.appButton = (String) in.readValue(String.class.getClassLoader());
        this.appLogo = (String) in.readValue(String.class.getClassLoader());
        this.appPoster = (String) in.readValue(String.class.getClassLoader());
        this.appCategoryName = (String) in.readValue(String.class.getClassLoader());

        this.app_price = (String) in.readValue(String.class.getClassLoader());
        this.app_price_interval = (String) in.readValue(String.class.getClassLoader());
        this.app_price_text = (String) in.readValue(String.class.getClassLoader());

        this.trailer = (String) in.readValue(String.class.getClassLoader());

        // hospitality was written as its String form, so "true" in any letter case gives true and
        // anything else gives false. A null at this position would throw, but writeToParcel always
        // writes a non-null String here.
        this.hospitality = ((String) in.readValue(String.class.getClassLoader())).equalsIgnoreCase("true") ? true : false;
    }

    // Returns 0 because no field holds a file descriptor.
    public int describeContents()
    {
        return 0;
    }

    // Every String getter in this class returns the result of MasterActivity.checkStringIsNull on
    // the raw field, not the field itself. The setters store their argument unchanged.
    public String getAppButton()
    {
        return MasterActivity.checkStringIsNull(this.appButton);
    }

    public String getAppCategory()
    {
        return MasterActivity.checkStringIsNull(this.appCategory);
    }

    public String getAppCategoryName()
    {
        return MasterActivity.checkStringIsNull(this.appCategoryName);
    }

    public String getAppDescription()
    {
        return MasterActivity.checkStringIsNull(this.appDescription);
    }

    public String getAppId()
    {
        return MasterActivity.checkStringIsNull(this.appId);
    }

    public String getAppLogo()
    {
        return MasterActivity.checkStringIsNull(this.appLogo);
    }

    public String getAppName()
    {
        return MasterActivity.checkStringIsNull(this.appName);
    }

    public String getAppPoster()
    {
        return MasterActivity.checkStringIsNull(this.appPoster);
    }

    public String getApp_price()
    {
        return MasterActivity.checkStringIsNull(this.app_price);
    }

    public String getApp_price_interval()
    {
        return MasterActivity.checkStringIsNull(this.app_price_interval);
    }

    public String getApp_price_text()
    {
        return MasterActivity.checkStringIsNull(this.app_price_text);
    }

    public String getLaunch_activity()
    {
        return MasterActivity.checkStringIsNull(this.launch_activity);
    }

    public String getPackage_name()
    {
        return MasterActivity.checkStringIsNull(this.package_name);
    }

    public String getTrailer()
    {
        return MasterActivity.checkStringIsNull(this.trailer);
    }

    public String getWtve_ids()
    {
        return MasterActivity.checkStringIsNull(this.wtve_ids);
    }

    // Returns the raw primitive, since a boolean cannot be null.
    public boolean isHospitality()
    {
        return this.hospitality;
    }

    public void setAppButton(String appButton)
    {
        this.appButton = appButton;
    }

    public void setAppCategory(String appCategory)
    {
        this.appCategory = appCategory;
    }

    public void setAppCategoryName(String appCategoryName)
    {
        this.appCategoryName = appCategoryName;
    }

    public void setAppDescription(String appDescription)
    {
        this.appDescription = appDescription;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setAppLogo(String appLogo)
    {
        this.appLogo = appLogo;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setAppPoster(String appPoster)
    {
        this.appPoster = appPoster;
    }

    public void setApp_price(String app_price)
    {
        this.app_price = app_price;
    }

    public void setApp_price_interval(String app_price_interval)
    {
        this.app_price_interval = app_price_interval;
    }

    public void setApp_price_text(String app_price_text)
    {
        this.app_price_text = app_price_text;
    }

    public void setHospitality(boolean hospitality)
    {
        this.hospitality = hospitality;
    }

    public void setLaunch_activity(String launch_activity)
    {
        this.launch_activity = launch_activity;
    }

    public void setPackage_name(String package_name)
    {
        this.package_name = package_name;
    }

    public void setTrailer(String trailer)
    {
        this.trailer = trailer;
    }

    public void setWtve_ids(String wtve_ids)
    {
        this.wtve_ids = wtve_ids;
    }

    public String toString()
    {
        // Reads the raw fields, not the getters, so a null field prints as "null" instead of
        // passing through checkStringIsNull.
        return new StringBuilder("ApplicationAppModel{appId='").append(this.appId).append("', appCategory='")
                .append(this.appCategory).append("', hospitality='").append(this.hospitality).append("', appName='")
                .append(this.appName).append("', package_name='").append(this.package_name).append("', launch_activity='")
                .append(this.launch_activity).append("', wtve_ids='").append(this.wtve_ids).append("', trailer='").append(this.trailer)
                .append("', appDescription='").append(this.appDescription).append("', appButton='").append(this.appButton)
                .append("', appLogo='").append(this.appLogo).append("', appPoster='").append(this.appPoster)
                .append("', appCategoryName='").append(this.appCategoryName).append("', app_price='").append(this.app_price)
                .append("', app_price_interval='").append(this.app_price_interval).append("', app_price_text='")
                .append(this.app_price_text).append("'}").toString();
    }

    // Writes fifteen String values followed by hospitality, in the exact order the Parcel
    // constructor reads them. Add any new field to both methods at the same position.
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.appId);
        dest.writeValue(this.appCategory);
        dest.writeValue(this.appName);
        dest.writeValue(this.package_name);
        dest.writeValue(this.launch_activity);
        dest.writeValue(this.wtve_ids);
        dest.writeValue(this.appDescription);
        dest.writeValue(this.appButton);
        dest.writeValue(this.appLogo);
        dest.writeValue(this.appPoster);
        dest.writeValue(this.appCategoryName);
        dest.writeValue(this.app_price);
        dest.writeValue(this.app_price_interval);
        dest.writeValue(this.app_price_text);
        dest.writeValue(this.trailer);
        // Concatenating with "" turns the boolean into "true" or "false", which the Parcel
        // constructor compares against "true".
        dest.writeValue(this.hospitality + "");
    }
}
