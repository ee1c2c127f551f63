/*
 * Splits one ADM message bundle into two independent views: a map of plain data entries, and an
 * optional Notification built from the "a3l.notification." keys. Both methods read the same bundle
 * without changing it, and ADMRemoteMessage's builder calls them together.
 */
package com.amazon.A3L.messaging.ADM.messaging;

import android.net.Uri;
import android.os.Bundle;

import com.amazon.A3L.messaging.ADM.notification.NotificationParams;
import com.amazon.A3L.messaging.Notification;

import java.util.HashMap;
import java.util.Map;

public class ADMMessageExtractor {
    public static Map<String, String> extractDataMessage(Bundle bundle) {
        Map<String, String> data = new HashMap<>();

        // Any key starting with "a3l." is dropped, including every notification parameter. Values
        // are read with Bundle.getString, so a non-String value maps to null in the result.
        for (String key : bundle.keySet()) {
            if (!key.startsWith("a3l.")) {
                data.put(key, bundle.getString(key));
            }
        }

        return data;
    }

    public static Notification extractNotification(Bundle bundle) {
        Notification notification = null;

        // The loop only checks whether at least one notification key exists. On the first match
        // the whole bundle is parsed and the loop breaks, so key order never changes the result.
        // With no such key the method returns null.
        for (String key : bundle.keySet()) {
            if (key.startsWith("a3l.notification.")) {
                NotificationParams notificationParams = new NotificationParams(bundle);
                // The title and body localization args are looked up by NotificationParams under
                // the base key plus "_loc_args", e.g. "a3l.notification.title_loc_args". Each
                // setter receives null or false when its key is absent or invalid.
                Notification.NotificationBuilder notificationBuilder = new Notification.NotificationBuilder()
                    .setTitle(notificationParams.getString("a3l.notification.title"))
                    .setBody(notificationParams.getString("a3l.notification.body"))
                    .setChannelId(notificationParams.getString("a3l.notification.channel_id"))
                    .setClickAction(notificationParams.getString("a3l.notification.click_action"))
                    .setColor(notificationParams.getString("a3l.notification.color"))
                    .setDefaultSound(notificationParams.getBoolean("a3l.notification.default_sound"))
                    .setEventTime(notificationParams.getLong("a3l.notification.event_time"))
                    .setIcon(notificationParams.getString("a3l.notification.icon"))
                    .setNotificationCount(notificationParams.getNotificationCount())
                    .setNotificationPriority(notificationParams.getNotificationPriority())
                    .setLocalOnly(notificationParams.getBoolean("a3l.notification.local_only"))
                    .setSound(notificationParams.getString("a3l.notification.sound"))
                    .setSticky(notificationParams.getBoolean("a3l.notification.sticky"))
                    .setTag(notificationParams.getString("a3l.notification.tag"))
                    .setTitleLocArgs(notificationParams.getLocalizationArgs("a3l.notification.title"))
                    .setTitleLocKey(notificationParams.getString("a3l.notification.title_loc_key"))
                    .setBodyLocArgs(notificationParams.getLocalizationArgs("a3l.notification.body"))
                    .setBodyLocKey(notificationParams.getString("a3l.notification.body_loc_key"))
                    .setVisibility(notificationParams.getVisibility());
                // The image is set only when the key is present. Otherwise the builder's image
                // stays unset.
                if (notificationParams.getString("a3l.notification.image") != null) {
                    notificationBuilder.setImage(Uri.parse(notificationParams.getString("a3l.notification.image")));
                }

                notification = notificationBuilder.createNotification();
                break;
            }
        }

        return notification;
    }
}
