/*
 * Immutable description of one media item: an id, exactly one of a content uri and an ad-tag uri,
 * a set of position, duration and live-offset longs, chapters, video, audio and subtitle track
 * collections, DRM settings and a mime type. The constructor rejects an invalid uri pair. It
 * passes the track lists through KeyProviderInfo helpers, and it sorts the subtitles with a fixed
 * comparator, so equal inputs in any order give equal subtitle values. equals and hashCode cover
 * all twenty fields, so two instances built from the same arguments compare equal and can serve as
 * map keys.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MediaPeriodInfo {
    public final String mediaId;
    public final Uri uri;
    public final Uri adTagUri;
    public final long startPositionUs;
    public final long endPositionUs;
    public final long durationUs;
    public final long windowStartTimeMs;
    public final List chapters;
    public final boolean isLive;
    public final long liveOffsetUs;
    public final long liveTargetOffsetUs;
    public final KeyProviderInfo videoTracks;
    public final KeyProviderInfo audioTracks;
    public final SortedEntries subtitles;
    public final boolean isDrm;
    public final String drmScheme;
    public final String drmLicenseUrl;
    public final long positionInFirstPeriod;
    public final long defaultPositionUs;
    public final String mimeType;

    public MediaPeriodInfo(final String mediaId,
                           final Uri uri,
                           final Uri adTagUri,
                           final long startPositionUs,
                           final long endPositionUs,
                           final long durationUs,
                           final long windowStartTimeMs,
                           final ArrayList chapters,
                           final boolean isLive,
                           final long liveOffsetUs,
                           final long liveTargetOffsetUs,
                           final ArrayList videoTracks,
                           final ArrayList audioTracks,
                           final ArrayList subtitles,
                           final boolean isDrm,
                           final String drmScheme,
                           final String drmLicenseUrl,
                           final long positionInFirstPeriod,
                           final long defaultPositionUs,
                           final String mimeType) {
        // The condition is true only when exactly one of uri and adTagUri is non-null. With uri
        // set and adTagUri null it is (true) && (true); with both set or both null, checkArgument
        // receives false.
        ArgumentChecks.checkArgument((uri == null || adTagUri == null) && (uri != null || adTagUri != null));
        this.mediaId = mediaId;
        this.uri = uri;
        this.adTagUri = adTagUri;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
        this.durationUs = durationUs;
        this.windowStartTimeMs = windowStartTimeMs;
        // Stores the chapters list reference as given; the track lists below go through
        // KeyProviderInfo helpers instead.
        this.chapters = chapters;
        this.isLive = isLive;
        this.liveOffsetUs = liveOffsetUs;
        this.liveTargetOffsetUs = liveTargetOffsetUs;
        this.videoTracks = KeyProviderInfo.copyOf(videoTracks);
        this.audioTracks = KeyProviderInfo.copyOf(audioTracks);
        // The order of the subtitles comes from SortComparator(16), so the order of the input list
        // does not affect the stored value.
        this.subtitles = KeyProviderInfo.sortedCopyOf(new SortComparator(16), subtitles);
        this.isDrm = isDrm;
        this.drmScheme = drmScheme;
        this.drmLicenseUrl = drmLicenseUrl;
        this.positionInFirstPeriod = positionInFirstPeriod;
        this.defaultPositionUs = defaultPositionUs;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof is enough here because the class is final, so equality stays symmetric.
        if (!(o instanceof MediaPeriodInfo)) return false;
        final MediaPeriodInfo that = (MediaPeriodInfo) o;
        // Compares the primitive fields first, as a cheap early exit, then the object fields with
        // Objects.equals, which also treats two nulls as equal.
        return this.startPositionUs == that.startPositionUs &&
                this.endPositionUs == that.endPositionUs &&
                this.durationUs == that.durationUs &&
                this.windowStartTimeMs == that.windowStartTimeMs &&
                this.isLive == that.isLive &&
                this.liveOffsetUs == that.liveOffsetUs &&
                this.liveTargetOffsetUs == that.liveTargetOffsetUs &&
                this.isDrm == that.isDrm &&
                this.positionInFirstPeriod == that.positionInFirstPeriod &&
                this.defaultPositionUs == that.defaultPositionUs &&
                Objects.equals(this.mediaId, that.mediaId) &&
                Objects.equals(this.uri, that.uri) &&
                Objects.equals(this.adTagUri, that.adTagUri) &&
                Objects.equals(this.chapters, that.chapters) &&
                Objects.equals(this.videoTracks, that.videoTracks) &&
                Objects.equals(this.audioTracks, that.audioTracks) &&
                Objects.equals(this.subtitles, that.subtitles) &&
                Objects.equals(this.drmScheme, that.drmScheme) &&
                Objects.equals(this.drmLicenseUrl, that.drmLicenseUrl) &&
                Objects.equals(this.mimeType, that.mimeType);
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty fields that equals compares, boxing the primitives, so equal
        // instances always share a hash.
        return Objects.hash(mediaId, uri, adTagUri, startPositionUs, endPositionUs, durationUs, windowStartTimeMs, chapters, isLive, liveOffsetUs, liveTargetOffsetUs, videoTracks, audioTracks, subtitles, isDrm, drmScheme, drmLicenseUrl, positionInFirstPeriod, defaultPositionUs, mimeType);
    }
}
