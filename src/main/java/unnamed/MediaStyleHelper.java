package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

/**
 * Helper for building media notifications.
 */
public abstract class MediaStyleHelper {

    /**
     * Adds remote playback information if enabled.
     *
     * @param style the media style to update
     * @return the same media style
     */
    public static Notification.MediaStyle addRemotePlaybackInfo(
            Notification.MediaStyle style,
            CharSequence deviceName,
            int iconResource,
            PendingIntent intent,
            Boolean enabled) {
        // A null enabled value throws on unboxing; false leaves the style unchanged.
        if (enabled) {
            style.setRemotePlaybackInfo(deviceName, iconResource, intent);
        }
        return style;
    }
}
