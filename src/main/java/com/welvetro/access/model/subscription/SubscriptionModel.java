/*
 * Carries the top-level subscription settings: a screen name, image CDN, player count, header logo
 * and a list of SubscriptionDefault groups. Gson builds the tree of model, defaults and channels
 * from JSON, and the Parcel code writes the same tree recursively: each default writes its channel
 * list, and each channel writes its four strings. Reading runs in the same order as writing, with
 * the list last.
 */
package com.welvetro.access.model.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubscriptionModel implements Parcelable {
    @SerializedName("screen")
    private String screen;

    @SerializedName("image_cdn")
    private String image_cdn;

    /**
     * A primitive int, so if the players key is absent Gson leaves it at 0.
     */
    @SerializedName("players")
    private int players;

    @SerializedName("header_logo")
    private String header_logo;

    /**
     * Null until Gson finds the defaults key or setDefaults runs; after a Parcel round trip it is
     * always a list, possibly empty.
     */
    @SerializedName("defaults")
    private List<SubscriptionDefault> defaults = null;

    public SubscriptionModel() {
    }

    public List<SubscriptionDefault> getDefaults() {
        return defaults;
    }

    /**
     * Header logo and screen go through MasterActivity.checkStringIsNull, while image_cdn is
     * returned unchanged and can be null.
     */
    public String getHeader_logo() {
        return MasterActivity.checkStringIsNull(header_logo);
    }

    public String getImage_cdn() {
        return image_cdn;
    }

    public int getPlayers() {
        return players;
    }

    public String getScreen() {
        return MasterActivity.checkStringIsNull(screen);
    }

    public void setDefaults(List<SubscriptionDefault> defaults) {
        this.defaults = defaults;
    }

    public void setHeader_logo(String header_logo) {
        this.header_logo = header_logo;
    }

    public void setImage_cdn(String image_cdn) {
        this.image_cdn = image_cdn;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public String toString() {
        return "SubscriptionModel{" +
                "screen='" + screen + '\'' +
                ", image_cdn='" + image_cdn + '\'' +
                ", header_logo='" + header_logo + '\'' +
                ", players=" + players +
                ", defaults=" + defaults +
                '}';
    }

    /**
     * Order is screen, image_cdn, players, header_logo and then the list, matching writeToParcel
     * exactly; the list must stay last on both sides, since readList consumes the rest of this
     * object's data.
     */
    public SubscriptionModel(Parcel in) {
        this.screen = (String) in.readValue(String.class.getClassLoader());
        this.image_cdn = (String) in.readValue(String.class.getClassLoader());
        // writeValue stored players as a boxed Integer, so readValue never returns null here and
        // the unboxing cast holds; 4 players written reads back as 4.
        this.players = (int) in.readValue(Integer.class.getClassLoader());
        this.header_logo = (String) in.readValue(String.class.getClassLoader());
        // readList adds into the given list, so it must exist first
        this.defaults = new ArrayList<>();
        in.readList(this.defaults, SubscriptionDefault.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.screen);
        dest.writeValue(this.image_cdn);
        dest.writeValue(this.players);
        dest.writeValue(this.header_logo);
        // Each SubscriptionDefault in the list writes its own channels through writeToParcel, so
        // this call serializes the whole nested tree.
        dest.writeList(this.defaults);
    }

    public static final Creator<SubscriptionModel> CREATOR = new Creator<SubscriptionModel>() {
        @Override
        public SubscriptionModel createFromParcel(Parcel source) {
            return new SubscriptionModel(source);
        }

        @Override
        public SubscriptionModel[] newArray(int size) {
            return new SubscriptionModel[size];
        }
    };
}
