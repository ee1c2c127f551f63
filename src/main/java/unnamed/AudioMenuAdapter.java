/*
 * Shows track titles in a RecyclerView whose rows are plain TextViews. prepare must be called
 * after the items are set or changed, because binding and the item count read only the titles list
 * it fills. A click moves the selection mark by rebinding every row, then reports the new position
 * to the listener if one is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.AudioListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The background-audio choices of the hospitality home's pop-up: one row per track title, the
 * playing one (selectedPosition) marked selected. A click is passed to onItemClickListener with
 * the row's position.
 */
public class AudioMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MasterActivity activity;
    public final List<AudioListItem> items;
    /**
     * Filled only by prepare; getItemCount stays 0 until then, even when items exist.
     */
    public final List<String> titles = new ArrayList<>();
    public int selectedPosition = 0;
    public OnItemClickListener onItemClickListener;

    public AudioMenuAdapter(MasterActivity activity, List<AudioListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /** Takes the track titles from the items (trimmed) and redraws the rows. */
    public void prepare() {
        titles.clear();
        for (AudioListItem item : items) {
            // A null key becomes an empty title, so every item keeps a row and positions stay
            // aligned with items.
            titles.add(item.getKey() == null ? "" : item.getKey().trim());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_menu, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row layout's root must be a TextView, because the whole row view is cast to one.
        TextView title = (TextView) holder.itemView;
        title.setText(titles.get(position));
        title.setTypeface(activity.getFont());
        title.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so it follows
            // any rebinding since then.
            selectedPosition = holder.getBindingAdapterPosition();
            // Rebinding every row clears the old mark and sets the new one.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
