/*
 * Switches a button between its focused and normal styles as focus moves. Both styles are applied
 * by the activity held by the slice's EventAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

/**
 * Focus styling of the OK button in the upcoming-program dialog a guide cell opens (ColumnSlice
 * kind 28; kind 0 from a single click, 1 from a double click): the button takes the focused button
 * style while it has focus and the normal style otherwise.
 */
public final class EpgButtonFocusListener implements View.OnFocusChangeListener {
    private final ColumnSlice slice;
    private final Button button;
    private final int kind;

    public EpgButtonFocusListener(ColumnSlice slice, Button button, int kind) {
        this.slice = slice;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The adapter is fetched on every focus change, so slice.secondary must hold an
        // EventAdapter whenever focus moves, or the cast throws ClassCastException.
        EventAdapter adapter = (EventAdapter) slice.secondary;
        if (hasFocus) {
            adapter.activity.setFocusButtonStyle(button);
        } else {
            adapter.activity.setNormalButtonStyle(button);
        }
    }
}
