/*
 * Smooths a transfer rate, in bytes per time unit, from cumulative byte samples and clamps it to a
 * range. setMaxValue must run before update or reset, or range is null.
 */
package unnamed;

import android.util.Range;
import androidx.media3.common.util.Assertions;

/**
 * Exponential moving average estimation.
 */
public final class BandwidthEstimator {
    public double estimate;
    public Range range;
    public long lastTimeMs;
    public long lastBytes;

    public void update(long timeMs, long bytes) {
        // -9223372036854775807L marks an unset value
        Assertions.checkArgument(timeMs != -9223372036854775807L);
        Assertions.checkArgument(bytes != -9223372036854775807L);
        // The first sample, or a repeated timestamp, uses the range's upper bound instead of
        // dividing.
        double bps =
                (lastTimeMs == -9223372036854775807L
                        || lastBytes == -9223372036854775807L
                        || timeMs == lastTimeMs)
                        ? (Double) range.getUpper()
                        : ((double) (bytes - lastBytes)) / (timeMs - lastTimeMs);
        // Example: maxValue 0.5 gives an upper bound of 2.0. Samples (1000, 0) then (1010, 30)
        // give a rate of 3.0, which is clamped to 2.0, so an estimate of 1.0 becomes about 1.2.
        estimate =
                (Double) range.clamp(bps)
                        * 0.2f
                        + estimate * 0.8f;
        lastTimeMs = timeMs;
        lastBytes = bytes;
    }

    public void reset() {
        estimate = (Double) range.getUpper();
        lastTimeMs = -9223372036854775807L;
        lastBytes = -9223372036854775807L;
    }

    /**
     * Limits the estimate to the range from 0 to {@code 1 / maxValue}.
     *
     * <p>Resets the current estimation.
     */
    public void setMaxValue(float maxValue) {
        Assertions.checkArgument(maxValue > 0f);
        range = new Range<>(0.0, 1.0 / maxValue);
        reset();
    }
}
