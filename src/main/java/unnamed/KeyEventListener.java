/*
 * Sends the password field's keys to LoginActivity.onEditorKey. Any other kind returns false, so
 * the key continues to the view's normal handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.welvetro.access.activities.LoginActivity;

/**
 * Key listener of the log-in screen; kind 1 is the password field, whose keys LoginActivity
 * leaves to the field itself.
 */
public final class KeyEventListener implements View.OnKeyListener {
    public final int kind;

    public KeyEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 1:
                return LoginActivity.onEditorKey(view, keyCode, event);
            default:
                return false;
        }
    }
}
