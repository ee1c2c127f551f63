/*
 * Wraps a message Bundle and gives typed, range-checked reads of its string values. Each getter
 * starts from getString and converts the result. It returns null, or false for booleans, when a
 * key is missing, empty or malformed, and logs bad values with the "a3l.notification." prefix
 * stripped. Localized text comes from companion keys formed by appending "_loc_key" and
 * "_loc_args" to a base key. The wrapped bundle is never modified;
 * bundleWithNotificationParametersRemoved returns a filtered copy.
 */
package com.amazon.A3L.messaging.ADM.notification;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parsing for Notification parameters in ADM messages.
 * <p>
 * Notification parameters are the keys of the message bundle that start with
 * "a3l.notification.". They change how the notification is styled on the device. DisplayNotification
 * uses this class to parse out the notification parameters and CommonNotificationBuilder applies
 * them to the Notification.
 */
public class NotificationParams {
    private final Bundle mData;

    public NotificationParams(Bundle data) {
        this.mData = data;
    }

    /**
     * For example, "a3l.notification.color" becomes "color" in log messages. Other keys pass
     * through unchanged.
     */
    private static String getUserFriendlyKey(String key) {
        if (isNotificationKey(key)) {
            return key.substring("a3l.notification.".length());
        } else {
            return key;
        }
    }

    /**
     * Returns true at the first key with the notification prefix. An empty bundle gives false.
     */
    public static boolean isNotification(Bundle data) {

        for (String key : data.keySet()) {
            if (key.startsWith("a3l.notification.")) {
                return true;
            }
        }

        return false;
    }

    private static boolean isNotificationKey(String key) {
        return key.startsWith("a3l.notification.");
    }

    public Bundle bundleWithNotificationParametersRemoved() {
        // The copy is made first, and keys are removed from it while the original's key set is
        // iterated, so the set being iterated is never modified.
        Bundle bundleWithoutNotificationParams = new Bundle(this.mData);
        Iterator dataKeyIterator = this.mData.keySet().iterator();

        while (dataKeyIterator.hasNext()) {
            String key = (String) dataKeyIterator.next();
            if (isNotificationKey(key)) {
                bundleWithoutNotificationParams.remove(key);
            }
        }

        return bundleWithoutNotificationParams;
    }

    /**
     * Only a value equal to "true", ignoring case, gives true. Null, empty or any other text gives
     * false, so absent flags act as false.
     */
    public boolean getBoolean(String key) {
        String value = this.getString(key);
        return Boolean.parseBoolean(value);
    }

    /**
     * A null or empty value gives null without logging. Non-numeric text such as "12a", or a
     * number outside the int range, is logged and also gives null.
     */
    public Integer getInteger(String key) {
        String value = this.getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("ADM", "Could not parse value of " + getUserFriendlyKey(key) + " into an int");
            }
        }

        return null;
    }

    /**
     * Expects the value to be a JSON array in text form, e.g. ["a",3]. Malformed text is logged
     * and returns null.
     */
    public JSONArray getJSONArray(String key) {
        String jsonArrayString = this.getString(key);
        if (!TextUtils.isEmpty(jsonArrayString)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayString);
                return jsonArray;
            } catch (JSONException e) {
                Log.w("ADM", "Malformed json for key " + getUserFriendlyKey(key) + ":" + jsonArrayString + ", falling back to default");
            }
        }

        return null;
    }

    /**
     * Every element is already a String from getLocalizationArgsForKey, so String.valueOf copies
     * each one unchanged into a String[].
     */
    public String[] getLocalizationArgs(String key) {
        Object[] localizationArgsObjectArray = this.getLocalizationArgsForKey(key);
        if (localizationArgsObjectArray == null) {
            return null;
        } else {
            String[] localizationArgsStringArray = new String[localizationArgsObjectArray.length];

            for (int i = 0; i < localizationArgsObjectArray.length; ++i) {
                localizationArgsStringArray[i] = String.valueOf(localizationArgsObjectArray[i]);
            }

            return localizationArgsStringArray;
        }
    }

    public Object[] getLocalizationArgsForKey(String key) {
        // Reads key + "_loc_args", e.g. "a3l.notification.body_loc_args". optString turns numeric
        // elements such as 3 into "3".
        JSONArray localizationArgsJSONArray = this.getJSONArray(key + "_loc_args");
        if (localizationArgsJSONArray == null) {
            return null;
        } else {
            int length = localizationArgsJSONArray.length();
            String[] localizationArgsStringArray = new String[length];

            for (int i = 0; i < length; ++i) {
                localizationArgsStringArray[i] = localizationArgsJSONArray.optString(i);
            }

            return localizationArgsStringArray;
        }
    }

    public String getLocalizationResourceForKey(String key) {
        return this.getString(key + "_loc_key");
    }

    /**
     * Returns null when no _loc_key is given or it names no string resource in the package.
     * Otherwise it formats that resource with the _loc_args values when they exist. For example,
     * body_loc_key "new_mail" with args ["3"] and the resource "You have %1$s mail" gives "You
     * have 3 mail". Too few arguments throw MissingFormatArgumentException, which is logged and
     * gives null.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String localizationResourceKey = this.getLocalizationResourceForKey(key);
        if (TextUtils.isEmpty(localizationResourceKey)) {
            return null;
        } else {
            int localizationResourceId = resources.getIdentifier(localizationResourceKey, "string", packageName);
            if (localizationResourceId == 0) {
                return null;
            } else {
                String localizedString = null;
                Object[] localizationArgs = this.getLocalizationArgsForKey(key);
                if (localizationArgs == null) {
                    localizedString = resources.getString(localizationResourceId);
                } else {
                    try {
                        localizedString = resources.getString(localizationResourceId, localizationArgs);
                    } catch (MissingFormatArgumentException e) {
                        Log.w("ADM", "Missing format argument for " + getUserFriendlyKey(key) + ":" + Arrays.toString(localizationArgs) + ". Default value will be used");
                    }
                }

                return localizedString;
            }
        }
    }

    /**
     * Same rules as getInteger, but over the long range.
     */
    public Long getLong(String key) {
        String value = this.getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.w("ADM", "Could not parse value of " + getUserFriendlyKey(key) + " into a long");
            }
        }

        return null;
    }

    /**
     * Zero is accepted. A negative count such as "-1" is logged and dropped.
     */
    public Integer getNotificationCount() {
        Integer notificationCount = this.getInteger("a3l.notification.notification_count");
        if (notificationCount == null) {
            return null;
        } else if (notificationCount < 0) {
            Log.w("ADM", "notificationCount is invalid" + notificationCount + ". Skipping setting notificationCount.");
            return null;
        } else {
            return notificationCount;
        }
    }

    /**
     * Accepts -2 through 2 inclusive. For example, "3" is logged and gives null.
     */
    public Integer getNotificationPriority() {
        Integer notificationPriority = this.getInteger("a3l.notification.notification_priority");
        if (notificationPriority == null) {
            return null;
        } else if (notificationPriority >= -2 && notificationPriority <= 2) {
            return notificationPriority;
        } else {
            Log.w("ADM", "notificationPriority is invalid" + notificationPriority + ". Skipping setting notificationPriority.");
            return null;
        }
    }

    /**
     * A non-empty literal value wins, so title_loc_key is used only when the title itself is
     * absent or empty.
     */
    public String getPossibleLocalizedString(Resources resources, String packageName, String key) {
        String notificationParamDefaultValue = this.getString(key);
        if (!TextUtils.isEmpty(notificationParamDefaultValue)) {
            return notificationParamDefaultValue;
        } else {
            String notificationParamLocalizedString = this.getLocalizedString(resources, packageName, key);
            return notificationParamLocalizedString;
        }
    }

    /**
     * Bundle.getString returns null both for missing keys and for values that are not Strings.
     */
    public String getString(String key) {
        return this.mData.getString(key);
    }

    /**
     * Accepts only -1, 0 or 1. Any other integer is logged and gives null.
     */
    public Integer getVisibility() {
        Integer visibility = this.getInteger("a3l.notification.visibility");
        if (visibility == null) {
            return null;
        } else if (visibility >= -1 && visibility <= 1) {
            return visibility;
        } else {
            Log.w("ADM", "visibility is invalid" + visibility + ". Skipping setting visibility.");
            return null;
        }
    }
}
