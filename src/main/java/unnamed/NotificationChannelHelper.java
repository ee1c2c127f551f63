/*
 * Wraps the API 26 notification-channel calls: it builds a Notification.Builder tied to a channel
 * id, looks up the fallback channel and creates it. Callers check for the channel first and create
 * it only when the lookup returns null.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.amazon.A3L.messaging.ADM.notification.CommonNotificationBuilder;

/**
 * The API 26 notification-channel calls of CommonNotificationBuilder: a builder on a channel, and
 * the ADM fallback channel.
 */
public final class NotificationChannelHelper {

    /**
     * Private so the class is never instantiated; all members are static.
     */
    private NotificationChannelHelper() {
    }

    /**
     * The two-argument Notification.Builder constructor exists only from API 26, so callers must
     * check the SDK level before calling this.
     */
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * The fallback channel if this app already created it, else null.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(CommonNotificationBuilder.ADM_FALLBACK_NOTIFICATION_CHANNEL);
    }

    /**
     * Creating the object does not register it; it takes effect only once passed to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createFallbackChannel() {
        return new NotificationChannel(CommonNotificationBuilder.ADM_FALLBACK_NOTIFICATION_CHANNEL,
            CommonNotificationBuilder.ADM_FALLBACK_NOTIFICATION_CHANNEL_LABEL, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
