/*
 * Media3 event logger that keeps the stock logging and adds app log lines for decoder setup and
 * dropped video frames. Each override calls the superclass first, then writes one line through
 * AppLogger tagged for the EPG player.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.util.EventLogger;

public final class EpgPlayerLogger extends EventLogger {
    public EpgPlayerLogger(String str) {
        super(str);
    }

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String str, long j, long j2) {
        super.onAudioDecoderInitialized(eventTime, str, j, j2);
        AppLogger.log("BannerNav -> EPGPlayer Audio Decoder Initialize " + str);
    }

    @Override
    public final void onDroppedVideoFrames(EventTime eventTime, int i, long j) {
        super.onDroppedVideoFrames(eventTime, i, j);
        // i is the dropped count for this report; for example, 3 gives "... Dropped: 3 frames".
        String sb2 = "BannerNav -> EPGPlayer VideoFrames Dropped: " + i + " frames";
        AppLogger.log(sb2);
    }

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String str, long j, long j2) {
        super.onVideoDecoderInitialized(eventTime, str, j, j2);
        AppLogger.log("BannerNav -> EPGPlayer Video Decoder Initialize " + str);
    }
}
