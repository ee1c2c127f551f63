/*
 * Receives the result of a cast queue cache's fetch and finishes the matching pending request. A
 * non-zero status is logged as a warning with its code and message. The owner's pending-request
 * field is nulled whether or not the fetch succeeded. If more fetches are still queued, the
 * owner's shared fetch task is posted again on its handler, 500 ms later.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class QueueResultCallback {
    /**
     * 0 marks the item-id request and any other value the items request.
     */
    public final int mode;
    public final CastQueueCache owner;

    public QueueResultCallback(CastQueueCache owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // Mode 0 completes the item id request, any other mode the item request; pending fetches are rescheduled.
    public final void onQueueFetched(QueueResult result) {
        Status status;
        int i = this.mode;
        CastQueueCache queueCache = this.owner;
        QueueFetchResult fetchResult = (QueueFetchResult) result;
        switch (i) {
            case 0:
                status = fetchResult.getStatus();
                int statusCode = status.a;
                if (statusCode != 0) {
                    TaggedLogger logger = queueCache.logger;
                    String message = "Error fetching queue item ids, statusCode=" + statusCode + ", statusMessage=" + status.b;
                    Object[] args = new Object[0];
                    Log.w(logger.tag, logger.format(message, args));
                }
                // Cleared even on error, so a failed fetch does not leave the request marked as in
                // flight.
                queueCache.pendingItemIdsRequest = null;
                if (!queueCache.pendingFetches.isEmpty()) {
                    QueueFetchTask fetchTask = queueCache.fetchTask;
                    Handler handler = queueCache.handler;
                    // Removing the task before posting keeps at most one run queued, so repeated
                    // completions push that one run to 500 ms after the latest completion.
                    handler.removeCallbacks(fetchTask);
                    handler.postDelayed(fetchTask, 500L);
                    return;
                }
                return;
            default:
                status = fetchResult.getStatus();
                int itemsStatusCode = status.a;
                if (itemsStatusCode != 0) {
                    TaggedLogger logger = queueCache.logger;
                    String message = "Error fetching queue items, statusCode=" + itemsStatusCode + ", statusMessage=" + status.b;
                    Object[] args = new Object[0];
                    Log.w(logger.tag, logger.format(message, args));
                }
                queueCache.pendingItemsRequest = null;
                if (!queueCache.pendingFetches.isEmpty()) {
                    QueueFetchTask fetchTask2 = queueCache.fetchTask;
                    Handler handler2 = queueCache.handler;
                    handler2.removeCallbacks(fetchTask2);
                    handler2.postDelayed(fetchTask2, 500L);
                    return;
                }
                return;
        }
    }
}
