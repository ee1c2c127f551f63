package com.amazon.A3L.messaging.FCM;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.A3L.messaging.Notification;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.RemoteNotification;
import unnamed.ServicesAvailability;

public class FCMMessagingHelper {

    public FCMMessagingHelper() {
    }

    /**
     * Copies every field of the notification into the A3L builder; null input yields null.
     */
    public static com.amazon.A3L.messaging.Notification transformFCMNotificationToA3LNotification(RemoteNotification remoteNotification) {
        if (remoteNotification == null) {
            return null;
        }
        return new Notification.NotificationBuilder()
            .setTitle(remoteNotification.title)
            .setBody(remoteNotification.body)
            .setIcon(remoteNotification.icon)
            .setSound(remoteNotification.sound)
            .setVisibility(remoteNotification.visibility)
            .setTitleLocKey(remoteNotification.titleLocKey)
            .setTitleLocArgs(remoteNotification.titleLocArgs)
            .setBodyLocKey(remoteNotification.bodyLocKey)
            .setBodyLocArgs(remoteNotification.bodyLocArgs)
            .setTag(remoteNotification.tag)
            .setSticky(remoteNotification.sticky)
            .setImage(remoteNotification.imageUrl != null ? Uri.parse(remoteNotification.imageUrl) : null)
            .setColor(remoteNotification.color)
            .setChannelId(remoteNotification.channelId)
            .setClickAction(remoteNotification.clickAction)
            .setDefaultSound(remoteNotification.defaultSound)
            .setEventTime(remoteNotification.eventTime)
            .setNotificationCount(remoteNotification.notificationCount)
            .setNotificationPriority(remoteNotification.notificationPriority)
            .setLocalOnly(remoteNotification.localOnly)
            .createNotification();
    }

    public boolean isFCMAvailable(Context context) {
        // Only a SUCCESS result counts; any other availability code, such as an outdated service,
        // reports FCM as unavailable.
        int available = ServicesAvailability.instance.checkAvailability(context, ServicesAvailability.requiredVersionCode);
        return available == ConnectionResult.SUCCESS;
    }

    /**
     * Wraps the original message unchanged as an extra, tagged with the platform type so receivers
     * can tell FCM payloads apart.
     */
    public Intent transformFCMMessageIntoIntent(RemoteMessage message) {
        Intent intent = new Intent();
        intent.putExtra("MESSAGE_PLATFORM_TYPE", "FCM_REMOTE_MESSAGE");
        intent.putExtra("ORIGINAL_FCM_REMOTE_MESSAGE", message);
        return intent;
    }
}
