/*
 * Names one podcast service and holds its content blocks, sitting between the default groups above
 * and the result lists below in the podcast tree. Gson fills title and content from the JSON keys.
 * The Parcelable code writes the title first and the list second.
 */
package com.welvetro.access.model.podcast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PodcastServiceModel implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private List<PodcastContentModel> content = null;

    /**
     * Reads title before the list to match writeToParcel. The list is built fresh because readList
     * adds into an existing list rather than returning one.
     */
    public PodcastServiceModel(Parcel in)
    {
        this.title = (String) in.readValue((String.class.getClassLoader()));
        this.content = new ArrayList<>();
        in.readList(this.content, PodcastContentModel.class.getClassLoader());

    }

    public PodcastServiceModel(){}

    public static final Creator<PodcastServiceModel> CREATOR = new Creator<PodcastServiceModel>()
    {
        @Override public PodcastServiceModel createFromParcel(Parcel in)
        {
            return new PodcastServiceModel(in);
        }

        @Override public PodcastServiceModel[] newArray(int size)
        {
            return new PodcastServiceModel[size];
        }
    };

    public List<PodcastContentModel> getContent()
    {
        return content;
    }

    public String getTitle()
    {
        return title;
    }

    public void setContent(List<PodcastContentModel> content)
    {
        this.content = content;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(title);
        dest.writeList(content);
    }
}
