/*
 * Single-method callback receiving the menu row view that gained focus.
 */
package unnamed;

import android.view.View;

/**
 * Told when a menu row gains focus.
 */
public interface ItemFocusListener {
    void onFocusChange(View view);
}
