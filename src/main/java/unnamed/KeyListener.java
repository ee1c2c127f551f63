package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the embedded guide's preview player and date label (kind 2, EpgFragment):
 * digits go to the channel-number search, and DPAD down moves focus into the channel grid.
 */
public final class KeyListener implements View.OnKeyListener {
    private final Object owner;
    private final int kind;

    public KeyListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (kind != 2 || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        EpgFragment fragment = (EpgFragment) owner;
        if (ChannelSearchHelper.isChannelNumberInput(keyCode) && fragment.searchHelper != null) {
            return fragment.searchHelper.inputChannelNumber(keyCode);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            fragment.focusChannel(keyCode);
            return true;
        }
        return false;
    }
}
