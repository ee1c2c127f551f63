/*
 * Stand-in for com.amazon.alexa.vsk_app_agent_api.AlexaCapability of Amazon's VSK Agent API (shipped
 * only as an AAR download, no registry serves it). Only the member the app calls: the constructor
 * from the capability's JSON declaration (read from a raw resource).
 */
package com.amazon.alexa.vsk_app_agent_api;

/**
 * One voice capability of the app (an Alexa interface it supports), as its JSON declaration.
 */
public class AlexaCapability {
    private final String json;

    public AlexaCapability(String json) {
        this.json = json;
    }

    /**
     * The JSON declaration.
     */
    @Override
    public String toString() {
        return json;
    }
}
