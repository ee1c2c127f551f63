/*
 * handleNotification runs the whole display path on the calling thread. It parses the bundle,
 * starts the image download on a private single-thread executor, builds the notification while the
 * download runs, waits up to five seconds for the image, then posts the notification. The executor
 * is shut down in finally, even if building throws. isAppInForeground is a separate query based on
 * the lock screen state and the process importance.
 */
package com.amazon.A3L.messaging.ADM.notification;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Builds and displays a notification from the extras of an ADM message.
 * <p>
 * The extras are parsed with NotificationParams; an image given in them is downloaded in the
 * background and applied to the notification if it arrives in time. The details of creating the
 * notification are in CommonNotificationBuilder.
 */
public class DisplayNotification {

    public static void handleNotification(Bundle data, Context context) {
        NotificationParams notificationParams = new NotificationParams(data);
        // A new executor is made for each message. shutdown in finally stops it accepting work, so
        // its thread ends once any running download finishes or is cancelled.
        ExecutorService notificationImageService = Executors.newSingleThreadExecutor();

        try {
            // The download starts before building, so the network wait overlaps the builder setup.
            // The task is null when the message has no usable image URL.
            Future<Bitmap> imageDownloadTask = startImageDownloadInBackground(notificationParams, notificationImageService);
            DisplayNotificationInfo displayNotificationInfo = CommonNotificationBuilder.createNotificationInfo(context, notificationParams);
            waitForImageDownloadAndApply(imageDownloadTask, displayNotificationInfo.mNotificationBuilder);
            showNotification(displayNotificationInfo, context);
        } finally {
            notificationImageService.shutdown();
        }
    }

    /**
     * A locked device counts as not in the foreground, whatever the process state. Otherwise the
     * process importance must equal IMPORTANCE_FOREGROUND exactly.
     */
    public static boolean isAppInForeground(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        if (keyguardManager != null && keyguardManager.isDeviceLocked()) {
            return false;
        }
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static void showNotification(DisplayNotificationInfo displayNotificationInfo, Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // A notification with the same tag and id replaces the earlier one. With id fixed at
            // 0, the tag decides this.
            notificationManager.notify(displayNotificationInfo.mTag, displayNotificationInfo.mId, displayNotificationInfo.mNotificationBuilder.build());
        }
    }

    private static Future<Bitmap> startImageDownloadInBackground(NotificationParams notificationParams, ExecutorService executorService) {
        ImageDownload imageDownload = ImageDownload.create(notificationParams.getString("a3l.notification.image"));
        if (imageDownload == null) {
            return null;
        } else {
            Future<Bitmap> imageDownloadTask = executorService.submit(imageDownload);
            return imageDownloadTask;
        }
    }

    /**
     * Blocks for at most five seconds. On timeout or interrupt the task is cancelled and the
     * notification is shown without the image. After an interrupt the thread's interrupt flag is
     * set again. A null bitmap, or a download that threw, also leaves the text style in place.
     */
    private static void waitForImageDownloadAndApply(Future<Bitmap> imageDownloadTask, Notification.Builder notificationBuilder) {
        if (imageDownloadTask != null) {
            try {
                Bitmap downloadedImage = imageDownloadTask.get(5L, TimeUnit.SECONDS);
                if (downloadedImage != null) {
                    notificationBuilder.setLargeIcon(downloadedImage);
                    Notification.BigPictureStyle bigPictureStyle = (new Notification.BigPictureStyle()).bigPicture(downloadedImage);
                    // The image is both the large icon and the big picture. Passing null to
                    // bigLargeIcon hides the large icon in the expanded view. This style replaces
                    // the BigTextStyle set by setBody.
                    bigPictureStyle.bigLargeIcon((Bitmap) null);
                    notificationBuilder.setStyle(bigPictureStyle);
                }
            } catch (ExecutionException e) {
                Log.w("ADM", "Failed to download image: " + e.getCause());
            } catch (InterruptedException e) {
                Log.w("ADM", "Interrupted while downloading image, showing notification without it");
                imageDownloadTask.cancel(true);
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                Log.w("ADM", "Failed to download image in time, showing notification without it");
                imageDownloadTask.cancel(true);
            }
        }

    }

    /**
     * Carries the builder together with the tag and id passed to NotificationManager.notify. The
     * builder is still mutable, so the image can be applied after the notification is built.
     */
    public static class DisplayNotificationInfo {
        public final Notification.Builder mNotificationBuilder;
        public final String mTag;
        public final int mId;

        public DisplayNotificationInfo(Notification.Builder notificationBuilder, String tag, int id) {
            this.mNotificationBuilder = notificationBuilder;
            this.mTag = tag;
            this.mId = id;
        }
    }
}
