/*
 * Picks one of two D-pad behaviours by kind and hands focus to another part of FreeAccessActivity.
 * onKey reports a key as handled only when it acted on it, so every other key keeps its default
 * handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.welvetro.access.hospitality.FreeAccessActivity;

/**
 * Keys of the hospitality section browser. Kind 0 (clear, space and backspace keys of the search
 * keypad): D-pad right moves focus to the search results. Kind 1 (secondary button): D-pad down
 * moves focus to the last selected card of the free-access rows.
 */
public final class KeyListenerImpl implements View.OnKeyListener {
    public final FreeAccessActivity activity;
    public final int kind;

    public KeyListenerImpl(FreeAccessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events act. The matching key-up falls through as unhandled, so one press
        // acts once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (kind == 0) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && activity.getSearchFragment() != null) {
                activity.getSearchFragment().focusResults();
                return true;
            }
            return false;
        }
        // Every kind other than 0 lands here. The fragment is looked up on each press, so a
        // missing fragment, or one with no remembered card, leaves the key unhandled.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(com.welvetro.access.R.id.free_access_fragment);
            if (fragment instanceof FreeAccessFragment && ((FreeAccessFragment) fragment).lastFocusedView != null) {
                // Returns whether focus was actually taken, so a card that refuses focus lets the
                // key through.
                return ((FreeAccessFragment) fragment).lastFocusedView.requestFocus();
            }
        }
        return false;
    }
}
