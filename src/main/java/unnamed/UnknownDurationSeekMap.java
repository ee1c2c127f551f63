package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class UnknownDurationSeekMap implements SeekMap {
    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        SeekPoint point;
        // Any seek reads again from the first byte, which is at time 0.
        return new SeekMap.SeekPoints(point = new SeekPoint(0L, 0L), point);
    }

    // the duration is reported as unset
    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }
}
