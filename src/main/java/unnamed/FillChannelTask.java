/*
 * Runnable that, for kind 1, passes its stored focus flag and channel number to
 * SubscriptionActivity.runLoadChannels; any other kind does nothing.
 */
package unnamed;

import com.welvetro.access.activities.SubscriptionActivity;

/**
 * Fills the mini guide's channel list off the main thread (kind 1), optionally focusing a channel
 * afterwards.
 */
public final class FillChannelTask implements Runnable {
    private final SubscriptionActivity activity;
    private final boolean setFocus;
    private final int channelNumber;
    private final int kind;

    public FillChannelTask(SubscriptionActivity activity, boolean setFocus, int channelNumber, int kind) {
        this.activity = activity;
        this.setFocus = setFocus;
        this.channelNumber = channelNumber;
        this.kind = kind;
    }

    @Override
    public void run() {
        // setFocus and channelNumber are only passed through; runLoadChannels decides how they are
        // used.
        if (kind == 1) {
            SubscriptionActivity.runLoadChannels(activity, setFocus, channelNumber);
        }
    }
}
