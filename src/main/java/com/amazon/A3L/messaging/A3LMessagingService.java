/*
 * Receives the platform listeners' broadcasts and dispatches them by action. A REGISTRATION intent
 * becomes an onNewToken call. A MESSAGE intent is rebuilt into a RemoteMessage and passed to
 * onMessageReceived. toRemoteMessage tells FCM from ADM by the MESSAGE_PLATFORM_TYPE extra; any
 * other tag, or none at all, takes the ADM path.
 */
package com.amazon.A3L.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.A3L.messaging.ADM.messaging.ADMRemoteMessage;
import com.amazon.A3L.messaging.FCM.FCMMessagingHelper;

/**
 * Base of the app's push handler, named by the com.a3l.clsName meta-data. The platform listeners
 * send it explicit MESSAGE and REGISTRATION broadcasts; it turns them into onMessageReceived and
 * onNewToken calls with the same RemoteMessage shape for ADM and FCM.
 */
public abstract class A3LMessagingService extends BroadcastReceiver {

    public abstract void onMessageReceived(Context context, RemoteMessage message);

    public abstract void onNewToken(Context context, String token);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action matches neither branch and is ignored; a missing deviceId extra reaches
        // onNewToken as null.
        if ("com.amazon.A3L.messaging.intent.REGISTRATION".equals(intent.getAction())) {
            onNewToken(context, intent.getStringExtra("deviceId"));
        } else if ("com.amazon.A3L.messaging.intent.MESSAGE".equals(intent.getAction())) {
            onMessageReceived(context, toRemoteMessage(intent));
        }
    }

    private static RemoteMessage toRemoteMessage(Intent intent) {
        if ("FCM_REMOTE_MESSAGE".equals(intent.getStringExtra("MESSAGE_PLATFORM_TYPE"))) {
            // The FCM path builds the message only from the parcelled Firebase message, not from
            // the intent's other extras.
            com.google.firebase.messaging.RemoteMessage fcmMessage = intent.getParcelableExtra("ORIGINAL_FCM_REMOTE_MESSAGE");
            return new RemoteMessage(fcmMessage.getData(),
                FCMMessagingHelper.transformFCMNotificationToA3LNotification(fcmMessage.getNotification()));
        }
        // An ADM message's payload is the intent's extras; the platform tag is not part of it.
        Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        // The copy keeps this removal from changing the received intent's extras; an intent with
        // no extras yields an ADM message built from an empty bundle.
        extras.remove("MESSAGE_PLATFORM_TYPE");
        ADMRemoteMessage admMessage = new ADMRemoteMessage.ADMRemoteMessageBuilder(extras).build();
        return new RemoteMessage(admMessage.getData(), admMessage.getNotification());
    }
}
