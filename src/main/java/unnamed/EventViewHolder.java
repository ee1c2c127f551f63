/*
 * Holds one guide program cell for a RecyclerView adapter. The view is fixed at construction,
 * while eventText stays null until other code assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One program cell of a guide row: the cell view and its title text.
 */
public class EventViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public TextView eventText;

    public EventViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
