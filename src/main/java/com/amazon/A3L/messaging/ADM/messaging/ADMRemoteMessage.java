/*
 * Holds a message's data map and its optional notification. The nested builder does all parsing up
 * front from a Bundle through ADMMessageExtractor, and build() only copies the two results into
 * the message.
 */
package com.amazon.A3L.messaging.ADM.messaging;

import android.os.Bundle;

import com.amazon.A3L.messaging.Notification;

import java.util.Map;

public class ADMRemoteMessage {
    private final Map<String, String> data;
    /**
     * Null when the source bundle had no "a3l.notification." key.
     */
    private final Notification notification;

    private ADMRemoteMessage(ADMRemoteMessageBuilder builder) {
        this.data = builder.data;
        this.notification = builder.notification;
    }

    public Map<String, String> getData() {
        return this.data;
    }

    public Notification getNotification() {
        return this.notification;
    }

    public static class ADMRemoteMessageBuilder {
        private final Map<String, String> data;
        private final Notification notification;

        public ADMRemoteMessageBuilder(Bundle bundle) {
            this.data = ADMMessageExtractor.extractDataMessage(bundle);
            this.notification = ADMMessageExtractor.extractNotification(bundle);
        }

        public ADMRemoteMessage build() {
            return new ADMRemoteMessage(this);
        }
    }
}
