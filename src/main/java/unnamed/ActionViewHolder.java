/*
 * Holds the views of one navigation button for ActionAdapter. The constructor only hands the item
 * view to RecyclerView.ViewHolder, so all four fields start null until the adapter assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One top-navigation button of ActionAdapter (item_action); ActionAdapter fills the views.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public View frameView;
    public TextView titleView;
    public ImageView imageView;
    public LinearLayout clickLayout;

    public ActionViewHolder(View view) {
        super(view);
    }
}
