/*
 * Serves the events of an EventStream as one track of samples, one per entry in sampleTimesUs,
 * with readIndex as the read cursor. Until the format has been sent, or when a read requires it,
 * readData hands out the format; afterwards each read encodes the event at the cursor into the
 * buffer. updateTimeline swaps in a new EventStream and moves the cursor to a pending seek time or
 * back to the last sample read.
 */
package unnamed;

public final class SingleTrackSampleStream implements SampleStream {
    public final androidx.media3.common.Format format;

    public EventStream timeline;
    public long pendingSeekPositionUs;
    public long[] sampleTimesUs;
    public boolean formatSent;
    public boolean liveStream;
    public int readIndex;
    public final TaggedHolder4 sampleEncoder = new TaggedHolder4(23);

    public SingleTrackSampleStream(EventStream timeline, androidx.media3.common.Format format, boolean liveStream) {
        this.format = format;
        this.timeline = timeline;
        // -9223372036854775807L marks both no pending seek and nothing read yet in this class.
        pendingSeekPositionUs = -9223372036854775807L;
        sampleTimesUs = timeline.eventTimesUs;
        updateTimeline(timeline, liveStream);
    }

    public final void updateTimeline(EventStream timeline, boolean liveStream) {
        long previousPositionUs =
                readIndex == 0 ? -9223372036854775807L : sampleTimesUs[readIndex - 1];
        this.liveStream = liveStream;
        this.timeline = timeline;
        sampleTimesUs = timeline.eventTimesUs;
        if (pendingSeekPositionUs != -9223372036854775807L) {
            // If the stream is live and the seek lies past every current sample, the seek stays
            // pending so the next update searches again; otherwise it is cleared.
            readIndex = AppConstants.binarySearchCeil(sampleTimesUs, pendingSeekPositionUs, true);
            // When playing a non-live window, pendingSeekPositionUs is no longer needed once the seek
            // position
            // has been processed. Reset pendingSeekPositionUs to mark this seek as processed.
            pendingSeekPositionUs = this.liveStream && readIndex == sampleTimesUs.length ? pendingSeekPositionUs : -9223372036854775807L;
        } else if (previousPositionUs != -9223372036854775807L) {
            // Without a pending seek, the cursor is found again from the time of the last sample
            // read, since the old index may point elsewhere in the new array.
            readIndex = AppConstants.binarySearchCeil(sampleTimesUs, previousPositionUs, false);
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {
        // Do nothing.
    }

    @Override
    public final int skipData(long j) {
        // The cursor never moves back: from index 2, a search result of 5 skips 3 samples and a
        // result of 1 skips 0.
        int newReadIndex = Math.max(readIndex, AppConstants.binarySearchCeil(sampleTimesUs, j, true));
        int readCount = newReadIndex - readIndex;
        readIndex = newReadIndex;
        return readCount;
    }

    @Override
    public final int readData(ColumnSlice formatHolder, SampleBuffer buffer, int readFlags) {
        int index = readIndex;
        boolean outOfBounds = index == sampleTimesUs.length;
        // At the end of a non-live stream, reads report end of stream even if the format was never
        // sent.
        if (outOfBounds && !liveStream) {
            buffer.flags = 4;
            return -4;
        }
        // Flag 2: format required.
        if ((readFlags & 2) == 0 && formatSent) {
            // There's no metadata to read.
            if (outOfBounds) {
                return -3;
            }
            // Flag 1: peek without advancing.
            if ((readFlags & 1) == 0) {
                readIndex = index + 1;
            }
            // Flag 4: omit sample data.
            if ((readFlags & 4) == 0) {
                EventMessage sample = timeline.events[index];
                byte[] sampleData = sampleEncoder.encode(sample);
                buffer.ensureSpaceForWrite(sampleData.length); // Sample size
                buffer.data.put(sampleData);
            }
            // The timestamp and flags are set even when sample data is omitted.
            buffer.timeUs = sampleTimesUs[index];
            buffer.flags = 1;
            return -4;
        }
        // Format required or not yet sent.
        formatHolder.format = format;
        // The format path leaves readIndex unchanged, so the next read returns the sample at the
        // same cursor.
        formatSent = true;
        return -5;
    }
}
