/*
 * Click listener tied to one suggestion position; a click hands that position to the adapter's
 * selectedId when it is a WakeLockHolder, and otherwise does nothing.
 */
package unnamed;

import android.view.View;

/**
 * Click on a search suggestion of ActionAdapter (kind 3): the adapter's choice handler searches
 * for it.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final ActionAdapter adapter;
    /**
     * Fixed when the listener is created.
     */
    public final int position;
    public final int kind;

    public SearchClickListener(ActionAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedId instanceof WakeLockHolder) {
            ((WakeLockHolder) adapter.selectedId).select(position);
        }
    }
}
