/*
 * Callback pair for a guide programme cell, telling a single click from a double click, each with
 * the view and its adapter position.
 */
package unnamed;

import android.view.View;

/**
 * Click callbacks of a programme cell in the guide: a single click and a double click, each with
 * the clicked view and its position.
 */
public interface ProgramClickListener {
    void onSingleClick(View view, int position);

    void onDoubleClick(View view, int position);
}
