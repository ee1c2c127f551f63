package unnamed;

/**
 * type selects the listener callback: 0 seek started, 1 player released, 2 DRM session released,
 * and any other value DRM keys restored.
 */
public final class PlayerEventInvoker implements ListenerEvent {
    public final int type;
    public final PlaybackEventTime eventTime;

    public PlayerEventInvoker(PlaybackEventTime eventTime, int type) {
        this.type = type;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.type;
        PlaybackEventTime eventTime = this.eventTime;
        // The object must be a PlayerEventListener, or a ClassCastException follows.
        PlayerEventListener listener = (PlayerEventListener) obj;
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
