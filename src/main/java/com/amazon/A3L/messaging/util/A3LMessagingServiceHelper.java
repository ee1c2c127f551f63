/*
 * Builds explicit broadcast intents aimed at the app's A3L service class: one carries an incoming
 * message and one carries a device token. The target package and class live in static fields
 * shared across the process. Each builder calls initialize first, which fills these fields from
 * manifest metadata on first use and can throw if the metadata is absent.
 */
package com.amazon.A3L.messaging.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.amazon.A3L.messaging.ADM.ADMMessagingHelper;
import com.amazon.A3L.messaging.FCM.FCMMessagingHelper;

public class A3LMessagingServiceHelper {

    private static String appPackageName;
    private static String a3LMessagingServiceClassName;

    /**
     * Changes and returns the given intent itself rather than a copy, keeping the extras the
     * platform helper put in it.
     */
    public static Intent createMessageIntent(final Context context, final Intent intent) {

        // Fills the package and class fields read below; it returns early if they are already set.
        initialize(context);

        intent.setAction("com.amazon.A3L.messaging.intent.MESSAGE");
        // Lets the broadcast reach the app even while it is in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // The explicit component makes this class the only receiver, whatever other apps listen
        // for this action.
        intent.setComponent(new ComponentName(A3LMessagingServiceHelper.getAppPackageName(), A3LMessagingServiceHelper.getA3LMessagingServiceClassName()));
        return intent;
    }

    public static String getA3LMessagingServiceClassName() {
        return a3LMessagingServiceClassName;
    }

    public static String getAppPackageName() {
        return appPackageName;
    }

    public static Intent getDeviceIdIntent(final Context context, final String token) {

        initialize(context);
        Intent intent = new Intent();
        intent.setAction("com.amazon.A3L.messaging.intent.REGISTRATION");
        // The token goes under "deviceId", the key the receiving class reads.
        intent.putExtra("deviceId", token);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setComponent(new ComponentName(A3LMessagingServiceHelper.getAppPackageName(),
            A3LMessagingServiceHelper.getA3LMessagingServiceClassName()));
        return intent;
    }

    /**
     * Building the helpers on every call stays cheap after the first call, because
     * populateA3LMessagingServiceClassName returns early once both fields are set.
     */
    private static void initialize(final Context context) {
        final ADMMessagingHelper admMessagingHelper = new ADMMessagingHelper();
        final FCMMessagingHelper fcmMessagingHelper = new FCMMessagingHelper();
        final A3LMessagingHelper a3LMessagingHelper = new A3LMessagingHelper(admMessagingHelper, fcmMessagingHelper);
        a3LMessagingHelper.populateA3LMessagingServiceClassName(context);
    }

    public static void setA3LMessagingServiceClassName(String a3LMessagingServiceClassName) {
        A3LMessagingServiceHelper.a3LMessagingServiceClassName = a3LMessagingServiceClassName;
    }

    public static void setAppPackageName(String appPackageName) {
        A3LMessagingServiceHelper.appPackageName = appPackageName;
    }
}
