/*
 * Receives FCM callbacks as a Firebase messaging service and rebroadcasts each incoming message
 * and each refreshed token as an intent. Each intent is addressed to the app's configured A3L
 * service class, so the app gets one format for either platform.
 */
package com.amazon.A3L.messaging.FCM.messaging;

import com.amazon.A3L.messaging.FCM.FCMMessagingHelper;
import com.amazon.A3L.messaging.util.A3LMessagingServiceHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class A3LMessagingFCMPlatformListener extends FirebaseMessagingService {
    private final String TAG = "A3LFCMPlatformListener";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Send intent with uniform message for both FCM and ADM
        sendBroadcast(A3LMessagingServiceHelper.createMessageIntent(this, new FCMMessagingHelper().transformFCMMessageIntoIntent(remoteMessage)));
    }

    @Override
    public void onNewToken(String refreshedToken) {
        sendBroadcast(A3LMessagingServiceHelper.getDeviceIdIntent(this, refreshedToken));
    }
}
