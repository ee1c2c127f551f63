/*
 * Runs one FullScreenEPGPlayerActivity static action, chosen by an index fixed at construction, so
 * the action can be posted or scheduled as a Runnable.
 */
package unnamed;

import com.welvetro.access.activities.FullScreenEPGPlayerActivity;

public final class EpgRunnable implements Runnable {

    public final int index;

    public final FullScreenEPGPlayerActivity activity;

    public EpgRunnable(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity, int i) {
        this.index = i;
        this.activity = fullScreenEPGPlayerActivity;
    }

    @Override
    public final void run() {
        FullScreenEPGPlayerActivity activity = this.activity;
        // Index 0 calls runPlaySubscription, 1 reConfigurePlayer, 2 runCurrentDateTimeUpdate and 3
        // runHideControllerAndFocus. Any other index calls updateLastWatchedChart.
        switch (index) {
            case 0:
                FullScreenEPGPlayerActivity.runPlaySubscription(activity);
                break;
            case 1:
                FullScreenEPGPlayerActivity.reConfigurePlayer(activity);
                break;
            case 3:
                FullScreenEPGPlayerActivity.runHideControllerAndFocus(activity);
                break;
            case 2:
                FullScreenEPGPlayerActivity.runCurrentDateTimeUpdate(activity);
                break;
            default:
                FullScreenEPGPlayerActivity.updateLastWatchedChart(activity);
                break;
        }
    }
}
