/*
 * Pairs a data map with an optional Notification. The constructor stores both references unchanged
 * and the getters return them, so the map is the same one passed in.
 */
package com.amazon.A3L.messaging;

import java.util.Map;

/**
 * A push message as the app's A3LMessagingService receives it, whichever platform carried it: the
 * data key/value pairs and the notification part, null when the message had none.
 */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
