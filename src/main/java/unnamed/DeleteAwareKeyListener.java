/*
 * Wraps another KeyListener so that delete key presses can be consumed before the wrapped listener
 * sees them. Only onKeyDown adds behaviour, and every other call passes through to delegate
 * unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener that first lets the DEL and FORWARD_DEL keys go through {@link DeleteKeyHandler}
 * and passes every other event on to the wrapped {@link KeyListener}.
 */
public final class DeleteAwareKeyListener implements KeyListener {
    public final KeyListener delegate;

    public DeleteAwareKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean q;
        // 67 and 112 are KeyEvent.KEYCODE_DEL and KEYCODE_FORWARD_DEL; handleDelete gets false as
        // its third argument for the first and true for the second.
        if (i == 67) {
            q = DeleteKeyHandler.handleDelete(editable, keyEvent, false);
        } else {
            q = i == 112 ? DeleteKeyHandler.handleDelete(editable, keyEvent, true) : false;
        }
        // A handled delete updates meta-key state through adjustMetaAfterKeypress and returns true
        // without calling delegate; otherwise the result is whatever delegate.onKeyDown returns.
        if (q) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        } else if (!this.delegate.onKeyDown(view, editable, i, keyEvent)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }
}
