/*
 * Describes one channel, with id, number, title and URI, as Gson maps it from JSON or as it is
 * rebuilt from a Parcel. Every getter passes its field through MasterActivity.checkStringIsNull,
 * while toString shows the raw fields. Instances travel inside SubscriptionDefault's list when
 * that is parcelled.
 */
package com.welvetro.access.model.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class SubscriptionChannel implements Parcelable {
    @SerializedName("channel_id")
    private String channel_id;

    /**
     * The channel number is kept as text, so sorting or comparing channels by number needs a
     * parse; compared as strings, "10" sorts before "9".
     */
    @SerializedName("channel_num")
    private String channel_num;

    @SerializedName("title")
    private String title;

    @SerializedName("uri")
    private String uri;

    public SubscriptionChannel() {
    }

    /**
     * All four getters route through MasterActivity.checkStringIsNull, so callers see the checked
     * value, not the raw field.
     */
    public String getChannel_id() {
        return MasterActivity.checkStringIsNull(channel_id);
    }

    public String getChannel_num() {
        return MasterActivity.checkStringIsNull(channel_num);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getUri() {
        return MasterActivity.checkStringIsNull(uri);
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_num(String channel_num) {
        this.channel_num = channel_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Uses the fields directly, so a missing value prints as null even though the getter would
        // return the checked result.
        return "SubscriptionChannel{" +
                "channel_id='" + channel_id + '\'' +
                ", channel_num='" + channel_num + '\'' +
                ", title='" + title + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }

    /**
     * The read order channel_id, channel_num, title, uri must match writeToParcel; swapping two
     * lines on one side only would exchange those values.
     */
    public SubscriptionChannel(Parcel in) {
        this.channel_id = (String) in.readValue(String.class.getClassLoader());
        this.channel_num = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.uri = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.channel_id);
        dest.writeValue(this.channel_num);
        dest.writeValue(this.title);
        dest.writeValue(this.uri);
    }

    /**
     * Used by readList in SubscriptionDefault to rebuild each channel from the Parcel.
     */
    public static final Creator<SubscriptionChannel> CREATOR = new Creator<SubscriptionChannel>() {
        @Override
        public SubscriptionChannel createFromParcel(Parcel source) {
            return new SubscriptionChannel(source);
        }

        @Override
        public SubscriptionChannel[] newArray(int size) {
            return new SubscriptionChannel[size];
        }
    };
}
