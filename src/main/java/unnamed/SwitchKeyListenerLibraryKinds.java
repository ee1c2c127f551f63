/*
 * Key listener that switches on type to send remote-control keys to one of three targets: a header
 * adapter's key handler for types 3 and 6, a seek controller of playback controls for type 4, or a
 * SeekBarPreference's seek bar for type -1. Each case casts obj to its own class, looks only at
 * the key code and action, and returns whether the key was consumed; any other type consumes
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;
import com.welvetro.access.snavigation.SNavigationActivity;

// Copies of library key handling once merged into SwitchKeyListener (leanback header/transport-controls keys, SeekBarPreference); they reach private library members (excluded from the build).
public final class SwitchKeyListenerLibraryKinds implements View.OnKeyListener {
    /**
     * Selects the switch case. obj must be of the class that the case casts it to, or a
     * ClassCastException follows.
     */
    public final int type;
    /**
     * Target of the listener; its class depends on type, and it is fixed at construction.
     */
    public final Object obj;

    public SwitchKeyListenerLibraryKinds(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.type) {
            case 3:
            case 6: {
                // Types 3 and 6 share this path. Only key down is passed on, and a missing
                // keyHandler yields false.
                if (keyEvent.getAction() == 0) {
                    // keyHandler is read on each key, so a handler set or cleared later takes
                    // effect without registering the listener again.
                    KeyHandler keyHandler = (KeyHandler) ((HeaderAdapter) this.obj).keyHandler;
                    if (keyHandler != null) {
                        handled = keyHandler.handleKey(i);
                    }
                }
                return handled;
            }
            case 4: {
                // The inner switch matches a key code on both actions; each inner case decides
                // which action does the work and which is only consumed.
                SeekController controller = (SeekController) this.obj;
                switch (i) {
                    case 4:
                    // Back and Escape close the controls on key up, but both down and up are
                    // consumed while the controls are visible. The argument is true when focusView
                    // lacks accessibility focus.
                    case 111:
                        if (controller.controlsVisible) {
                            if (keyEvent.getAction() == 1) {
                                controller.closeControls(!controller.focusView.isAccessibilityFocused());
                            }
                            return true;
                        }
                        return false;
                    case 23:
                    // DPAD_CENTER and Enter close the controls without the accessibility argument.
                    case 66:
                        if (!controller.controlsVisible) {
                            return false;
                        }
                        // Key down is consumed with no action, so the close happens once, on the
                        // matching key up.
                        if (keyEvent.getAction() == 1) {
                            controller.closeControls(false);
                        }
                        return true;
                    case 21:
                    case 69:
                    // Left, Minus and Rewind seek back on key down. The key is consumed even when
                    // seeking is not allowed.
                    case 89:
                        // Seeking runs per key-down event, so a held key seeks again on every
                        // auto-repeat down.
                        if (keyEvent.getAction() == 0 && controller.canSeek()) {
                            controller.seek(false);
                        }
                        return true;
                    case 22:
                    case 81:
                    // Right, Plus and Fast Forward seek forward on the same terms.
                    case 90:
                        if (keyEvent.getAction() == 0 && controller.canSeek()) {
                            controller.seek(true);
                        }
                        return true;
                    case 19:
                    case 20:
                        // Up and Down are swallowed only while the controls are visible.
                        return controller.controlsVisible;
                    default:
                        return false;
                }
            }
            case -1: {
                if (keyEvent.getAction() == 0) {
                    SeekBarPreference preference = (SeekBarPreference) this.obj;
                    // On key down, Left and Right reach the seek bar only while p0 is set. Center
                    // and Enter never reach it, and all other keys do.
                    if ((preference.p0 || i != 21 && i != 22) && i != 23 && i != 66) {
                        // A null seek bar view is only logged, and the key then counts as not
                        // handled.
                        View seekBar = preference.n0;
                        if (seekBar == null) {
                            Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                        } else {
                            // The seek bar's own onKeyDown result decides whether the key is
                            // consumed.
                            handled = seekBar.onKeyDown(i, keyEvent);
                        }
                    }
                }
                return handled;
            }
        }
        // Types without a case end here, leaving the key to other listeners.
        return false;
    }
}
