/*
 * Only key-down events are handled; key-up events always pass through. The constructor's target
 * means something different per kind: the EpgFragment for kind 2, the SNavigationActivity for 7,
 * and the card view to refocus for 8. holder and item are stored, but no kind reads them.
 * Returning true consumes the key; false lets default handling proceed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.welvetro.access.snavigation.SNavigationActivity;

/**
 * Key listener of several home screens; kind picks the behaviour. 0: a channel card of the
 * channel picker passes channel-number digits on as a "&lt;package&gt;.keyListener" broadcast, like
 * the picker's click does while a number is typed. 1: on an app tile the menu key opens the tile's
 * options (its click). 7: on the side-navigation search keyboard's clear, space and backspace
 * keys, D-pad right moves to the search text. 8: on the favourites pop-up of a playback card, Back
 * or D-pad down returns focus to the card. 2: on the embedded guide's preview player and date label
 * (EpgFragment), digits go to the channel-number search, and D-pad down moves focus into the
 * channel grid.
 */
public final class KeyListener implements View.OnKeyListener {
    public final Object target;
    public final Object holder;
    public final Object item;
    public final int kind;

    public KeyListener(Object target, int kind) {
        this(target, null, null, kind);
    }

    public KeyListener(Object target, Object holder, Object item, int kind) {
        this.target = target;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (kind) {
            case 0:
                // digits only: OK is the card's click, which forwards it itself while a number is typed
                if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && ChannelSearchHelper.isChannelNumberInput(keyCode)) {
                    Context context = view.getContext();
                    // The broadcast carries only the key code; composing the channel number is
                    // left to the receiver.
                    context.sendBroadcast(new Intent(context.getPackageName() + ".keyListener")
                            .putExtra("keyCode", keyCode).setPackage(context.getPackageName()));
                    return true;
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    // A long-click handler is tried first; the plain click runs only when no
                    // long-click handler consumed the event.
                    return view.performLongClick() || view.performClick();
                }
                return false;
            case 2: {
                EpgFragment fragment = (EpgFragment) target;
                // Digits go to the search helper only when it exists. Without one, they fall past
                // the Down check and return false.
                if (ChannelSearchHelper.isChannelNumberInput(keyCode) && fragment.searchHelper != null) {
                    return fragment.searchHelper.inputChannelNumber(keyCode);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Down is consumed here whatever focusChannel does.
                    fragment.focusChannel(keyCode);
                    return true;
                }
                return false;
            }
            case 7:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    SNavigationActivity activity = (SNavigationActivity) target;
                    // With no search field, Right is left to the default focus search.
                    if (activity.searchInput != null) {
                        activity.searchInput.requestFocus();
                        return true;
                    }
                }
                return false;
            case 8:
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // The key is consumed only if the card actually took focus; otherwise Back or
                    // Down keeps its default handling.
                    return ((View) target).requestFocus();
                }
                return false;
            default:
                return false;
        }
    }
}
