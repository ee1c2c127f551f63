/*
 * Stand-in for com.amazon.device.messaging.ADMMessageReceiver of the Amazon Device Messaging SDK (not
 * served by any registry). The app declares a subclass in its manifest for the REGISTRATION and
 * RECEIVE actions. The real receiver takes a legacy IntentService handler and schedules the job
 * handler registered with registerJobServiceClass; this one takes the job handler class and calls it
 * at once.
 */
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands ADM broadcasts to a fresh instance of the app's handler.
 */
public class ADMMessageReceiver extends BroadcastReceiver {
    private final Class<? extends ADMMessageHandlerJobBase> handlerClass;

    protected ADMMessageReceiver(Class<? extends ADMMessageHandlerJobBase> handlerClass) {
        this.handlerClass = handlerClass;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ADMMessageHandlerJobBase handler;
        try {
            handler = handlerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create ADM handler " + handlerClass.getName(), e);
        }
        if (ADM.ACTION_RECEIVE.equals(intent.getAction())) {
            handler.onMessage(context, intent);
        } else if (ADM.ACTION_REGISTRATION.equals(intent.getAction()) && intent.getStringExtra("registration_id") != null) {
            handler.onRegistered(context, intent.getStringExtra("registration_id"));
        }
    }
}
