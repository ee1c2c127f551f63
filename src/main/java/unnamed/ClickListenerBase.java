/*
 * Ignores any click that comes within 600 ms of the previous click and passes the rest to
 * onClicked.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public abstract class ClickListenerBase implements View.OnClickListener {
    private long mLastClickTime = 0;

    // Threshold for button clicking
    private static final long MIN_CLICK_INTERVAL = 600;

    @Override
    public final void onClick(View view) {
        long currentTime = SystemClock.uptimeMillis();

        long elapsedTime = (currentTime - mLastClickTime);

        // The time is stored even for dropped clicks: taps at 1000, 1400 and 2100 ms give gaps of
        // 1000, 400 and 700, so only the second is dropped.
        mLastClickTime = currentTime;

        if (elapsedTime <= MIN_CLICK_INTERVAL) return;

        onClicked(view);
    }

    public abstract void onClicked(View v);

}
