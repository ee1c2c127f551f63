/*
 * createNotificationInfo is the single entry point. It obtains a Notification.Builder, bound to a
 * channel on API 26 and above, applies each NotificationParams value through a fixed sequence of
 * private setters, and returns the builder with a tag and id 0 for DisplayNotification to post.
 * Each setter reads one parameter and leaves the builder unchanged when the value is missing or
 * invalid. The sound, defaults and priority setters only act below API 26.
 */
package com.amazon.A3L.messaging.ADM.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import unnamed.NotificationChannelHelper;

/**
 * Functions for creating a Notification suitable for display.
 * <p>
 * The functions in this module apply the data-driven parameters of a message directly to a
 * Notification.
 */
public class CommonNotificationBuilder {

    /**
     * Returned as the channel id whenever the requested channel is empty, null or not yet created,
     * and always below API 26.
     */
    public static final String ADM_FALLBACK_NOTIFICATION_CHANNEL = "adm_fallback_notification_channel";
    public static final String ADM_FALLBACK_NOTIFICATION_CHANNEL_LABEL = "Miscellaneous";
    private static final String TAG = "ADM";

    /**
     * Returns null when there is neither a click action nor a launch intent for the package, which
     * leaves the notification with no content intent.
     */
    private static PendingIntent createContentIntent(Context context, String packageName, NotificationParams notificationParams, PackageManager packageManager) {
        Intent targetIntent = createTargetIntent(packageName, notificationParams, packageManager);
        if (targetIntent == null) {
            Log.w(TAG, "No Activity found to launch app");
            return null;
        } else {
            // addFlags combines with any flag already set by createTargetIntent, where setFlags
            // replaced them. The message bundle minus its notification parameters is then
            // attached, so the launched activity receives only the data entries.
            targetIntent.addFlags(67108864);
            targetIntent.putExtras(notificationParams.bundleWithNotificationParametersRemoved());
            // Each notification gets its own request code so its extras are kept, and
            // 1073741824 is PendingIntent.FLAG_ONE_SHOT.
            return PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), targetIntent, 1073741824);
        }
    }

    /**
     * The builder must exist before any setter runs. setBody installs a BigTextStyle that
     * DisplayNotification may later replace with a BigPictureStyle once an image arrives. The id
     * is always 0, so separate notifications are told apart by their tag alone.
     */
    public static DisplayNotification.DisplayNotificationInfo createNotificationInfo(Context context, NotificationParams notificationParams) {
        Notification.Builder notificationBuilder = getNotificationBuilder(context, notificationParams);
        setTitle(context, notificationBuilder, notificationParams);
        setBody(context, notificationBuilder, notificationParams);
        setSmallIcon(context, notificationBuilder, notificationParams);
        setClickAction(context, notificationBuilder, notificationParams);
        setSound(context, notificationBuilder, notificationParams);
        setEventTime(notificationBuilder, notificationParams);
        setDefaults(notificationBuilder, notificationParams);
        setColor(notificationBuilder, notificationParams);
        setSticky(notificationBuilder, notificationParams);
        setLocalOnly(notificationBuilder, notificationParams);
        setNotificationPriority(notificationBuilder, notificationParams);
        setVisibility(notificationBuilder, notificationParams);
        setNotificationCount(notificationBuilder, notificationParams);
        return new DisplayNotification.DisplayNotificationInfo(notificationBuilder, getTag(notificationParams), 0);
    }

    /**
     * A non-empty click_action becomes an intent with that action, restricted to the app's own
     * package and with its flags replaced by one value. Otherwise the package's launch intent is
     * used, which can be null.
     */
    private static Intent createTargetIntent(String packageName, NotificationParams notificationParams, PackageManager packageManager) {
        String clickAction = notificationParams.getString("a3l.notification.click_action");
        if (!TextUtils.isEmpty(clickAction)) {
            Intent launchIntent = new Intent(clickAction);
            launchIntent.setPackage(packageName);
            launchIntent.setFlags(268435456);
            return launchIntent;
        } else {
            return packageManager.getLaunchIntentForPackage(packageName);
        }
    }

    private static Notification.Builder getNotificationBuilder(Context context, NotificationParams notificationParams) {
        String notificationChannel;
        // On API 26 and above the requested channel_id is resolved first, or replaced by the
        // fallback. Older releases use the constructor that takes no channel.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationChannel = notificationParams.getString("a3l.notification.channel_id");
            String channelId = getOrCreateNotificationChannel(context, notificationChannel);
            return NotificationChannelHelper.createBuilder(context, channelId);
        } else {
            return new Notification.Builder(context);
        }
    }

    /**
     * Returns channelId only if the app has already created that channel. An empty, null or
     * unknown id falls back, and the fallback channel is created the first time it is found
     * missing. For example, channel_id "promo" with no such channel logs a warning and yields
     * ADM_FALLBACK_NOTIFICATION_CHANNEL. A null NotificationManager also yields the fallback id
     * without creating anything.
     */
    private static String getOrCreateNotificationChannel(Context context, String channelId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            if (!TextUtils.isEmpty(channelId)) {
                NotificationChannel appNotificationChannel = notificationManager.getNotificationChannel(channelId);
                if (appNotificationChannel != null) {
                    return channelId;
                }

                Log.w(TAG, "ChannelId requested is " + channelId + " has not been created by the app.Default ChannelId will be used");
            }
            if (NotificationChannelHelper.getFallbackChannel(notificationManager) == null) {
                NotificationChannel fallbackChannel = NotificationChannelHelper.createFallbackChannel();
                notificationManager.createNotificationChannel(fallbackChannel);
            }
            return ADM_FALLBACK_NOTIFICATION_CHANNEL;
        } else {
            return ADM_FALLBACK_NOTIFICATION_CHANNEL;
        }
    }

    /**
     * Resolution order is the named drawable, then a mipmap of the same name, then the app's own
     * icon from ApplicationInfo, then the system default app icon if all of those give 0. For
     * example, icon "ic_stat" that exists only under mipmap resolves at the second lookup. An
     * empty name skips straight to the app icon.
     */
    private static int getSmallIcon(PackageManager packageManager, Resources resources, String packageName, String iconName) {
        int icon = 0;
        if (!TextUtils.isEmpty(iconName)) {
            icon = resources.getIdentifier(iconName, "drawable", packageName);
            if (icon != 0) {
                return icon;
            }
            icon = resources.getIdentifier(iconName, "mipmap", packageName);
            if (icon != 0) {
                return icon;
            }
            Log.w(TAG, "Icon resource " + iconName + " not found. Notification will use default App Icon");
        }

        try {
            icon = packageManager.getApplicationInfo(packageName, 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Could not get own application info: " + e);
        }

        if (icon == 0) {
            icon = android.R.drawable.sym_def_app_icon;
        }

        return icon;
    }

    private static Uri getSound(String packageName, String soundResourceName, Resources resources) {
        if (TextUtils.isEmpty(soundResourceName)) {
            return null;
        } else if (!"default".equals(soundResourceName) && resources.getIdentifier(soundResourceName, "raw", packageName) != 0) {
            return Uri.parse("android.resource://" + packageName + "/raw/" + soundResourceName);
        } else {
            return RingtoneManager.getDefaultUri(2);
        }
    }

    /**
     * Without a tag, each notification gets one built from the current uptime, e.g.
     * "ADM-Notification123456", so untagged messages do not replace each other. Reusing an
     * explicit tag replaces the earlier notification, because the id is always 0.
     */
    private static String getTag(NotificationParams notificationParams) {
        String tag = notificationParams.getString("a3l.notification.tag");
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        } else {
            long notificationId = SystemClock.uptimeMillis();
            return "ADM-Notification" + notificationId;
        }
    }

    /**
     * A non-empty literal body wins. Otherwise the text comes from the body_loc_key string
     * resource, formatted with body_loc_args. The BigTextStyle here lets long bodies expand,
     * unless an image style replaces it later.
     */
    private static void setBody(Context context, Notification.Builder builder, NotificationParams notificationParams) {
        String body = notificationParams.getPossibleLocalizedString(context.getResources(), context.getPackageName(), "a3l.notification.body");
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body);
            builder.setStyle((new Notification.BigTextStyle()).bigText(body));
        }
    }

    private static void setClickAction(Context context, Notification.Builder builder, NotificationParams notificationParams) {
        builder.setContentIntent(createContentIntent(context, context.getPackageName(), notificationParams, context.getPackageManager()));
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a set of color names.
     * Anything else throws IllegalArgumentException, which is logged and leaves the default color.
     */
    private static void setColor(Notification.Builder builder, NotificationParams notificationParams) {
        String colorHex = notificationParams.getString("a3l.notification.color");
        if (!TextUtils.isEmpty(colorHex)) {
            try {
                builder.setColor(Color.parseColor(colorHex));
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Invalid color " + colorHex + ". Notification will use default color.");
            }
        }

    }

    /**
     * Applies only below API 26. default_sound "true", in any letter case, passes 1; any other
     * value, including absence, passes 0.
     */
    private static void setDefaults(Notification.Builder builder, NotificationParams notificationParams) {
        if (Build.VERSION.SDK_INT < 26) {
            builder.setDefaults(notificationParams.getBoolean("a3l.notification.default_sound") ? 1 : 0);
        }
    }

    /**
     * An absent or unparsable event_time leaves both the builder's timestamp and its show-when
     * setting at their defaults.
     */
    private static void setEventTime(Notification.Builder builder, NotificationParams notificationParams) {
        Long eventTimeLong = notificationParams.getLong("a3l.notification.event_time");
        if (eventTimeLong != null) {
            builder.setShowWhen(true);
            builder.setWhen(eventTimeLong);
        }
    }

    /**
     * An absent value, or any value other than "true", passes false.
     */
    private static void setLocalOnly(Notification.Builder builder, NotificationParams notificationParams) {
        builder.setLocalOnly(notificationParams.getBoolean("a3l.notification.local_only"));
    }

    /**
     * NotificationParams turns negative or unparsable counts into null, so only 0 or higher
     * reaches setNumber.
     */
    private static void setNotificationCount(Notification.Builder builder, NotificationParams notificationParams) {
        Integer notificationCount = notificationParams.getNotificationCount();
        if (notificationCount != null) {
            builder.setNumber(notificationCount);
        }

    }

    /**
     * Priority reaches this setter only when it lies within -2 through 2, and it is applied only
     * below API 26. On newer releases the value is ignored.
     */
    private static void setNotificationPriority(Notification.Builder builder, NotificationParams notificationParams) {
        Integer notificationPriority = notificationParams.getNotificationPriority();
        if (Build.VERSION.SDK_INT < 26 && notificationPriority != null) {
            builder.setPriority(notificationPriority);
        }

    }

    private static void setSmallIcon(Context context, Notification.Builder builder, NotificationParams notificationParams) {
        PackageManager packageManager = context.getPackageManager();
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        builder.setSmallIcon(getSmallIcon(packageManager, resources, packageName, notificationParams.getString("a3l.notification.icon")));
    }

    /**
     * Skipped entirely on API 26 and above, so the sound parameter has no effect there in this
     * code.
     */
    private static void setSound(Context context, Notification.Builder builder, NotificationParams notificationParams) {
        if (Build.VERSION.SDK_INT < 26) {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            Uri sound = getSound(packageName, notificationParams.getString("a3l.notification.sound"), resources);
            if (sound != null) {
                builder.setSound(sound);
            }
        }

    }

    /**
     * sticky "true" turns auto-cancel off, so the notification stays after it is tapped. An absent
     * value keeps auto-cancel on.
     */
    private static void setSticky(Notification.Builder builder, NotificationParams notificationParams) {
        builder.setAutoCancel(!notificationParams.getBoolean("a3l.notification.sticky"));
    }

    /**
     * Resolved the same way as the body: a non-empty literal title first, then title_loc_key with
     * title_loc_args.
     */
    private static void setTitle(Context context, Notification.Builder builder, NotificationParams notificationParams) {
        String title = notificationParams.getPossibleLocalizedString(context.getResources(), context.getPackageName(), "a3l.notification.title");
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

    }

    /**
     * Only -1, 0 or 1 get through NotificationParams.getVisibility. Other values leave the
     * builder's visibility unchanged.
     */
    private static void setVisibility(Notification.Builder builder, NotificationParams notificationParams) {
        Integer visibility = notificationParams.getVisibility();
        if (visibility != null) {
            builder.setVisibility(visibility);
        }

    }
}
