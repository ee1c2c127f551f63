/*
 * Chooses a push platform and starts registration. init asks a new A3LMessagingHelper for the
 * platform, caches the answer in a static field, then passes it to DeviceRegistrar.
 * getCurrentPlatform reads that cache, or fills it the same way when init has not run. No helper
 * is kept between calls, so every lookup builds new ADM and FCM helpers.
 */
package com.amazon.A3L.messaging;

import android.content.Context;

import com.amazon.A3L.messaging.ADM.ADMMessagingHelper;
import com.amazon.A3L.messaging.FCM.FCMMessagingHelper;
import com.amazon.A3L.messaging.exception.PlatformNotSupportedException;
import com.amazon.A3L.messaging.registration.DeviceRegistrar;
import com.amazon.A3L.messaging.registration.OnInitCallback;
import com.amazon.A3L.messaging.util.A3LMessagingHelper;

/**
 * Entry point of A3L messaging: picks the push platform of this device (ADM when supported, else
 * FCM) and registers the app instance with it.
 */
public final class A3LMessaging {

    /**
     * volatile, so a value written by init on one thread is seen by getCurrentPlatform on another;
     * it stays null until a lookup succeeds.
     */
    private static volatile String currentPlatform;

    private A3LMessaging() {
    }

    /**
     * Registers in the background and reports the token to the callback.
     *
     * @throws PlatformNotSupportedException when neither ADM nor FCM is available
     */
    public static void init(Context context, OnInitCallback onInitCallback) {
        // If getPlatform throws, registration never starts and the cached value is left as it was.
        currentPlatform = newHelper().getPlatform(context);
        new DeviceRegistrar().startDeviceRegistration(context, onInitCallback, currentPlatform);
    }

    /**
     * "ADM_PLATFORM" or "FCM_PLATFORM": the platform init chose, or the one this device supports if
     * init has not run; null when there is none.
     */
    public static String getCurrentPlatform(Context context) {
        if (currentPlatform == null) {
            try {
                currentPlatform = newHelper().getPlatform(context);
            } catch (PlatformNotSupportedException e) {
                // A failed lookup is not cached, so the next call tries again.
                return null;
            }
        }
        return currentPlatform;
    }

    private static A3LMessagingHelper newHelper() {
        return new A3LMessagingHelper(new ADMMessagingHelper(), new FCMMessagingHelper());
    }
}
