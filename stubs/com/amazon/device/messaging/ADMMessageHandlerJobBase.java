/*
 * Stand-in for com.amazon.device.messaging.ADMMessageHandlerJobBase of the Amazon Device Messaging
 * SDK (not served by any registry). On a device it is a job service that ADMMessageReceiver
 * schedules; here ADMMessageReceiver calls it directly. Only the callbacks the app implements.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

/**
 * Receives ADM messages and registration results for the app.
 */
public abstract class ADMMessageHandlerJobBase {

    /**
     * A push message; its data are the intent's extras.
     */
    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistered(Context context, String registrationId);
}
