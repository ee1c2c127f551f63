/*
 * Describes the running app for a session: only the app id and Android app details are stored,
 * while device model and OS version are read from Build on each equals, hashCode and toString
 * call. SDK version 3.0.6 and the production log environment are built into hashCode and toString.
 */
package unnamed;

import android.os.Build;

public final class SessionApplicationInfo {
    public final String appId;
    public final AndroidAppDetails androidAppInfo;

    public SessionApplicationInfo(String appId, AndroidAppDetails androidAppInfo) {
        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        // The getClass() calls act as null checks, so a null app id or Build value fails
        // construction.
        appId.getClass();
        deviceModel.getClass();
        osVersion.getClass();
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Two instances are equal when their app ids match and their androidAppInfo values are
            // equal.
            if (other instanceof SessionApplicationInfo) {
                SessionApplicationInfo that = (SessionApplicationInfo) other;
                if (ComparisonsKt.areEqual(this.appId, that.appId)) {
                    String deviceModel = Build.MODEL;
                    if (ComparisonsKt.areEqual(deviceModel, deviceModel)) {
                        String osVersion = Build.VERSION.RELEASE;
                        if (ComparisonsKt.areEqual(osVersion, osVersion) && this.androidAppInfo.equals(that.androidAppInfo)) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds app id, device model, SDK version, OS version, log environment and app details in
        // that order with multiplier 31, with HashUtil.mix covering the OS version step.
        int appIdHash = this.appId.hashCode() * 31;
        // 48517565 is the hash of the SDK version "3.0.6"
        int osHash = HashUtil.mix(((Build.MODEL.hashCode() + appIdHash) * 31 + 48517565) * 31, 31, Build.VERSION.RELEASE);
        int environmentHash = (LogEnvironmentType.LOG_ENVIRONMENT_PROD.hashCode() + osHash) * 31;
        return this.androidAppInfo.hashCode() + environmentHash;
    }

    @Override
    public final String toString() {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=3.0.6, osVersion="
                + Build.VERSION.RELEASE + ", logEnvironment=" + LogEnvironmentType.LOG_ENVIRONMENT_PROD + ", androidAppInfo="
                + this.androidAppInfo + ")";
    }
}
