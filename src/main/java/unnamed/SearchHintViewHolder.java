/*
 * Holds one suggestion row. Both view fields start null, because the constructor only passes the
 * view on to RecyclerView.ViewHolder.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One search suggestion row of ActionAdapter (item_action_hint); ActionAdapter fills the views.
 */
public final class SearchHintViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout hintLayout;
    public TextView hintText;

    public SearchHintViewHolder(View view) {
        super(view);
    }
}
