/*
 * Immutable value holding a network type, an optional network request, charging, idle, battery and
 * storage flags, a set of content URI triggers and two delay limits. It is built by the
 * no-argument constructor (nothing required), by the copy constructor, or by the full constructor.
 * equals() and hashCode() both cover all nine fields, so equal instances hash alike.
 */
package unnamed;

import android.net.NetworkRequest;
import android.os.Build;

import java.util.Set;

public final class NetworkConstraints {
    /**
     * Shared instance built by the no-argument constructor, so every flag is off and no network
     * type is required.
     */
    public static final NetworkConstraints DEFAULT = new NetworkConstraints();
    public final NetworkRequestData networkRequestHolder;
    public final Set contentUriTriggers;
    public final NetworkType requiredNetworkType;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresStorageNotLow;

    public NetworkConstraints() {
        // Even the default gets a holder, built from null, so getNetworkRequest() always has an
        // object to read request from.
        this.networkRequestHolder = new NetworkRequestData(null);
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        this.contentTriggerUpdateDelayMillis = -1;
        this.contentTriggerMaxDelayMillis = -1;
        this.contentUriTriggers = EmptyCollections.EMPTY_SET;
    }

    /**
     * Copies references rather than contents, so the copy shares other's request holder and
     * trigger set. other.getClass() throws NullPointerException on null first.
     */
    public NetworkConstraints(NetworkConstraints other) {
        other.getClass();
        this.requiresCharging = other.requiresCharging;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.networkRequestHolder = other.networkRequestHolder;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        this.contentUriTriggers = other.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis;
    }

    public final NetworkRequest getNetworkRequest() {
        return (NetworkRequest) this.networkRequestHolder.request;
    }

    public final boolean supportsContentUris() {
        // Below API 24 this is true whatever the set holds. From API 24 on it is true only with at
        // least one trigger, so an empty set gives true on 23 and false on 26.
        return Build.VERSION.SDK_INT < 24 || !this.contentUriTriggers.isEmpty();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Matches on exact class, so only another NetworkConstraints can be equal.
        if (obj == null || !NetworkConstraints.class.equals(obj.getClass())) {
            return false;
        }

        NetworkConstraints constraints = (NetworkConstraints) obj;
        if (this.requiresCharging != constraints.requiresCharging) {
            return false;
        }
        if (this.requiresDeviceIdle != constraints.requiresDeviceIdle) {
            return false;
        }
        if (this.requiresBatteryNotLow != constraints.requiresBatteryNotLow) {
            return false;
        }
        if (this.requiresStorageNotLow != constraints.requiresStorageNotLow) {
            return false;
        }
        if (this.contentTriggerUpdateDelayMillis != constraints.contentTriggerUpdateDelayMillis) {
            return false;
        }
        if (this.contentTriggerMaxDelayMillis != constraints.contentTriggerMaxDelayMillis) {
            return false;
        }
        // Compares the unwrapped requests, not the holders, so two different holders with equal
        // requests still count as equal.
        if (!ObjectComparisons.areEqual(getNetworkRequest(), constraints.getNetworkRequest())) {
            return false;
        }
        if (this.requiredNetworkType != constraints.requiredNetworkType) {
            return false;
        }
        return ObjectComparisons.areEqual(this.contentUriTriggers, constraints.contentUriTriggers);
    }

    public final int hashCode() {
        int i = ((((((((this.requiredNetworkType.hashCode() * 31) + (this.requiresCharging ? 1 : 0)) * 31) + (this.requiresDeviceIdle ? 1 : 0)) * 31) + (this.requiresBatteryNotLow ? 1 : 0)) * 31) + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        long j = this.contentTriggerUpdateDelayMillis;
        // Each long is folded to an int by XORing its high and low halves. The default -1 gives
        // 0xFFFFFFFF00000000, which truncates to 0.
        int i2 = (i + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.contentTriggerMaxDelayMillis;
        int hashCode = (this.contentUriTriggers.hashCode() + ((i2 + ((int) (j2 ^ (j2 >>> 32)))) * 31)) * 31;
        NetworkRequest networkRequest = getNetworkRequest();
        // A null request adds 0 to the hash.
        return hashCode + (networkRequest == null ? 0 : networkRequest.hashCode());
    }

    /**
     * Lists every field except the network request.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Constraints{requiredNetworkType=");
        sb.append(this.requiredNetworkType);
        sb.append(", requiresCharging=");
        sb.append(this.requiresCharging);
        sb.append(", requiresDeviceIdle=");
        sb.append(this.requiresDeviceIdle);
        sb.append(", requiresBatteryNotLow=");
        sb.append(this.requiresBatteryNotLow);
        sb.append(", requiresStorageNotLow=");
        sb.append(this.requiresStorageNotLow);
        sb.append(", contentTriggerUpdateDelayMillis=");
        sb.append(this.contentTriggerUpdateDelayMillis);
        sb.append(", contentTriggerMaxDelayMillis=");
        sb.append(this.contentTriggerMaxDelayMillis);
        sb.append(", contentUriTriggers=");
        sb.append(this.contentUriTriggers);
        sb.append(", }");
        return sb.toString();
    }

    /**
     * Declared after the methods but assigned in all three constructors, as final fields require.
     */
    public final long contentTriggerMaxDelayMillis;
    public final long contentTriggerUpdateDelayMillis;

    /**
     * Stores the arguments as given with no null or range checks; contentUriTriggers is kept by
     * reference.
     */
    public NetworkConstraints(NetworkRequestData networkRequestHolder, NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.networkRequestHolder = networkRequestHolder;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }
}
