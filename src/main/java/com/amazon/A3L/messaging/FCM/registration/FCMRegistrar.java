/*
 * Fetches the FCM registration token asynchronously and reports it through
 * DeviceRegistrar.sendCallBackResponse. A success reports SUCCESS with the token, and a failure
 * reports FAIL with a message and an exception. registerDevice returns at once and the callback
 * fires later, when the token Task completes.
 */
package com.amazon.A3L.messaging.FCM.registration;

import android.util.Log;

import com.amazon.A3L.messaging.exception.RegistrationException;
import com.amazon.A3L.messaging.registration.DeviceRegistrar;
import com.amazon.A3L.messaging.registration.OnInitCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Helper methods to support A3LMessaging using FCM platform
 */
public class FCMRegistrar {

    private static final String TAG = "FCMMessagingHelper";

    public void registerDevice(final OnInitCallback onInitCallback) {

        FirebaseMessaging firebaseMessaging;
        // Locking on the class object serializes this getInstance call only against other code
        // that locks the same object.
        synchronized (FirebaseMessaging.class){
            firebaseMessaging = FirebaseMessaging.getInstance();
        }
        Task<String> taskResponse = firebaseMessaging.getToken();
        taskResponse.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                DeviceRegistrar deviceRegistrar = new DeviceRegistrar();
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    // When the failed Task carries no exception, a RegistrationException is
                    // created, so a FAIL response from this path always has a non-null exception
                    // and message.
                    if (task.getException() != null) {
                        deviceRegistrar.sendCallBackResponse(onInitCallback, "FAIL", task.getException().getMessage(),
                            task.getException(), null);
                    } else {
                        deviceRegistrar.sendCallBackResponse(onInitCallback, "FAIL", "Unknown error occurred",
                            new RegistrationException("Unknown error occurred"), null);
                    }
                } else {
                    // taskResponse is the same Task as task, and its result is read only after
                    // isSuccessful is true.
                    deviceRegistrar.sendCallBackResponse(onInitCallback, "SUCCESS", null,
                        null, taskResponse.getResult());
                }
            }
        });
    }
}
