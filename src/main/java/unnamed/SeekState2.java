package unnamed;

public final class SeekState2 {
    public long positionUs;
    public float playbackSpeed;
    public long targetUs;

    public SeekState2() {
        // Starts both times at Long.MIN_VALUE + 1 and the speed at -Float.MAX_VALUE.
        this.positionUs = -9223372036854775807L;
        this.playbackSpeed = -3.4028235E38f;
        this.targetUs = -9223372036854775807L;
    }

    /**
     * Ignores its argument and leaves every field at 0.
     */
    public SeekState2(int unused) {
    }
}
