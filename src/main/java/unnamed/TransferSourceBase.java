/*
 * Base data source that reports transfer lifecycle events to registered MediaCacheProvider
 * listeners, which turn them into bandwidth samples. Calls must run in the order transferStarted,
 * any number of bytesTransferred, then transferEnded, because the later two read the dataSpec
 * stored by the first. Listeners count a transfer only when the source is a network source and bit
 * 8 of the spec's flags is clear. Each listener is updated inside its own monitor, so several
 * sources can feed one listener.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class TransferSourceBase implements DataSource {
    public DataSpec dataSpec;
    /**
     * Mirrors listeners.size(); the loops iterate up to this count instead of asking the list.
     */
    public int listenerCount;
    public final ArrayList listeners;
    public final boolean isNetwork;

    public TransferSourceBase(boolean z) {
        this.isNetwork = z;
        this.listeners = new ArrayList(1);
    }

    /**
     * Adds the byte count to each listener's running total for the current sample; it is cleared
     * only when transferEnded records a sample.
     */
    public final void bytesTransferred(int i) {
        DataSpec dataSpec = this.dataSpec;
        String label = AppConstants.label;
        for (int i3 = 0; i3 < this.listenerCount; i3++) {
            MediaCacheProvider mediaCacheProvider = (MediaCacheProvider) this.listeners.get(i3);
            boolean z = this.isNetwork;
            synchronized (mediaCacheProvider) {
                LockHolder lockHolder = MediaCacheProvider.sharedLock;
                // && short-circuits, so for a non-network source dataSpec.flags is never read.
                if (z && (dataSpec.flags & 8) != 8) {
                    mediaCacheProvider.bytesAccumulated += i;
                }
            }
        }
    }

    public final void transferEnded() {
        int i;
        DataSpec dataSpec = this.dataSpec;
        String label = AppConstants.label;
        int i3 = 0;
        while (true) {
            i = this.listenerCount;
            if (i3 >= i) {
                break;
            }
            MediaCacheProvider mediaCacheProvider = (MediaCacheProvider) this.listeners.get(i3);
            boolean z = this.isNetwork;
            synchronized (mediaCacheProvider) {
                LockHolder lockHolder = MediaCacheProvider.sharedLock;
                if (z && (dataSpec.flags & 8) != 8) {
                    // transferEnded must follow a counted transferStarted; otherwise the active
                    // count is 0 and the state check fails.
                    Preconditions2.checkState(mediaCacheProvider.activeTransferCount > 0);
                    mediaCacheProvider.clock.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int i4 = (int) (elapsedRealtime - mediaCacheProvider.sampleStartTimeMs);
                    mediaCacheProvider.elapsedMs += i4;
                    long j = mediaCacheProvider.totalBytes;
                    long j2 = mediaCacheProvider.bytesAccumulated;
                    mediaCacheProvider.totalBytes = j + j2;
                    if (i4 > 0) {
                        // Feeds the sample rate in bits per second, weighted by the square root of
                        // the bytes. For 250000 bytes over 500 ms the weight is 500 and the rate
                        // 250000 * 8000 / 500 = 4000000.
                        mediaCacheProvider.bandwidthEstimator.update((int) Math.sqrt(j2), (((float) j2) * 8000.0f) / i4);
                        // The published estimate is refreshed only after 2000 ms or 524288 bytes
                        // have accumulated in total, so early small samples do not set it.
                        if (mediaCacheProvider.elapsedMs >= 2000 || mediaCacheProvider.totalBytes >= 524288) {
                            mediaCacheProvider.bitrateEstimate = (long) mediaCacheProvider.bandwidthEstimator.getBitrate();
                        }
                        // When the elapsed time is 0 ms or less, this block is skipped and the
                        // bytes and start time are kept, so they roll into the next sample.
                        mediaCacheProvider.onTransferSample(i4, mediaCacheProvider.bytesAccumulated, mediaCacheProvider.bitrateEstimate);
                        mediaCacheProvider.sampleStartTimeMs = elapsedRealtime;
                        mediaCacheProvider.bytesAccumulated = 0L;
                    }
                    mediaCacheProvider.activeTransferCount--;
                }
            }
            i3++;
        }
        // Cleared so a later bytesTransferred or transferEnded without a new transferStarted
        // cannot reuse the finished spec.
        this.dataSpec = null;
    }

    public final void transferInitializing() {
        for (int i = 0; i < this.listenerCount; i++) {
            ((MediaCacheProvider) this.listeners.get(i)).getClass();
        }
    }

    public final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        for (int i2 = 0; i2 < this.listenerCount; i2++) {
            MediaCacheProvider mediaCacheProvider = (MediaCacheProvider) this.listeners.get(i2);
            boolean z = this.isNetwork;
            synchronized (mediaCacheProvider) {
                LockHolder lockHolder = MediaCacheProvider.sharedLock;
                if (z && (dataSpec.flags & 8) != 8) {
                    // The sample clock starts only for the first of overlapping transfers, so
                    // concurrent transfers share one timing window.
                    if (mediaCacheProvider.activeTransferCount == 0) {
                        mediaCacheProvider.clock.getClass();
                        mediaCacheProvider.sampleStartTimeMs = SystemClock.elapsedRealtime();
                    }
                    mediaCacheProvider.activeTransferCount++;
                }
            }
        }
    }

    @Override // unnamed.DataSource
    public Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    @Override // unnamed.DataSource
    public final void addTransferListener(MediaCacheProvider mediaCacheProvider) {
        // Fails fast on a null listener. A listener that is already registered is ignored, so each
        // one receives every event once.
        mediaCacheProvider.getClass();
        ArrayList arrayList = this.listeners;
        if (arrayList.contains(mediaCacheProvider)) {
            return;
        }
        arrayList.add(mediaCacheProvider);
        this.listenerCount++;
    }
}
