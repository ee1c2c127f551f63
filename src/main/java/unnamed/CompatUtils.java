/*
 * Static wrappers that each forward one platform or library call that older API levels lack. They
 * hold no state and need no call order.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextPaint;

import androidx.media3.ui.PlayerView;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CompatUtils {

    public static NotificationChannel createCastChannel(String name) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, so cast notifications post without
        // sound. The channel id is fixed, so repeated calls describe the same channel.
        return new NotificationChannel("cast_media_notification", name, 2);
    }

    // Registers without a receiver to read the current sticky broadcast, not exported
    public static Intent registerReceiverCompat(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, 4);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean flag) {
        builder.setRequiresBatteryNotLow(flag);
    }

    public static void registerReceiverExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so other apps may send to this receiver, unlike the
        // receiver registered by registerReceiverCompat.
        context.registerReceiver(receiver, filter, 2);
    }

    public static void clearFontVariation(TextPaint textPaint) {
        // Passing null clears any variation settings previously set on the paint.
        String settings = null;
        textPaint.setFontVariationSettings(settings);
    }

    public static void setFontVariation(TextPaint textPaint, String fontVariationSettings) {
        textPaint.setFontVariationSettings(fontVariationSettings);
    }

    public static void setFocusedByDefault(PlayerView playerView) {
        playerView.setFocusedByDefault(true);
    }

    public static void enableAutofill(TextInputLayout textInputLayout) {
        // Value 1 is View.IMPORTANT_FOR_AUTOFILL_YES, which marks the layout as relevant to
        // autofill services.
        textInputLayout.setImportantForAutofill(1);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean flag) {
        builder.setRequiresStorageNotLow(flag);
    }
}
