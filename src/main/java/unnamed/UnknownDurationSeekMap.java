package unnamed;

public final class UnknownDurationSeekMap implements SeekableMap {
    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        SeekPosition point;
        return new SeekPointPair(point = new SeekPosition(timeUs, 0L), point);
    }

    // the duration is reported as unset
    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }
}
