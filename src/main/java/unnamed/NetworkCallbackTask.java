/*
 * Runnable whose kind, set in the constructor, picks one UI action on the stored target; kinds
 * other than 1, 3, 10 and 12 do nothing.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.multiplayer.MultiPlayerActivity;

public final class NetworkCallbackTask implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                MultiPlayerActivity multiPlayerActivity = (MultiPlayerActivity) this.target;
                ChannelDataModel channelDataModel = MultiPlayerActivity.player1Channel;
                multiPlayerActivity.updateClock();
                // Reposting itself makes this a clock tick that repeats every second for as long
                // as the handler keeps it queued.
                multiPlayerActivity.handler.postDelayed(this, 1000L);
                return;
            case 3:
                View view = (View) this.target;
                view.setVisibility(View.GONE);
                // Restores full opacity and scale after hiding, so the view looks normal when it
                // is shown again.
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return;
            case 10:
                if (EpgGuideFragment.guideVisible) {
                    ((EpgGuideFragment) this.target).activity.runOnUiThread(new ActionRunnable4(this, 29));
                    return;
                }
                return;
            case 12:
                View focusView = ((AppsFragment) this.target).focusView;
                if (focusView != null) {
                    focusView.requestFocus();
                    return;
                }
                return;
        }
    }

    public NetworkCallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
