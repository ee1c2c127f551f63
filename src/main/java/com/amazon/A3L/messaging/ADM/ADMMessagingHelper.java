/*
 * Wraps access to the ADM messaging client. It checks whether the ADM class can be loaded and
 * whether the device supports it, keeps one lazily created ADM instance in a static field, and
 * tags incoming intents as ADM remote messages.
 */
package com.amazon.A3L.messaging.ADM;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.ADM;

public class ADMMessagingHelper {
    private static ADM admInstance;
    private static final String TAG = "ADMMessagingHelper";

    public ADM getADMInstance(Context context) {
        // The first call's context builds the shared instance. Later calls ignore their context
        // argument and return that same object.
        if (admInstance == null) {
            admInstance = new ADM(context);
        }
        return admInstance;
    }

    public boolean isADMAvailable(Context context) {
        // The class is looked up by name first, so a device without the ADM library gets false
        // here rather than a class-loading error from new ADM.
        boolean classAvailable = this.isClassAvailable("com.amazon.device.messaging.ADM");
        if (classAvailable) {
            Log.d(TAG, "ADM class available.");
            try {
                boolean e = (new ADM(context)).isSupported();
                return e;
            } catch (RuntimeException ex) {
                Log.d(TAG, "Failed to call ADM.");
            }
        }

        return false;
    }

    private boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }

        return true;
    }

    public Intent transformADMMessageIntoIntent(Intent intent) {
        intent.putExtra("MESSAGE_PLATFORM_TYPE", "ADM_REMOTE_MESSAGE");
        return intent;
    }
}
