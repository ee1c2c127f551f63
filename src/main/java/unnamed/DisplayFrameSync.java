package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

// Base class for Choreographer-driven frame scheduling that also listens for display changes.
public abstract class DisplayFrameSync implements DisplayManager.DisplayListener {

    public final DisplayManager displayManager;
    public final Choreographer choreographer;

    public volatile long lastFrameNanos;
    public volatile long lastVsyncNanos;

    public DisplayFrameSync(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;

        // Sentinel values until the first timestamps are recorded.
        this.lastFrameNanos = -Long.MAX_VALUE;
        this.lastVsyncNanos = -Long.MAX_VALUE;
    }

    /**
     * Subclasses decide how a frame callback is posted to and removed from the Choreographer.
     */
    public abstract void scheduleFrame();
    public abstract void unscheduleFrame();

    /**
     * Final and empty: only onDisplayChanged, which subclasses must implement, reacts to display
     * events.
     */
    @Override
    public final void onDisplayAdded(int displayId) {}

    @Override
    public final void onDisplayRemoved(int displayId) {}
}
