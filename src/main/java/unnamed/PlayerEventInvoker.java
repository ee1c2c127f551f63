/*
 * Wraps an integer code and an EventTime as a ListenerSet.Event that calls one of four
 * AnalyticsListener callbacks when the listener set invokes it.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PlayerEventInvoker implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;

    public PlayerEventInvoker(AnalyticsListener.EventTime eventTime, int type) {
        this.type = type;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.type;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // A listener that is not an AnalyticsListener throws ClassCastException here.
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Codes 0, 1 and 2 select seek started, player released and DRM session released. Any
        // other value, including negatives, goes to onDrmKeysRestored.
        switch (type) {
            case 0:
                listener.onSeekStarted(eventTime);
                return;
            case 1:
                listener.onPlayerReleased(eventTime);
                return;
            case 2:
                listener.onDrmSessionReleased(eventTime);
                return;
            default:
                listener.onDrmKeysRestored(eventTime);
                return;
        }
    }
}
