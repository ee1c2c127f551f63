/*
 * A Gson model that holds only the items list.
 */
package com.welvetro.access.model.tutorials;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user guide (tutorials endpoint): the list of how-to videos.
 */
public class UserGuide {

    @SerializedName("items")
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        // Returned as parsed: an explicit JSON null gives null, and a missing key gives the
        // initial empty list.
        return items;
    }
}
