package com.amazon.A3L.messaging.ADM.registration;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.A3L.messaging.ADM.ADMMessagingHelper;
import com.amazon.A3L.messaging.exception.RegistrationException;
import com.amazon.A3L.messaging.registration.DeviceRegistrar;
import com.amazon.A3L.messaging.registration.OnInitCallback;
import com.amazon.device.messaging.ADM;

/**
 * Helper methods to support A3LMessaging using ADM platform
 */
public class ADMRegistrar {

    private static final String TAG = "ADMRegistrar";
    /**
     * Collects one ADM registration broadcast and wakes the thread blocked in awaitRegistration
     * once any broadcast arrives.
     */
    public static class RegistrationReceiver extends BroadcastReceiver {
        private String registrationToken;
        private String error;
        private boolean received;
        /**
         * Upper bound on how long registerDevice blocks; after it elapses with no token and no
         * error, the result is reported as a time-out.
         */
        private static final long REGISTRATION_TIMEOUT_MS = 60000;

        private RegistrationReceiver() {
        }

        /**
         * Get the registration error.
         *
         * @return Registration error. Or null if no error was received.
         */
        public static String getError(final RegistrationReceiver registrationReceiver) {
            return registrationReceiver.error;
        }

        /**
         * Get the registration token.
         *
         * @return Registration token. Or null if registration was not retrieved.
         */
        public static String getRegistrationToken(final RegistrationReceiver registrationReceiver) {
            return registrationReceiver.registrationToken;
        }

        /**
         * Wait until we receive the registration information.
         *
         * @throws InterruptedException Thrown when acquiring the monitor is interrupted.
         */
        public void awaitRegistration() throws InterruptedException {
            synchronized (this) {
                // Returns on notifyAll or after the timeout, and cannot tell which; callers must
                // inspect error and token afterwards. A broadcast delivered before this call is
                // recorded and is not waited for again.
                if (!received) {
                    wait(REGISTRATION_TIMEOUT_MS);
                }
            }
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Intents with no extras record neither error nor token, but still wake the waiting
            // thread below.
            if (intent != null && intent.getExtras() != null) {
                final String intentAction = intent.getAction();

                if (RECEIVE_REGISTRATION_INTENT.equals(intentAction)) {
                    // An "error" extra takes precedence, so the token is never read from an intent
                    // that carries one.
                    if (intent.getExtras().containsKey("error")) { //Registration has error
                        Log.e(TAG, "ADM error occurred: " + intent.getExtras()
                            .getString("error"));
                        error = intent.getExtras().getString("error");
                    } else {
                        registrationToken = intent.getStringExtra("registration_id");
                    }
                }
            }

            // Ordered broadcasts expect a result code; plain broadcasts would throw if one were
            // set.
            if (this.isOrderedBroadcast()) {
                this.setResultCode(Activity.RESULT_OK);
            }

            // Runs on the main looper from the Handler passed at registration, so the waiter must
            // be on a different thread or this never runs.
            synchronized (this) {
                received = true;
                notifyAll();
            }
        }
    }

    /**
     * Sent by the ADM client library to the user
     * application to receive a registration id (ADM device token).
     */
    private static final String RECEIVE_REGISTRATION_INTENT = "com.amazon.device.messaging.intent.REGISTRATION";

    /**
     * The name of the permission that the platform requires an app to have in
     * order to be allowed to send an intent to the app.
     */
    private static final String INTENT_PERMISSION = "com.amazon.device.messaging.permission.SEND";

    /**
     * Registers the calling app instance with ADM and reports the result to the callback.
     * Blocks the calling thread until registration completes or times out.
     *
     * @param context Application context
     * @param onInitCallback Callback receiving the registration result
     */
    public void registerDevice(final Context context, final OnInitCallback onInitCallback) {

        final DeviceRegistrar deviceRegistrar = new DeviceRegistrar();
        final ADM adm = new ADMMessagingHelper().getADMInstance(context);
        // A non-null id means ADM already holds a registration, so no broadcast is awaited.
        final String registrationId = adm.getRegistrationId();

        if (registrationId != null) { //already registered
            deviceRegistrar.sendCallBackResponse(onInitCallback, "SUCCESS", null, null, registrationId);
            return;
        }
        final RegistrationReceiver registrationReceiver = new RegistrationReceiver();
        final IntentFilter regFilter = new IntentFilter();
        regFilter.addAction(RECEIVE_REGISTRATION_INTENT);
        // The category restricts delivery to broadcasts addressed to this package.
        regFilter.addCategory(context.getPackageName());
        // Registered before startRegister so a fast reply is not missed.
        context.registerReceiver(registrationReceiver, regFilter, INTENT_PERMISSION,
            new Handler(Looper.getMainLooper()));

        //registration is not done case, Callback will be received at RegistrationReceiver.onReceive
        adm.startRegister();

        try {
            registrationReceiver.awaitRegistration();
        } catch (InterruptedException e) {
            // The receiver stays registered on this path.
            deviceRegistrar.sendCallBackResponse(onInitCallback, "FAIL", "ADM registration interrupted",  new RegistrationException("ADM registration interrupted"), null);
            return;
        }
        context.unregisterReceiver(registrationReceiver);

        if (RegistrationReceiver.getError(registrationReceiver) != null) {
            deviceRegistrar.sendCallBackResponse(onInitCallback, "FAIL", RegistrationReceiver.getError(registrationReceiver),  new RegistrationException(RegistrationReceiver.getError(registrationReceiver)), null);
            return;
        }

        // Neither error nor token after waiting is treated as a time-out, including wake-ups by
        // intents lacking both.
        if (RegistrationReceiver.getRegistrationToken(registrationReceiver) == null) {
            deviceRegistrar.sendCallBackResponse(onInitCallback, "FAIL", "Registration time out", new RegistrationException("Registration time out"),  null);
            return;
        }
        deviceRegistrar.sendCallBackResponse(onInitCallback, "SUCCESS", null, null, RegistrationReceiver.getRegistrationToken(registrationReceiver));
    }
}
