/*
 * An immutable key/value pair; both fields are set only in the constructor and are read back
 * unchanged, null included.
 */
package com.welvetro.access.model;

/**
 * One named entry of the hospitality home's lists (ApiClient.audioList, ApiClient.imageList): the
 * title as key and the audio or image URL as value.
 */
public class AudioListItem {
    private final String key;
    private final String value;

    public AudioListItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
