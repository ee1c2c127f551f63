/*
 * Holds the activity, the channel and the title so that the title write can be posted and run
 * later; run picks the preview player by kind.
 */
package unnamed;

import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.model.epg.ChannelDataModel;

/**
 * Writes "number | channel | program" over a preview player on the main thread: kind 0 for
 * player 1, kind 1 for player 2.
 */
public final class VideoTitleTask implements Runnable {
    private final SubscriptionActivity activity;
    private final ChannelDataModel channel;
    private final String title;
    private final int kind;

    public VideoTitleTask(SubscriptionActivity activity, ChannelDataModel channel, String title, int kind) {
        this.activity = activity;
        this.channel = channel;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 0 writes to player 1; every other value, not just 1, goes to player 2.
        if (kind == 0) {
            SubscriptionActivity.runSetVideoTitlePlayer1(activity, channel, title);
        } else {
            SubscriptionActivity.runSetVideoTitlePlayer2(activity, channel, title);
        }
    }
}
