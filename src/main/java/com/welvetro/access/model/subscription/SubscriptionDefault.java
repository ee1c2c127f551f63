/*
 * Wraps the list of SubscriptionChannel entries found under the channels key. Gson sets the list
 * from JSON, and the Parcel code writes it with writeList and reads it back with readList, using
 * SubscriptionChannel's CREATOR for each element.
 */
package com.welvetro.access.model.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubscriptionDefault implements Parcelable {
    /**
     * Stays null until Gson finds a channels key or setChannels runs, so getChannels can return
     * null for an instance built with the no-argument constructor.
     */
    @SerializedName("channels")
    private List<SubscriptionChannel> channels = null;


    public SubscriptionDefault() {
    }

    public List<SubscriptionChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<SubscriptionChannel> channels) {
        this.channels = channels;
    }

    @Override
    public String toString() {
        return "SubscriptionDefault{" +
                "channels=" + channels +
                '}';
    }

    /**
     * The class loader passed to readList is what lets each parcelled element be resolved to
     * SubscriptionChannel and built through its CREATOR.
     */
    public SubscriptionDefault(Parcel in) {
        // readList adds into the given list, so it must exist first
        this.channels = new ArrayList<>();
        in.readList(this.channels, SubscriptionChannel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with length -1 and read back as an empty list, so null and empty
        // are not told apart after a round trip.
        dest.writeList(this.channels);
    }

    public static final Creator<SubscriptionDefault> CREATOR = new Creator<SubscriptionDefault>() {
        @Override
        public SubscriptionDefault createFromParcel(Parcel source) {
            return new SubscriptionDefault(source);
        }

        @Override
        public SubscriptionDefault[] newArray(int size) {
            return new SubscriptionDefault[size];
        }
    };
}
