/*
 * On every card focus, hands the card to a new TrailerListener for the current FreeAccessActivity
 * instance, and does nothing when that instance is null.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.hospitality.FreeAccessActivity;

/**
 * Card focus on the free-access landing rows (kind 29, owner the TypedHolder answering the
 * landing request): on the hospitality home the focused movie's trailer is scheduled.
 */
public final class CallbackBridge implements CardFocusListener {
    public final Object owner;
    public final int kind;

    public CallbackBridge(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCardFocused(View card) {
        // Read on every focus, so a card always reaches whichever hospitality home instance is
        // current.
        FreeAccessActivity activity = FreeAccessActivity.instance;
        if (activity != null) {
            new TrailerListener(activity).onCardFocused(card);
        }
    }
}
