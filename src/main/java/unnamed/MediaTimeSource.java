package unnamed;

/**
 * Time base that also exposes a timeline, the current position and a settable time window with a
 * callback.
 */
public interface MediaTimeSource extends TimeBase {
    ColumnSlice getTimeline();

    long getPosition();

    void setWindow(long startUs, long windowUs, PlaybackBandwidthMeter callback);
}
