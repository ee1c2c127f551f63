/*
 * A Gson and Serializable model of one credit entry, with toJSON to write it back as an org.json
 * object.
 */
package com.welvetro.access.model.epg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a programme's "event_credits" array: the credited names. ChannelEvent stores the
 * credits as the JSON string toJSON builds and reads the "name" array back.
 */
public class ChannelEventCredit implements Serializable {
    @SerializedName("name")
    private List<String> name = new ArrayList<>();

    public List<String> getName() {
        return name == null ? new ArrayList<>() : name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        // Goes through getName, so a null list is written as an empty array. For example,
        // ["A","B"] gives {"name":["A","B"]} and null gives {"name":[]}.
        object.put("name", new JSONArray(getName()));
        return object;
    }

    @Override
    public String toString() {
        // Uses the raw field, so a null list prints as null.
        return "ChannelEventCredit{name=" + name + '}';
    }
}
