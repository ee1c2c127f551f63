/*
 * Handles ADM's callbacks. onMessage either shows a background notification itself or copies and
 * rewraps the intent for the app's service. onRegistered broadcasts the new registration id.
 * Nothing is stored between calls.
 */
package com.amazon.A3L.messaging.ADM.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.A3L.messaging.ADM.ADMMessagingHelper;
import com.amazon.A3L.messaging.ADM.notification.DisplayNotification;
import com.amazon.A3L.messaging.ADM.notification.NotificationParams;
import com.amazon.A3L.messaging.util.A3LMessagingServiceHelper;
import com.amazon.device.messaging.ADMMessageHandlerJobBase;

/**
 * Forwards ADM callbacks to the app's A3L service as explicit broadcasts, the ADM counterpart of
 * A3LMessagingFCMPlatformListener. A notification message that arrives while the app is in the
 * background goes to the tray instead, as FCM does.
 */
public class A3LMessagingADMPlatformListener extends ADMMessageHandlerJobBase {

    @Override
    protected void onMessage(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A notification shown here never reaches the app's onMessageReceived; data-only messages,
        // messages arriving in the foreground and intents without extras all take the broadcast
        // path.
        if (extras != null && NotificationParams.isNotification(extras) && !DisplayNotification.isAppInForeground(context)) {
            DisplayNotification.handleNotification(extras, context);
            return;
        }
        // A copy: the helpers change the intent they get, and the received one is ADM's.
        context.sendBroadcast(A3LMessagingServiceHelper.createMessageIntent(context,
            new ADMMessagingHelper().transformADMMessageIntoIntent(new Intent(intent))));
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        // Every registration, including a repeated one, produces a broadcast; the id is not
        // compared with an earlier one.
        context.sendBroadcast(A3LMessagingServiceHelper.getDeviceIdIntent(context, registrationId));
    }
}
