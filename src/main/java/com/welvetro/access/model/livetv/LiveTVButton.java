/*
 * Holds one live TV button entry, filled by Gson from the JSON keys named in @SerializedName, and
 * carries it between Android components as a Parcelable. The Parcel constructor reads the six
 * strings in exactly the order writeToParcel writes them, and CREATOR is how the platform finds
 * that constructor. Getters pass each field through MasterActivity.checkStringIsNull, while
 * setters and toString work on the raw stored values.
 */
package com.welvetro.access.model.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class LiveTVButton implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;
    /**
     * Kept as a separate key from amazon_package, and deep_link is likewise separate from
     * deep_link_amazon; nothing in this class picks between a pair, so the caller must choose the
     * value for the running device.
     */
    @SerializedName("google_package")
    private String googlePackage;
    @SerializedName("amazon_package")
    private String amazonPackage;
    @SerializedName("deep_link")
    private String deepLink;
    @SerializedName("deep_link_amazon")
    private String deepLinkAmazon;

    /**
     * Each readValue reads back the type tag and value that writeValue stored, so a null field
     * comes back as null. Reordering a read here without the same change in writeToParcel moves
     * every later value into the wrong field.
     */
    public LiveTVButton(Parcel in) {
        this.title          = (String)in.readValue(String.class.getClassLoader());
        this.img            = (String)in.readValue(String.class.getClassLoader());
        this.googlePackage  = (String)in.readValue(String.class.getClassLoader());
        this.amazonPackage  = (String)in.readValue(String.class.getClassLoader());
        this.deepLink       = (String)in.readValue(String.class.getClassLoader());
        this.deepLinkAmazon = (String)in.readValue(String.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of nulls of the given size.
     */
    public final static Parcelable.Creator<LiveTVButton> CREATOR = new Parcelable.Creator<LiveTVButton>() {
        @Override
        public LiveTVButton createFromParcel(Parcel in) {
            return new LiveTVButton(in);
        }
        @Override
        public LiveTVButton[] newArray(int size) {
            return (new LiveTVButton[size]);
        }
    };

    /**
     * Every field starts as null until Gson or a setter fills it.
     */
    public LiveTVButton() {
    }

    public String getAmazonPackage() {
        return MasterActivity.checkStringIsNull(amazonPackage);
    }

    public String getDeepLink() {
        return MasterActivity.checkStringIsNull(deepLink);
    }

    public String getDeepLinkAmazon() {
        return MasterActivity.checkStringIsNull(deepLinkAmazon);
    }

    public String getGooglePackage() {
        return MasterActivity.checkStringIsNull(googlePackage);
    }

    public String getImg() {
        return MasterActivity.checkStringIsNull(img);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setAmazonPackage(String amazonPackage) {
        this.amazonPackage = amazonPackage;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDeepLinkAmazon(String deepLinkAmazon) {
        this.deepLinkAmazon = deepLinkAmazon;
    }

    public void setGooglePackage(String googlePackage) {
        this.googlePackage = googlePackage;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(img);
        dest.writeValue(googlePackage);
        dest.writeValue(amazonPackage);
        dest.writeValue(deepLink);
        dest.writeValue(deepLinkAmazon);
    }

    /**
     * Reads the raw fields rather than the getters, so an unset field prints as the word null. For
     * example, title "News" with the rest unset gives LiveTVButton{title='News', img='null', ...,
     * deepLinkAmazon='null'}. The last field gets no trailing separator, and its closing quote
     * comes with the brace.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LiveTVButton{");
        sb.append("title='").append(this.title).append("', ");
        sb.append("img='").append(this.img).append("', ");
        sb.append("googlePackage='").append(this.googlePackage).append("', ");
        sb.append("amazonPackage='").append(this.amazonPackage).append("', ");
        sb.append("deepLink='").append(this.deepLink).append("', ");
        sb.append("deepLinkAmazon='").append(this.deepLinkAmazon);
        sb.append("'}");

        return (sb.toString());
    }
}
