/*
 * Stand-in for com.amazon.device.messaging.ADM, the client of Amazon Device Messaging. Amazon ships
 * it only in its SDK download (no registry serves it) and Fire OS provides the service behind it.
 * Only the members the app calls, plus deliver(), with which a test or the start command sends a
 * push message. On this machine the stand-in also plays the ADM service: it issues and keeps the
 * registration id and sends the REGISTRATION and RECEIVE broadcasts a Fire TV would send.
 * ADM is supported on Amazon devices only (Build.MANUFACTURER "Amazon"); a host that emulates a
 * Fire TV sets that, elsewhere A3L falls back to FCM.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

/**
 * Registers this app instance with ADM and reports the registration id.
 */
public class ADM {
    static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
    private static final String STORE = "com.amazon.device.messaging";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final Context context;

    public ADM(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isSupported() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The id of this app instance, or null before the first registration completed.
     */
    public String getRegistrationId() {
        return store(context).getString(KEY_REGISTRATION_ID, null);
    }

    /**
     * Asynchronous, as on a device: the id arrives later in a REGISTRATION broadcast
     * ("registration_id" extra). A registered instance gets its existing id again.
     */
    public void startRegister() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String registrationId = getRegistrationId();
            if (registrationId == null) {
                registrationId = "amzn1.adm-registration.v3." + UUID.randomUUID().toString().replace("-", "");
                store(context).edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
            }
            send(context, new Intent(ACTION_REGISTRATION).putExtra("registration_id", registrationId));
        });
    }

    /**
     * Delivers a push message to this app's ADM receiver the way the ADM service does: one RECEIVE
     * broadcast whose extras are the message's data. Returns false, delivering nothing, when the
     * app instance is not registered.
     */
    public static boolean deliver(Context context, Map<String, String> data) {
        if (new ADM(context).getRegistrationId() == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_RECEIVE);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        send(context, intent);
        return true;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * ADM broadcasts are addressed to the app's package (as category too) and only a holder of the
     * app's RECEIVE_ADM_MESSAGE permission gets them. ADM receivers require of their sender the
     * com.amazon.device.messaging.permission.SEND that the ADM service holds; here the app hosts the
     * stand-in service, so its manifest requests that permission.
     */
    private static void send(Context context, Intent intent) {
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent, context.getPackageName() + ".permission.RECEIVE_ADM_MESSAGE");
    }
}
