/*
 * Decides which push platform to use and loads the app's A3L service class name from manifest
 * metadata. That name goes into the static fields of A3LMessagingServiceHelper. Both failures are
 * reported by throwing unchecked exceptions, since neither method declares throws.
 */
package com.amazon.A3L.messaging.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.amazon.A3L.messaging.ADM.ADMMessagingHelper;
import com.amazon.A3L.messaging.FCM.FCMMessagingHelper;
import com.amazon.A3L.messaging.exception.InvalidConfigException;
import com.amazon.A3L.messaging.exception.PlatformNotSupportedException;

/**
 * Helper methods for A3LMessaging
 */
public class A3LMessagingHelper {

    private final ADMMessagingHelper admMessagingHelper;
    private final FCMMessagingHelper fcmMessagingHelper;

    public A3LMessagingHelper(final ADMMessagingHelper admMessagingHelper, final FCMMessagingHelper fcmMessagingHelper) {
        this.admMessagingHelper = admMessagingHelper;
        this.fcmMessagingHelper = fcmMessagingHelper;
    }

    public String getPlatform(final Context context) {

        // Both checks always run, even when ADM alone decides the result.
        boolean fcmSupport = fcmMessagingHelper.isFCMAvailable(context);
        boolean admSupport = admMessagingHelper.isADMAvailable(context);
        // ADM wins over FCM: a device where both are available gets "ADM_PLATFORM".
        if (admSupport) {
            return "ADM_PLATFORM";
        } else if (fcmSupport) {
            return "FCM_PLATFORM";
        } else {
            throw new PlatformNotSupportedException("None of the valid platforms available.");
        }
    }

    public void populateA3LMessagingServiceClassName(final Context context) {

        // Acts as a cache: once both fields are set, the package manager lookup is skipped on
        // every later call.
        if (A3LMessagingServiceHelper.getAppPackageName() != null && A3LMessagingServiceHelper.getA3LMessagingServiceClassName() != null) {
            return;
        }
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            final Bundle bundle = applicationInfo.metaData;
            // The class name comes from the "com.a3l.clsName" meta-data entry in the app's
            // manifest; a missing meta-data bundle or a missing key both throw.
            if (bundle != null && bundle.getString("com.a3l.clsName") != null) {
                // Both values are set together, since the early return above needs both to be
                // non-null.
                A3LMessagingServiceHelper.setAppPackageName(context.getPackageName());
                A3LMessagingServiceHelper.setA3LMessagingServiceClassName(bundle.getString("com.a3l.clsName"));
            } else {
                throw new InvalidConfigException("A3L class  not found.");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is rethrown as the same config exception, so callers handle a
            // single exception type.
            throw new InvalidConfigException(e.getMessage());
        }
    }
}
