/*
 * Picks the registrar matching the detected platform and runs it on a new background thread. It
 * also wraps each result in an InitCallbackResponse for the caller's callback.
 */
package com.amazon.A3L.messaging.registration;

import android.content.Context;

import com.amazon.A3L.messaging.ADM.registration.ADMRegistrar;
import com.amazon.A3L.messaging.FCM.registration.FCMRegistrar;

public class DeviceRegistrar {

    private final String TAG = "DeviceRegistrar";

    public DeviceRegistrar() {
    }

    public void sendCallBackResponse(final OnInitCallback onInitCallback, String status, final String errorMessage, final Exception exception, String token) {
        // With a null callback the result is dropped without notice.
        if (onInitCallback != null) {
            onInitCallback.onReady(new InitCallbackResponse(status, errorMessage, exception,  token));
        }
    }

    public void startDeviceRegistration(final Context context, final OnInitCallback onInitCallback, final String currentPlatform) {
        // offload registration to a separate thread.
        new Thread() {
            public void run() {
                // The platform string must match exactly; any other value, including null, starts
                // a thread that does nothing, and the callback never fires.
                if ("ADM_PLATFORM".equals(currentPlatform)) {
                    // The ADM path blocks this thread until registration answers or times out,
                    // which is why it runs off the caller's thread.
                    new ADMRegistrar().registerDevice(context, onInitCallback);
                } else if ("FCM_PLATFORM".equals(currentPlatform)) {
                    new FCMRegistrar().registerDevice(onInitCallback);
                }
            }
        }.start();
    }
}
