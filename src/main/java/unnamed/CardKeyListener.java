/*
 * Stops the trailer whenever a D-pad arrow key goes down on a card. It then returns false, so the
 * same key still moves focus as it normally would.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.welvetro.access.activities.YFActivity;

/**
 * Keys on a free-movie card of ItemAdapter2: moving off the card with the D-pad stops the trailer
 * that plays for it; the key itself is left to the normal focus handling.
 */
public final class CardKeyListener implements View.OnKeyListener {
    public final Object holder;
    public final View cardView;

    public CardKeyListener(Object holder, View cardView) {
        this.holder = holder;
        this.cardView = cardView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down event is tested, so one press stops the trailer once and the matching
        // key-up does nothing.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            YFActivity.stopTrailer();
        }
        // Returning false leaves the event unconsumed, so focus search still runs for the arrow
        // key.
        return false;
    }
}
