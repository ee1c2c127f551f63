/*
 * Routes key events for three screens through one View.OnKeyListener: type picks the branch and
 * obj is the screen it acts on, a LiveTvLandingController for 2, an EpgGuideFragment for 5 and an
 * SNavigationActivity for 7, while any other type leaves keys unhandled. Codes follow Android's
 * KeyEvent constants: action 0 is key down, and keys 19, 21, 22 and 23 are D-pad up, left, right
 * and center.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.snavigation.SNavigationActivity;

// One listener class for several screens; the type selects the behaviour.
public final class SwitchKeyListener implements View.OnKeyListener {
    public final int type;
    public final Object obj;

    /**
     * obj must match the type given, or the cast in onKey throws ClassCastException.
     */
    public SwitchKeyListener(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.type) {
            case 2: {
                LiveTvLandingController panel = (LiveTvLandingController) this.obj;
                LiveTvHost focusListener = panel.host;
                View controlsView = panel.overlayLayout;
                View detailsView = panel.buttonsContainer;
                if (view.getId() == panel.playerView.getId()) {
                    // The first key down on the player while the buttons are hidden shows them and
                    // consumes the key.
                    if (keyEvent.getAction() == 0 && !detailsView.isShown()) {
                        panel.showButtons();
                        return true;
                    }
                    // D-pad up moves focus up but still returns false, so the event is not
                    // consumed.
                    if (controlsView.isShown() && i == 19 && focusListener != null) {
                        focusListener.moveFocusUpDirection();
                    }
                } else if (controlsView.isShown() && i == 19 && (detailsView != null ? detailsView.isShown() : false) && focusListener != null) {
                    // From views other than the player, this needs the buttons container to be
                    // shown as well.
                    focusListener.moveFocusUpDirection();
                }
                return false;
            }
            case 5: {
                if (keyEvent.getAction() == 0) {
                    // On key down, center returns the search helper's result, false when there is
                    // no helper, and up on the static todayButton moves focus to the player
                    // without consuming the key.
                    if (i == 23) {
                        SearchHelper channelChangerHelper = ((EpgGuideFragment) this.obj).channelChangerHelper;
                        if (channelChangerHelper != null) {
                            handled = channelChangerHelper.handleOKForChannelSearch();
                        }
                    } else if (view.getId() == EpgGuideFragment.todayButton.getId() && i == 19) {
                        ((EpgGuideFragment) this.obj).playerView.requestFocus();
                    }
                }
                return handled;
            }
            case 7: {
                SNavigationActivity activity = (SNavigationActivity) this.obj;
                if (keyEvent.getAction() == 0) {
                    if (i == 22) {
                        // Right goes to the tertiary button when shown, else the primary one; left
                        // always goes to the primary one, and both consume the key.
                        if (activity.tertiaryButton.isShown()) {
                            activity.tertiaryButton.requestFocus();
                            return true;
                        }
                        activity.primaryButton.requestFocus();
                        return true;
                    } else if (i == 21) {
                        activity.primaryButton.requestFocus();
                        return true;
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }
}
