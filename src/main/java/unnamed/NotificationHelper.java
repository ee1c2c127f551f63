/*
 * Builds a red band holding the alert title over the message and adds it to the activity's window
 * at the top of the screen. A main-thread handler removes it 30 seconds later. Building and adding
 * run on the UI thread because views may only be touched there. If adding the window fails, the
 * error is logged and no removal is scheduled.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the banner form of an emergency alert (the SI_flag alerts): a band with the title and the
 * message laid over the top of the current screen, which removes itself after a while.
 */
public final class NotificationHelper {
    /** How long the banner stays on screen. */
    private static final long BANNER_MILLIS = 30_000L;

    private NotificationHelper() {
    }

    /**
     * Does nothing when there is no activity on screen to show the banner over.
     */
    public static void showEmergencyAlert(Activity activity, String message, String title) {
        // A finishing activity's window may already be going away, so the banner would be lost or
        // its addView would fail.
        if (activity == null || activity.isFinishing()) {
            AppLogger.log("Emergency alert banner not shown: no activity on screen");
            return;
        }
        activity.runOnUiThread(() -> {
            LinearLayout banner = new LinearLayout(activity);
            banner.setOrientation(LinearLayout.VERTICAL);
            // Padding is in raw pixels and the colour is fixed, so the band's size varies with
            // screen density.
            banner.setBackgroundColor(Color.rgb(176, 0, 32));
            banner.setPadding(32, 16, 32, 16);
            banner.addView(line(activity, title, 22));
            banner.addView(line(activity, message, 18));

            // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let key focus and touches outside the
            // band stay with the activity underneath. TYPE_APPLICATION ties the band to the
            // activity's window.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                android.graphics.PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            WindowManager windowManager = activity.getWindowManager();
            try {
                // addView can throw if the activity's window is no longer valid; the catch returns
                // before the removal is posted.
                windowManager.addView(banner, params);
            } catch (RuntimeException e) {
                AppLogger.logException(e);
                return;
            }
            // The posted task holds the banner and window manager for the full 30 seconds.
            new Handler(Looper.getMainLooper()).postDelayed(() -> remove(windowManager, banner), BANNER_MILLIS);
        });
    }

    private static TextView line(Activity activity, String text, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // The size is in sp, the default unit of setTextSize(float): 22 for the title, 18 for the
        // message.
        view.setTextSize(sizeSp);
        return view;
    }

    /**
     * The activity may have gone in the meantime, taking the banner with it.
     */
    private static void remove(WindowManager windowManager, View banner) {
        if (banner.isAttachedToWindow()) {
            windowManager.removeView(banner);
        }
    }
}
