/*
 * A Gson model of one titled block of results.
 */
package com.welvetro.access.model.yondoo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One content block of a free-access service: the titles (results) it lists.
 */
public class YondooContentModel {

    @SerializedName("title")
    private String title;
    @SerializedName("results")
    private ArrayList<YondooResultModel> results = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public ArrayList<YondooResultModel> getResults() {
        // A null list yields a fresh empty list that is not stored, so additions to it are lost.
        return results == null ? new ArrayList<>() : results;
    }
}
