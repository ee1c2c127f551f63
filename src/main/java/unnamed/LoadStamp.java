/*
 * Records which config it was created for and when, in wall-clock milliseconds; lastUpdatedAt
 * starts equal to createdAt, totalDuration at 0 and the reference count at 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class LoadStamp {
    public final int configId;
    public final long createdAt;
    public long lastUpdatedAt;
    public long totalDuration;
    public final AtomicInteger refCount;

    public LoadStamp(ConfigSource config) {
        this.configId = config.b;
        this.createdAt = System.currentTimeMillis();
        this.lastUpdatedAt = createdAt;
        this.refCount = new AtomicInteger(1);
    }
}
