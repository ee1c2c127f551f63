/*
 * A Gson model of one tutorial entry. Each field is filled from the JSON key in its
 * @SerializedName, and every getter passes the raw value through MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.tutorials;

import com.google.gson.annotations.SerializedName;
import com.welvetro.access.activities.MasterActivity;

/**
 * One how-to video of the user guide: title, subtitle, poster image and video URL.
 */
public class Item {

    /**
     * Kept as a string, so a numeric JSON id is read as its text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("poster")
    private String poster;
    @SerializedName("video")
    private String video;

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getSubtitle() {
        return MasterActivity.checkStringIsNull(subtitle);
    }

    public String getPoster() {
        return MasterActivity.checkStringIsNull(poster);
    }

    public String getVideo() {
        return MasterActivity.checkStringIsNull(video);
    }
}
