/*
 * A one-method callback that receives the card view that gained focus.
 */
package unnamed;

import android.view.View;

/**
 * Told when a free-movie card of ItemAdapter2 gains focus.
 */
public interface CardFocusListener {
    void onCardFocused(View card);
}
