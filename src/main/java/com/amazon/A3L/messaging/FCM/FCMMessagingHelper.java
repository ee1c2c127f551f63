/*
 * Turns Firebase Cloud Messaging data into the library's platform-neutral forms. It copies a
 * received notification field by field into a Notification through its builder, and checks whether
 * Google Play services is usable on the device. It also wraps a whole RemoteMessage in an Intent
 * tagged with its platform, so later code can tell FCM payloads from ADM ones. The Intent built
 * here has no action or target yet; A3LMessagingServiceHelper.createMessageIntent adds those
 * before it is broadcast.
 */
package com.amazon.A3L.messaging.FCM;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.A3L.messaging.Notification;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.messaging.RemoteMessage;

import com.google.android.gms.common.GoogleApiAvailability;

public class FCMMessagingHelper {

    public FCMMessagingHelper() {
    }

    /**
     * Returns null when the message has no notification part, such as a data-only message, so
     * callers must handle a null result.
     */
    public static com.amazon.A3L.messaging.Notification transformFCMNotificationToA3LNotification(RemoteMessage.Notification remoteNotification) {
        if (remoteNotification == null) {
            return null;
        }
        return new Notification.NotificationBuilder()
            .setTitle(remoteNotification.getTitle())
            .setBody(remoteNotification.getBody())
            .setIcon(remoteNotification.getIcon())
            .setSound(remoteNotification.getSound())
            .setVisibility(remoteNotification.getVisibility())
            .setTitleLocKey(remoteNotification.getTitleLocalizationKey())
            .setTitleLocArgs(remoteNotification.getTitleLocalizationArgs())
            .setBodyLocKey(remoteNotification.getBodyLocalizationKey())
            .setBodyLocArgs(remoteNotification.getBodyLocalizationArgs())
            .setTag(remoteNotification.getTag())
            .setSticky(remoteNotification.getSticky())
            .setImage(remoteNotification.getImageUrl())
            .setColor(remoteNotification.getColor())
            .setChannelId(remoteNotification.getChannelId())
            .setClickAction(remoteNotification.getClickAction())
            .setDefaultSound(remoteNotification.getDefaultSound())
            .setEventTime(remoteNotification.getEventTime())
            .setNotificationCount(remoteNotification.getNotificationCount())
            .setNotificationPriority(remoteNotification.getNotificationPriority())
            .setLocalOnly(remoteNotification.getLocalOnly())
            .createNotification();
    }

    public boolean isFCMAvailable(Context context) {
        // Any result other than SUCCESS, such as services missing, disabled or needing an update,
        // counts as unavailable.
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        return available == ConnectionResult.SUCCESS;
    }

    public Intent transformFCMMessageIntoIntent(RemoteMessage message) {
        Intent intent = new Intent();
        intent.putExtra("MESSAGE_PLATFORM_TYPE", "FCM_REMOTE_MESSAGE");
        // RemoteMessage is Parcelable, so the whole message fits as an extra; the receiver reads
        // it back under this key and uses the platform type extra to know how.
        intent.putExtra("ORIGINAL_FCM_REMOTE_MESSAGE", message);
        return intent;
    }
}
