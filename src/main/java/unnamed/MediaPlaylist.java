/*
 * Immutable HLS media playlist built in one constructor call. The constructor stores the scalar
 * settings and copies each list and map into Guava immutable collections. It then derives the
 * total duration from the final trailing part or segment, and resolves the requested start
 * position against that duration. copy ignores its argument and returns this same instance.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

import java.util.List;
import java.util.Map;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

public final class MediaPlaylist extends HlsPlaylist {
    public final int mediaSequence;
    public final long targetDurationUs;
    public final boolean exactStart;
    public final boolean hasProgramDateTime;
    public final int discontinuitySequence;
    public final long startOffsetUs;
    public final int partTargetDurationUs;
    public final long partHoldBackUs;
    public final long holdBackUs;
    public final boolean hasIndependentSegments;
    public final boolean isLive;
    public final DrmInitData drmInitData;
    public final ImmutableList segments;
    public final ImmutableList trailingParts;
    public final ImmutableMap renditionReports;
    public final ImmutableList preloadHints;
    public final long totalDurationUs;
    /**
     * Resolved start position, or the sentinel -9223372036854775807 when no start was requested.
     */
    public final long startTimeUs;
    /**
     * True only for a non-negative requested start; a negative offset from the end still sets
     * startTimeUs but leaves this false.
     */
    public final boolean hasStartTime;
    public final HlsMediaPlaylist.ServerControl playlistControl;

    public MediaPlaylist(int mediaSequence, String baseUri, List tags, long requestedStartUs, boolean exactStart, long targetDurationUs, boolean hasProgramDateTime, int discontinuitySequence, long startOffsetUs, int partTargetDurationUs, long partHoldBackUs, long holdBackUs, boolean baseFlag, boolean hasIndependentSegments, boolean isLive, DrmInitData drmInitData, List segments, List trailingParts, HlsMediaPlaylist.ServerControl playlistControl, Map renditionReports, List preloadHints) {
        super(baseUri, tags, baseFlag);
        long durationUs;
        this.mediaSequence = mediaSequence;
        this.targetDurationUs = targetDurationUs;
        this.exactStart = exactStart;
        this.hasProgramDateTime = hasProgramDateTime;
        this.discontinuitySequence = discontinuitySequence;
        this.startOffsetUs = startOffsetUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.partHoldBackUs = partHoldBackUs;
        this.holdBackUs = holdBackUs;
        this.hasIndependentSegments = hasIndependentSegments;
        this.isLive = isLive;
        this.drmInitData = drmInitData;
        // The caller's lists and map are copied, so later changes to them do not reach this
        // playlist; the duration below is still read from the originals, which hold the same
        // elements.
        this.segments = ImmutableList.copyOf(segments);
        this.trailingParts = ImmutableList.copyOf(trailingParts);
        this.renditionReports = ImmutableMap.copyOf(renditionReports);
        this.preloadHints = ImmutableList.copyOf(preloadHints);
        // The total duration ends where the last trailing part, or else the last segment, ends.
        if (!trailingParts.isEmpty()) {
            // Elements of trailingParts must be Part instances and those of segments Segment
            // instances, or these casts fail.
            HlsMediaPlaylist.SegmentBase lastPart = (HlsMediaPlaylist.Part) Iterables.getLast(trailingParts);
            durationUs = lastPart.relativeStartTimeUs + lastPart.durationUs;
        } else if (segments.isEmpty()) {
            durationUs = 0;
        } else {
            HlsMediaPlaylist.SegmentBase lastSegment = (HlsMediaPlaylist.Segment) Iterables.getLast(segments);
            durationUs = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
        }
        this.totalDurationUs = durationUs;
        long startUs = -9223372036854775807L;
        // -9223372036854775807 marks an unset start and is kept as is. A non-negative request is
        // capped at the duration; a negative one counts back from the end and is floored at 0.
        // With a duration of 30000000 us, 50000000 gives 30000000, -10000000 gives 20000000 and
        // -40000000 gives 0.
        if (requestedStartUs != -9223372036854775807L) {
            if (requestedStartUs >= 0) {
                startUs = Math.min(durationUs, requestedStartUs);
            } else {
                startUs = Math.max(0L, durationUs + requestedStartUs);
            }
        }
        this.startTimeUs = startUs;
        this.hasStartTime = requestedStartUs >= 0;
        this.playlistControl = playlistControl;
    }

    @Override
    public final HlsPlaylist copy(List list) {
        return this;
    }
}
