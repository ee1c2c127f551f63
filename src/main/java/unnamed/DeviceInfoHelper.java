/*
 * Gathers the device's serial number and its Ethernet and Wi-Fi MAC addresses, keeping them in app
 * preferences. When no serial is stored, the constructor reads the first row of a content
 * provider, falls back to an id built from android_id and Build.ID, strips the "UNEE." prefix and
 * saves the results; later constructions then find the stored serial and skip that work. Static
 * helpers report the OS version, locale, wlan0 MAC and screen size, while instance methods give
 * the device name and a MAC with a live fallback. generateDeviceId reads the serialNumber field,
 * so its result depends on when it is called.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public final class DeviceInfoHelper {
    public final Context context;
    public String serialNumber;
    public String ethernetMac;
    public String wifiMac;

    public DeviceInfoHelper(Context context) {
        this.context = context;
        // The trim() calls below need these preference reads to return non-null strings.
        this.serialNumber = AppPrefs.getStringPref(context, "KEY_SerialNumber");
        this.ethernetMac = AppPrefs.getStringPref(context, "KEY_EthernetMacAddress");
        this.wifiMac = AppPrefs.getStringPref(context, "KEY_WifiMacAddress");
        if (this.serialNumber.trim().isEmpty()) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // query returns null when no provider answers, in which case only the generated id
                // is used.
                Cursor cursor = contentResolver.query(Uri.parse("content://com.nes.coreservice.dataprovider"), null, null, null, "");
                if (cursor != null) {
                    // Only the first row is read; column names are matched ignoring case, and
                    // other columns are ignored.
                    cursor.moveToFirst();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String columnName = cursor.getColumnName(i);
                        if (columnName.equalsIgnoreCase("serialNumber")) {
                            this.serialNumber = MasterActivity.checkStringIsNull(cursor.getString(i));
                        } else if (columnName.equalsIgnoreCase("ethernetMac")) {
                            this.ethernetMac = MasterActivity.checkStringIsNull(cursor.getString(i));
                        } else if (columnName.equalsIgnoreCase("wifiMac")) {
                            this.wifiMac = MasterActivity.checkStringIsNull(cursor.getString(i));
                        }
                    }
                    cursor.close();
                }
                // With an empty serial this yields the prefixed generated id; a provider serial
                // replaces it, and the prefix is removed either way, so android_id "a1-b2" with
                // Build.ID "QP1A.19" is stored as "A1B2QP1A19".
                String serial = generateDeviceId();
                if (!this.serialNumber.trim().isEmpty()) {
                    serial = this.serialNumber;
                }
                this.serialNumber = serial;
                if (serial.contains("UNEE.")) {
                    this.serialNumber = this.serialNumber.replace("UNEE.", "");
                }
                // The exception handler is empty, so a failure anywhere above skips these saves
                // but leaves the fields as far as they got.
                AppPrefs.putStringPref(context, "KEY_SerialNumber", this.serialNumber);
                AppPrefs.putStringPref(context, "KEY_WifiMacAddress", this.wifiMac);
                AppPrefs.putStringPref(context, "KEY_EthernetMacAddress", this.ethernetMac);
            } catch (Exception unused) {
            }
            // This runs even when the block above failed; after a successful run serialNumber is
            // non-empty, so the stored id is "UNEE." plus the uppercased serial.
            AppPrefs.putStringPref(context, "KEY_DeviceID", generateDeviceId());
        }
    }

    /** The address Android reports when a MAC is not known; the settings show it for a blank one. */
    public static String getDefaultDeviceId() {
        return "02:00:00:00:00:00";
    }

    public static String getOsVersion() {
        // Produces text such as "SDK 33 (13)" from the API level and the release string.
        StringBuilder builder = new StringBuilder("SDK ");
        builder.append(Build.VERSION.SDK_INT);
        builder.append(" ");
        builder.append("(");
        return builder.append(Build.VERSION.RELEASE).append(")").toString();
    }

    public static String getLocale() {
        return Locale.getDefault().getDisplayName();
    }

    public static String getWlanMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is used; a missing interface, a null hardware
                // address or an exception all yield an empty string.
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        sb.append(String.format("", Byte.valueOf(b)));
                    }
                    // The length check keeps deleteCharAt from being called with -1 on an empty
                    // builder.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    return sb.toString();
                }
            }
            return "";
        } catch (Exception e) {
            CrashReporter.report(e);
            return "";
        }
    }

    public static String getScreenInfo(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        StringBuilder builder = new StringBuilder();
        builder.append(width);
        builder.append("");
        builder.append(height);
        builder.append(" ");
        float density = displayMetrics.density;
        int densityDpi = displayMetrics.densityDpi;
        // Thresholds are tested from the highest down, so a density of 2.5 takes the >= 2.0
        // branch.
        String label = density >= 4.0d ? "" : density >= 3.0d ? "" : density >= 2.0d ? "" : density >= 1.5d ? "" : density >= 1.0d ? "" : "";
        builder.append(FragmentUtils.concatWithInt(label, densityDpi, ")"));
        return builder.toString();
    }

    public final String generateDeviceId() {
        String rawId = Settings.Secure.getString(MyApplication.instance.getContentResolver(), "android_id") + Build.ID;
        Locale locale = Locale.ENGLISH;
        // The ENGLISH locale keeps uppercasing independent of the device's language setting, such
        // as the Turkish dotless i.
        String deviceId = rawId.toUpperCase(locale).replace(".", "").replace("-", "");
        String serial = this.serialNumber;
        // A known serial overrides the android_id value, so the prefixed serial is returned
        // instead.
        if (!serial.trim().isEmpty()) {
            deviceId = serial.toUpperCase(locale);
        }
        return "UNEE.".concat(deviceId);
    }

    public final String getDeviceName() {
        String name;
        Context context = this.context;
        try {
            // The global device_name setting is preferred, with the Bluetooth name as fallback;
            // either may be null, and only an exception gives brand and model.
            String globalString = Settings.Global.getString(context.getContentResolver(), "device_name");
            if (globalString != null) {
                name = globalString;
            } else {
                name = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
            }
            return name;
        } catch (Exception e) {
            CrashReporter.report(e);
            return Build.BRAND + " - " + Build.MODEL;
        }
    }

    public final String getMacAddress() {
        String str = this.wifiMac;
        // A stored Wi-Fi MAC wins; a blank one falls back to reading wlan0 live.
        return str.trim().isEmpty() ? getWlanMacAddress() : str;
    }

    public String toString() {
        return "DeviceInfoHelper{serialNumber='" + this.serialNumber + "', ethernetMac='" + this.ethernetMac + "', wifiMac='" + this.wifiMac + "'}";
    }
}
