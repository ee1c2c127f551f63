package unnamed;

import androidx.leanback.widget.BrowseFrameLayout;

import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One object serving many listener roles; kind picks which branch of a multi-branch callback runs
 * and payload holds the object that branch casts to, so a kind/payload mismatch fails with
 * ClassCastException at call time.
 */
public final class TaggedDelegate implements BrowseFrameLayout.OnFocusSearchListener, StyleCallback {
    public final int kind;
    public Object payload;

    public TaggedDelegate(Object payload, int type) {
        kind = type;
        this.payload = payload;
    }

    /**
     * Showing only schedules the indicator after its delay and only when enabled; hiding acts at
     * once. A null indicator makes both a no-op.
     */
    public void setProgressVisible(final boolean visible) {
        final DelayedIndicator indicator = ((PlaybackUi) this.payload).host.loadingIndicator;
        if (indicator != null) {
            if (visible) {
                if (indicator.enabled) {
                    indicator.pending = true;
                    indicator.handler.postDelayed(indicator.showRunnable, indicator.delayMillis);
                }
            } else {
                indicator.hide();
            }
        }
    }

    public void refreshTimer() {
        final PlaybackController playbackController = (PlaybackController) this.payload;
        final PlayerModel playerModel = playbackController.playerModel;
        final Handler messageHandler = PlaybackController.messageHandler;
        final WeakReference<PlaybackController> controllerRef = playbackController.controllerRef;
        // A pending message 100 means a play-state change is still settling: if the player still
        // disagrees with the request it is re-queued for another 2000 ms, otherwise the settled
        // state is pushed now.
        if (messageHandler.hasMessages(100, (Object) controllerRef)) {
            messageHandler.removeMessages(100, (Object) controllerRef);
            if (playerModel.isPlaying() != playbackController.playRequested) {
                messageHandler.sendMessageDelayed(messageHandler.obtainMessage(100, (Object) controllerRef), 2000L);
            } else {
                playbackController.updatePlayState(playbackController.playRequested = playerModel.isPlaying());
            }
        } else {
            playbackController.updatePlayState(playbackController.playRequested = playerModel.isPlaying());
        }
        // Iterating over a copy keeps the loop valid if a listener edits pendingActions.
        final ArrayList<PendingAction> list =
                (ArrayList<PendingAction>) ((playbackController.pendingActions == null) ? null : new ArrayList(playbackController.pendingActions));
        if (list != null) {
            for (int size = list.size(), i = 0;
                 i < size; ++i) {
                list.get(i).getClass();
            }
        }
    }

    public void notifyProgress() {
        final PlaybackController playbackController = (PlaybackController) this.payload;
        final PlayerModel playerModel = playbackController.playerModel;
        final PlaceholderState actionLayout = playbackController.actionLayout;
        if (actionLayout != null) {
            long duration;
            if (playerModel.isReady() && playerModel.durationKnown) {
                duration = playerModel.player.getDuration();
            } else {
                // -1 is passed as the duration when the player is not ready or the duration is
                // unknown.
                duration = -1L;
            }
            actionLayout.setDuration(duration);
        }
        final ArrayList<PendingAction> list =
                (ArrayList<PendingAction>) ((playbackController.pendingActions == null) ? null : new ArrayList(playbackController.pendingActions));
        // A copy is iterated because kind-0 actions remove themselves from pendingActions inside
        // the loop.
        if (list != null) {
            for (int size = list.size(), i = 0;
                 i < size; ++i) {
                final PendingAction obj = list.get(i);
                switch (obj.kind) {
                    case 0: {
                        final PlaybackController playbackController2 = (PlaybackController) obj.target;
                        // Readiness is checked on this controller while the removal and start act
                        // on the action's target; a kind-0 action stays queued until the player is
                        // ready.
                        if (playbackController.playerModel.isReady()) {
                            final ArrayList pendingActions = playbackController2.pendingActions;
                            if (pendingActions != null) {
                                pendingActions.remove(obj);
                            }
                            playbackController2.startPlayback();
                            break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onSuccess() {
        final TutorialFragment host = (TutorialFragment) this.payload;
        final int stateKey = TutorialFragment.DEFAULT_STATE;
        host.applyStyle();
    }

    /**
     * A retry of the style download changes nothing on screen; the style is applied once it
     * arrives.
     */
    @Override
    public void onRetry(int count) {
    }

    @Override
    public View onFocusSearch(final View view, final int n) {
        final int kind = this.kind;
        View findViewById = null;
        switch (kind) {
            default: {
                final GenreListHolder activityTarget = (GenreListHolder) this.payload;
                // Only an upward search (33 is View.FOCUS_UP) is handled; any other direction
                // returns null. The first view is the fallback, replaced by whichever later view
                // is selected.
                if (n == 33) {
                    findViewById = activityTarget.activity.findViewById(2131428451);
                    if (activityTarget.activity.findViewById(2131428450).isSelected()) {
                        findViewById = activityTarget.activity.findViewById(2131428450);
                    } else if (activityTarget.activity.findViewById(2131428452).isSelected()) {
                        findViewById = activityTarget.activity.findViewById(2131428452);
                    } else if (activityTarget.activity.findViewById(2131428453).isSelected()) {
                        findViewById = activityTarget.activity.findViewById(2131428453);
                    } else if (activityTarget.activity.findViewById(2131428454).isSelected()) {
                        findViewById = activityTarget.activity.findViewById(2131428454);
                    }
                    findViewById.requestFocus();
                }
                return findViewById;
            }
            
            case 12: {
                if (n == 33) {
                    findViewById = (View) this.payload;
                }
                return findViewById;
            }
            
        }
    }

}
