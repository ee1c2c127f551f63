/*
 * Chooses which track of a group to play by comparing a bandwidth-based bitrate budget with each
 * track's format, and decides how much already-queued media to keep. updateSelectedTrack works out
 * the current chunk duration, asks determineIdealIndex for a candidate, and keeps the previous
 * choice when moving up with too little buffer or moving down with plenty of buffer.
 * evaluateQueueSize uses the same ideal index to find the first queued chunk that may be
 * discarded. It re-evaluates only when a second has passed or the queue's last chunk has changed.
 * selectedIndex, selectionReason, playbackSpeed, lastUpdateTimeMs and lastRequestedChunk carry
 * state between these calls.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import java.util.ArrayList;
import java.util.List;

public final class AdaptiveTrackSelection extends BaseTrackSelection {
    /**
     * Buffer, in microseconds, needed before moving to a format with higher j: 10 s by default,
     * lowered in updateSelectedTrack when the available duration is short.
     */
    public final long minDurationForQualityIncreaseUs;
    /**
     * Once buffered duration reaches this (25 s), a move to a format with lower j is refused.
     */
    public final long maxDurationForQualityDecreaseUs;
    /**
     * evaluateQueueSize discards nothing while the speed-scaled buffer is below this, and never
     * discards a chunk that ends closer than this to the playback position.
     */
    public final long minDurationToRetainAfterDiscardUs;
    /**
     * A queued chunk is discardable only if its format's u and v are known (not -1) and within
     * maxWidth and maxHeight.
     */
    public final int maxWidth;
    public final int maxHeight;
    /**
     * Share of the measured bitrate treated as usable: an estimate of 1,000,000 becomes 700,000
     * before the speed adjustment.
     */
    public final float bandwidthFraction;
    public final float playbackSpeedFraction;
    /**
     * Points pairing totalBitrate with allocatedBitrate, used to map the scaled estimate by linear
     * interpolation; copied at construction.
     */
    public final ImmutableList bitrateEstimatePoints;
    public final HandlerFactory clock;
    public final MediaCacheProvider bandwidthMeter;
    /**
     * The effective bitrate is divided by this, so at speed 2.0 a budget of 700,000 becomes
     * 350,000.
     */
    public float playbackSpeed;
    /**
     * Starts as unknown; the first updateSelectedTrack sees that and picks the ideal index
     * directly, without hysteresis.
     */
    public int selectionReason;
    public int selectedIndex;
    /**
     * TIME_UNSET until evaluateQueueSize first gets past its early return, and again after
     * resetState.
     */
    public long lastUpdateTimeMs;
    public MediaChunk lastRequestedChunk;

    public AdaptiveTrackSelection(TrackGroup trackGroup, int[] tracks, MediaCacheProvider bandwidthMeter, ImmutableList bitrateEstimatePoints) {
        super(trackGroup, tracks);
        this.bandwidthMeter = bandwidthMeter;
        this.minDurationForQualityIncreaseUs = 10_000_000L;
        this.maxDurationForQualityDecreaseUs = 25_000_000L;
        this.minDurationToRetainAfterDiscardUs = 25_000_000L;
        this.maxWidth = 1279;
        this.maxHeight = 719;
        this.bandwidthFraction = 0.7f;
        this.playbackSpeedFraction = 0.75f;
        this.bitrateEstimatePoints = ImmutableList.copyOf(bitrateEstimatePoints);
        this.clock = HandlerFactory.INSTANCE;
        this.playbackSpeed = 1.0f;
        this.selectionReason = C.SELECTION_REASON_UNKNOWN;
        this.lastUpdateTimeMs = C.TIME_UNSET;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, RangeIterator[] mediaChunkIterators) {
        // Only null-checks clock; the time itself comes straight from SystemClock.elapsedRealtime.
        this.clock.getClass();
        long nowMs = SystemClock.elapsedRealtime();
        long chunkDurationUs = C.TIME_UNSET;
        // Chunk duration comes from the selected track's iterator first, then from the first
        // iterator that has a next chunk, then from the queue's last chunk, and stays TIME_UNSET
        // if none supplies one.
        if (this.selectedIndex < mediaChunkIterators.length && mediaChunkIterators[this.selectedIndex].next()) {
            RangeIterator currentMediaChunkIterator = mediaChunkIterators[this.selectedIndex];
            chunkDurationUs = currentMediaChunkIterator.getEndTime() - currentMediaChunkIterator.getStartTime();
        } else {
            boolean found = false;
            for (RangeIterator iterator : mediaChunkIterators) {
                if (iterator.next()) {
                    chunkDurationUs = iterator.getEndTime() - iterator.getStartTime();
                    found = true;
                    break;
                }
            }
            if (!found) {
                chunkDurationUs = getChunkDurationUs(queue);
            }
        }
        int currentSelectionReason = this.selectionReason;
        // The first call has no previous choice to protect, so the ideal index is taken as is.
        if (currentSelectionReason == C.SELECTION_REASON_UNKNOWN) {
            this.selectionReason = C.SELECTION_REASON_INITIAL;
            this.selectedIndex = determineIdealIndex(nowMs);
            return;
        }
        int previousSelectedIndex = this.selectedIndex;
        // When the queue's last chunk maps through c to an index other than -1, that index and the
        // chunk's e become the baseline instead of the stored selection.
        int previousIndex = queue.isEmpty() ? -1 : c(((MediaChunk) DebugLog.last(queue)).d);
        if (previousIndex != -1) {
            currentSelectionReason = ((MediaChunk) DebugLog.last(queue)).e;
            previousSelectedIndex = previousIndex;
        }
        int idealSelectedIndex = determineIdealIndex(nowMs);
        // Hysteresis applies only when the candidate differs from the baseline and
        // a(previousSelectedIndex, nowMs) is false.
        if (idealSelectedIndex != previousSelectedIndex && !a(previousSelectedIndex, nowMs)) {
            Format currentSelectedFormat = this.d[previousSelectedIndex];
            Format idealFormat = this.d[idealSelectedIndex];
            // Example: with 8 s available and a 2 s chunk, (8 - 2) * 0.75 = 4.5 s, which is below
            // 10 s, so 4.5 s of buffer allows an upswitch. If the available duration is unknown,
            // the 10 s default applies.
            long minDurationForQualityIncreaseUs = availableDurationUs != C.TIME_UNSET
                    ? Math.min((long) ((chunkDurationUs != C.TIME_UNSET ? availableDurationUs - chunkDurationUs : availableDurationUs) * this.playbackSpeedFraction), this.minDurationForQualityIncreaseUs)
                    : this.minDurationForQualityIncreaseUs;
            // Keeps the baseline track when moving to a higher j with buffer below the threshold,
            // or to a lower j with buffer already at or above 25 s.
            if (idealFormat.j > currentSelectedFormat.j && bufferedDurationUs < minDurationForQualityIncreaseUs
                    || idealFormat.j < currentSelectedFormat.j && bufferedDurationUs >= this.maxDurationForQualityDecreaseUs) {
                idealSelectedIndex = previousSelectedIndex;
            }
        }
        // The reason becomes adaptive only on a real change; otherwise the baseline reason is
        // kept, which may be the last queued chunk's e.
        this.selectionReason = idealSelectedIndex != previousSelectedIndex ? C.SELECTION_REASON_ADAPTIVE : currentSelectionReason;
        this.selectedIndex = idealSelectedIndex;
    }

    @Override
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        return this.selectionReason;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List queue) {
        this.clock.getClass();
        long nowMs = SystemClock.elapsedRealtime();
        // Skips the work and keeps the whole queue if less than a second has passed and the last
        // chunk is the same one recorded then, or the queue is empty.
        boolean queueUnchanged = (this.lastUpdateTimeMs == C.TIME_UNSET || nowMs - this.lastUpdateTimeMs >= 1000)
                ? false
                : queue.isEmpty() || ((MediaChunk) DebugLog.last(queue)).equals(this.lastRequestedChunk);
        if (queueUnchanged) {
            return queue.size();
        }
        // Records the time and the last chunk so that the next call within a second can return
        // early.
        this.lastUpdateTimeMs = nowMs;
        this.lastRequestedChunk = queue.isEmpty() ? null : (MediaChunk) DebugLog.last(queue);
        if (queue.isEmpty()) {
            return 0;
        }
        int queueSize = queue.size();
        // Buffered time runs from the playback position to the last chunk's B and passes through
        // AppConstants.scaleDuration with the playback speed.
        long bufferedDurationUs = AppConstants.scaleDuration(((MediaChunk) queue.get(queueSize - 1)).B - playbackPositionUs, this.playbackSpeed);
        if (bufferedDurationUs < this.minDurationToRetainAfterDiscardUs) {
            return queueSize;
        }
        getChunkDurationUs(queue);
        int idealSelectedIndex = determineIdealIndex(nowMs);
        Format idealFormat = this.d[idealSelectedIndex];
        // Scans from the front and returns the first index allowed to be discarded. That chunk
        // must be far enough ahead, have lower j than the ideal format, have known u and v within
        // the limits, and have v below the ideal's. The result is the number of chunks to keep.
        for (int i = 0; i < queueSize; i++) {
            MediaChunk chunk = (MediaChunk) queue.get(i);
            Format format = chunk.d;
            if (AppConstants.scaleDuration(chunk.B - playbackPositionUs, this.playbackSpeed) >= this.minDurationToRetainAfterDiscardUs
                    && format.j < idealFormat.j
                    && format.v != -1
                    && format.v <= this.maxHeight
                    && format.u != -1
                    && format.u <= this.maxWidth
                    && format.v < idealFormat.v) {
                return i;
            }
        }
        return queueSize;
    }

    @Override
    public void clearLastRequestedChunk() {
        this.lastRequestedChunk = null;
    }

    @Override
    public void resetState() {
        this.lastUpdateTimeMs = C.TIME_UNSET;
        this.lastRequestedChunk = null;
    }

    /**
     * Reads the meter's estimate under its lock, scales it by bandwidthFraction and divides by
     * speed, then maps it through bitrateEstimatePoints if there are any. Only indices where a(i,
     * nowMs) is false take part, or all of them when nowMs is Long.MIN_VALUE. Returns the first
     * such index whose format j fits the budget, otherwise the last such index, or 0 if there is
     * none.
     */
    public final int determineIdealIndex(long nowMs) {
        long bitrateEstimate;
        synchronized (this.bandwidthMeter) {
            bitrateEstimate = this.bandwidthMeter.bitrateEstimate;
        }
        long effectiveBitrate = (long) (bitrateEstimate * this.bandwidthFraction);
        this.bandwidthMeter.getClass();
        effectiveBitrate = (long) (effectiveBitrate / this.playbackSpeed);
        if (!this.bitrateEstimatePoints.isEmpty()) {
            // Example: with points (0,0), (1,000,000, 800,000) and (2,000,000, 1,500,000) and an
            // estimate of 1,500,000, index stops at 2 and fraction is 0.5. The result is 800,000 +
            // 0.5 * 700,000 = 1,150,000.
            int index = 1;
            while (index < this.bitrateEstimatePoints.size() - 1
                    && ((BandwidthSample) this.bitrateEstimatePoints.get(index)).totalBitrate < effectiveBitrate) {
                index++;
            }
            BandwidthSample upperPoint = (BandwidthSample) this.bitrateEstimatePoints.get(index - 1);
            BandwidthSample lowerPoint = (BandwidthSample) this.bitrateEstimatePoints.get(index);
            float fraction = (float) (effectiveBitrate - upperPoint.totalBitrate) / (lowerPoint.totalBitrate - upperPoint.totalBitrate);
            effectiveBitrate = upperPoint.allocatedBitrate + (long) (fraction * (lowerPoint.allocatedBitrate - upperPoint.allocatedBitrate));
        }
        int lowestBitrateIndex = 0;
        for (int i = 0; i < this.b; i++) {
            if (nowMs == Long.MIN_VALUE || !a(i, nowMs)) {
                Format format = this.d[i];
                if (format.j <= effectiveBitrate) {
                    return i;
                } else {
                    lowestBitrateIndex = i;
                }
            }
        }
        return lowestBitrateIndex;
    }

    /**
     * Sums every load duration, then gives each non-null holder a BandwidthSample pairing that
     * total with the duration at the same position. loadDurationsMs must be at least as long as
     * indices.
     */
    public static void distributeBitrateSamples(ArrayList indices, long[] loadDurationsMs) {
        long totalDurationMs = 0;
        for (long j : loadDurationsMs) {
            totalDurationMs += j;
        }
        for (int queueIndex = 0; queueIndex < indices.size(); queueIndex++) {
            SampleSink holder = (SampleHolder) indices.get(queueIndex);
            if (holder != null) {
                holder.add(new BandwidthSample(totalDurationMs, loadDurationsMs[queueIndex]));
            }
        }
    }

    /**
     * Returns the last chunk's C minus B, or TIME_UNSET when the list is empty or either value is
     * unset.
     */
    public static long getChunkDurationUs(List mediaChunks) {
        if (!mediaChunks.isEmpty()) {
            MediaChunk lastChunk = (MediaChunk) DebugLog.last(mediaChunks);
            if (lastChunk.B != C.TIME_UNSET && lastChunk.C != C.TIME_UNSET) {
                return lastChunk.C - lastChunk.B;
            }
        }
        return C.TIME_UNSET;
    }
}
