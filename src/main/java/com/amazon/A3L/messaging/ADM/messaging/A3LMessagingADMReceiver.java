/*
 * Its only work is the constructor, which names A3LMessagingADMPlatformListener as the class
 * ADMMessageReceiver hands ADM callbacks to.
 */
package com.amazon.A3L.messaging.ADM.messaging;

import com.amazon.device.messaging.ADMMessageReceiver;

/**
 * The app's ADM receiver (declared in the manifest with the SEND permission): hands ADM broadcasts
 * to A3LMessagingADMPlatformListener.
 */
public class A3LMessagingADMReceiver extends ADMMessageReceiver {

    public A3LMessagingADMReceiver() {
        super(A3LMessagingADMPlatformListener.class);
    }
}
