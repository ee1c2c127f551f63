/*
 * Pairs a tag with a log session id, keeping the id only on API 31 and above, where LogSessionId
 * exists. PRELOADED is the shared instance tagged "preload".
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class PlayerLogSession {
    public static final PlayerLogSession PRELOADED;
    public final String tag;
    public final MultiTypeHolder sessionHolder;

    static {
        new PlayerLogSession("");
        PRELOADED = new PlayerLogSession("preload");
    }

    public PlayerLogSession(String tag) {
        this.tag = tag;

        MultiTypeHolder multiTypeHolder = null;
        // Below API 31 sessionHolder stays null, so getLogSessionId() there throws
        // NullPointerException from the getClass() check.
        if (Build.VERSION.SDK_INT >= 31) {
            MultiTypeHolder multiTypeHolder2 = new MultiTypeHolder(4, false);
            multiTypeHolder2.payload = LogSessionId.LOG_SESSION_ID_NONE;
            multiTypeHolder = multiTypeHolder2;
        }
        this.sessionHolder = multiTypeHolder;
    }

    public final synchronized LogSessionId getLogSessionId() {
        MultiTypeHolder multiTypeHolder = this.sessionHolder;
        multiTypeHolder.getClass();
        return (LogSessionId) multiTypeHolder.payload;
    }
}
