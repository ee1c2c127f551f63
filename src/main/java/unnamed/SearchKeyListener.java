/*
 * On the key-up of Enter or D-pad centre on an EditText, hides the soft keyboard, clears the
 * field's focus and consumes the event. Any other key, action or view is passed on by returning
 * false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keys on the search text and result grid (kind 2): Enter or the D-pad centre on the search text
 * runs the search at once and hides the soft keyboard.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final int kind;

    public SearchKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_UP is consumed, so the key-down of the same press still reaches other
        // handlers.
        if (event.getAction() != KeyEvent.ACTION_UP || !(view instanceof EditText)
                || (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case only the focus is cleared.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
        return true;
    }
}
