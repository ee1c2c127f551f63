/*
 * Builds each key as a Button in code rather than from a layout, taking its font and its normal
 * and focused styles from the MasterActivity. The grid's span count is read when the adapter is
 * attached and decides which positions are right-most. A click looks up the holder's current
 * position and forwards it to itemListener when one is set.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

/**
 * The on-screen letter keys of the search panels (SNavigationActivity, FreeAccessActivity): one
 * focusable cell per key in the panel's grid, styled as the screen's buttons. Clicking a cell hands
 * its position to itemListener, which types the key. Cells of the right-most column pass their
 * keys to the screen's key listener, which moves focus on to the search field or the results.
 */
public final class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyHolder> {
    public final MasterActivity activity;
    public final List<String> keys;
    public final View.OnKeyListener keyListener;
    public WakeLockHolder itemListener;
    /**
     * Stays 1 when the layout manager is not a grid. Every position then counts as last in its row
     * (p % 1 == 0 == 1 - 1), so every key gets keyListener.
     */
    private int columns = 1;

    public KeyboardAdapter(MasterActivity activity, List<String> keys, View.OnKeyListener keyListener) {
        this.activity = activity;
        this.keys = keys;
        this.keyListener = keyListener;
    }

    /** Draws the keys again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Read only on attach, so a span count changed later is not seen until the adapter is
        // attached again.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        }
    }

    @Override
    public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Button key = new Button(parent.getContext());
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        key.setGravity(Gravity.CENTER);
        key.setAllCaps(false);
        key.setFocusable(true);
        key.setTypeface(activity.getFont());
        activity.setNormalButtonStyle(key);
        // Swaps between the activity's focus and normal button styles as D-pad focus moves on and
        // off the key.
        key.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                activity.setFocusButtonStyle((Button) view);
            } else {
                activity.setNormalButtonStyle((Button) view);
            }
        });
        return new KeyHolder(key);
    }

    @Override
    public void onBindViewHolder(KeyHolder holder, int position) {
        holder.key.setText(keys.get(position));
        // With 4 columns, positions 3, 7, 11 and so on get keyListener. The others are set to null
        // explicitly, because a recycled holder may still carry the listener from a right-edge
        // position.
        holder.key.setOnKeyListener(position % columns == columns - 1 ? keyListener : null);
        holder.key.setOnClickListener(view -> {
            // Position is read at click time rather than captured from position, so it stays
            // correct after inserts or moves. NO_POSITION during removal is ignored.
            int at = holder.getBindingAdapterPosition();
            if (itemListener != null && at != RecyclerView.NO_POSITION) {
                itemListener.select(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /** One key cell. */
    public static final class KeyHolder extends RecyclerView.ViewHolder {
        public final Button key;

        public KeyHolder(Button key) {
            super(key);
            this.key = key;
        }
    }
}
