/*
 * A Gson model that wraps the services list of the free landing.
 */
package com.welvetro.access.model.yondoo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The default block of the free-landing answer (YondooModel): the free-access services, one row
 * of titles each.
 */
public class YondooDefaultModel {

    @SerializedName("services")
    private List<YondooServiceModel> services = new ArrayList<>();

    public List<YondooServiceModel> getServices() {
        // Never null: a missing key keeps the initial list, and an explicit null gives a fresh
        // empty list that is not stored.
        return services == null ? new ArrayList<>() : services;
    }
}
