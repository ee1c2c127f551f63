/*
 * Key listener whose type picks one of several overlay behaviours: type 0 keeps an overlay's
 * auto-hide timer alive and closes the overlay on Back, type 1 pops a child fragment stack on
 * Back, and types 8 to 10 move focus inside three kinds of player overlay on Down and Left. Each
 * case casts obj to the class it needs and returns whether the key was consumed; other types
 * return false.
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
// Kinds of SwitchKeyListener that nothing in the app constructs; they reach classes absent from the tree (OverlayViewController, NavigationHostFragment, DetailOverlayFragment, ChannelOverlayFragment, ProgramOverlayFragment). Excluded from the build.
public final class SwitchKeyListenerUnusedKinds implements View.OnKeyListener {
    /**
     * Selects the switch case. obj must be of the class that the case casts it to, or a
     * ClassCastException follows.
     */
    public final int type;
    /**
     * Target the cases cast to; set once at construction.
     */
    public final Object obj;

    public SwitchKeyListenerUnusedKinds(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.type) {
            case 0: {
                // The controller supplies both the overlay view to test and the handler that owns
                // the hide timer.
                OverlayViewController controller = (OverlayViewController) this.obj;
                View overlayView = controller.overlayView;
                Handler handler = controller.handler;
                if (handler != null) {
                    // Passing null removes every pending callback and message of this handler, so
                    // after any key only the newly posted timer remains.
                    handler.removeCallbacksAndMessages(null);
                }
                // Any key, on either action, restarts the 15000 ms timer.
                handler.postDelayed(new TaskRunnable(controller, 8), 15000L);
                // Only a Back key down hides a visible overlay and consumes the key. Every other
                // key passes through.
                if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 4) {
                    AppLogger.log("Back key pressed -> " + overlayView.isShown());
                    if (overlayView.isShown()) {
                        // hide runs on key down, so the later Back key up is not consumed and
                        // passes on.
                        controller.hide();
                        return true;
                    }
                }
                return false;
            }
            // Type 1 ignores the action, so Back down and Back up each try a pop; each is consumed
            // only if its own pop succeeded.
            case 1:
                // The key is consumed only when the child fragment stack had an entry to pop.
                return i == 4 ? ((NavigationHostFragment) this.obj).getChildFragmentManager().popBackStackImmediate() : false;
            case 8: {
                // Down moves focus to downFocusView when one is set; Left aims at the action icon
                // inside the right-hand list. A Down with no downFocusView falls through to return
                // false.
                DetailOverlayFragment fragment = (DetailOverlayFragment) this.obj;
                if (keyEvent.getAction() == 0) {
                    if (i == 20) {
                        View view2 = fragment.downFocusView;
                        if (view2 != null) {
                            view2.requestFocus();
                            return true;
                        }
                    } else if (i == 21) {
                        // The list is looked up in contentView on each Left key, so contentView
                        // must be set before keys arrive.
                        RecyclerView recyclerView = (RecyclerView) fragment.contentView.findViewById(R.id.detailedPlayerOverlayRight);
                        if (recyclerView != null) {
                            // getChildAt(5) is the sixth laid-out child, not adapter position 5.
                            // Left is consumed whenever the list exists, even when no action icon
                            // is found.
                            View childAt = recyclerView.getChildAt(5);
                            if (childAt != null) {
                                View actionView = childAt.findViewById(R.id.exoTopActionIv);
                                if (actionView != null) {
                                    actionView.requestFocus();
                                    return true;
                                }
                            }
                            return true;
                        }
                    }
                }
                // Key up events, and keys other than Down and Left, are not consumed here.
                return false;
            }
            // Same as type 8, for a ChannelOverlayFragment.
            case 9: {
                // Each case holds its own copy of this logic, so a change to type 8 does not reach
                // this one.
                ChannelOverlayFragment fragment = (ChannelOverlayFragment) this.obj;
                if (keyEvent.getAction() == 0) {
                    if (i == 20) {
                        View view2 = fragment.downFocusView;
                        if (view2 != null) {
                            view2.requestFocus();
                            return true;
                        }
                    } else if (i == 21) {
                        RecyclerView recyclerView = (RecyclerView) fragment.contentView.findViewById(R.id.detailedPlayerOverlayRight);
                        if (recyclerView != null) {
                            View childAt = recyclerView.getChildAt(5);
                            if (childAt != null) {
                                View actionView = childAt.findViewById(R.id.exoTopActionIv);
                                if (actionView != null) {
                                    actionView.requestFocus();
                                    return true;
                                }
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
            // Same as type 8, for a ProgramOverlayFragment.
            case 10: {
                // A separate copy again; edits to types 8 or 9 must be repeated here to keep the
                // three overlays alike.
                ProgramOverlayFragment fragment = (ProgramOverlayFragment) this.obj;
                if (keyEvent.getAction() == 0) {
                    if (i == 20) {
                        View view2 = fragment.downFocusView;
                        if (view2 != null) {
                            view2.requestFocus();
                            return true;
                        }
                    } else if (i == 21) {
                        RecyclerView recyclerView = (RecyclerView) fragment.contentView.findViewById(R.id.detailedPlayerOverlayRight);
                        if (recyclerView != null) {
                            View childAt = recyclerView.getChildAt(5);
                            if (childAt != null) {
                                View actionView = childAt.findViewById(R.id.exoTopActionIv);
                                if (actionView != null) {
                                    actionView.requestFocus();
                                    return true;
                                }
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        // An unmatched type reaches here with handled still false, so the key passes on to other
        // listeners.
        return handled;
    }
}
