/*
 * Binds menu rows from items and keeps the selection in a static field. The field belongs to
 * SMenuFragment or MenuFragment, depending on whether the host activity implements
 * MenuNavigationListener. Every selection change rebinds all rows, so selection, title visibility
 * and pending focus are all applied in onBindViewHolder. Keys and clicks are routed back to
 * whichever listener interfaces the activity implements. Setting focusRequested before a refresh
 * makes the selected row take focus on its next bind.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.hospitality.fragment.MenuFragment;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.snavigation.fragment.SMenuFragment;

import java.util.ArrayList;

/**
 * Rows of the hospitality and side menus: an icon and a title per HeaderItem. The selected row is
 * the menu fragment's static selectedIndex; while collapsed only the icons show. A click selects
 * the row and tells the host activity (HeaderListener or MenuNavigationListener), then the row
 * listener and the callback.
 */
public class HeaderAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final MasterActivity activity;
    public final View.OnClickListener rowListener;
    /**
     * Callers change items directly and must call refresh afterwards so the rows follow.
     */
    public ArrayList<HeaderItem> items = new ArrayList<>();
    public ItemClickListener callback;
    public Object onItemListener;
    /**
     * Read only during binding; a change shows only after refresh.
     */
    public boolean expanded = false;
    /**
     * One-shot flag: the next bind of the selected row requests focus and then clears the flag.
     */
    public boolean focusRequested = false;

    public HeaderAdapter(MasterActivity activity, View.OnClickListener rowListener) {
        this.activity = activity;
        this.rowListener = rowListener;
    }

    private boolean sideMenu() {
        return activity instanceof MenuNavigationListener;
    }

    public int getSelectedPosition() {
        // Because the selection is static, every adapter of the same menu kind shares one selected
        // index.
        return sideMenu() ? SMenuFragment.selectedIndex : MenuFragment.selectedIndex;
    }

    /** Makes position the selected row and redraws the rows. */
    public void selectPosition(int position) {
        if (sideMenu()) {
            SMenuFragment.selectedIndex = position;
        } else {
            MenuFragment.selectedIndex = position;
        }
        refresh();
    }

    public void refresh() {
        // Rebinds every row rather than just the old and new selection, which is what lets
        // selection, expanded and focusRequested take effect together.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_nav, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.icon = view.findViewById(R.id.iv_headerIcon);
        holder.title = view.findViewById(R.id.tv_titleView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        HeaderItem item = items.get(position);
        boolean selected = position == getSelectedPosition();
        holder.itemView.setTag(item);
        holder.itemView.setSelected(selected);
        holder.title.setText(item.getName());
        holder.title.setTypeface(activity.getFont());
        holder.title.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // A margin such as "24px" becomes a left title padding of 24 pixels. A value that is not
        // an integer after removing "px", such as "1.5px", is logged and leaves the padding
        // unchanged.
        String margin = item.getMargin() == null ? "" : item.getMargin().replace("px", "").trim();
        if (!margin.isEmpty()) {
            try {
                holder.title.setPadding(Integer.parseInt(margin), 0, 0, 0);
            } catch (NumberFormatException e) {
                AppLogger.logException(e);
            }
        }
        // A non-empty URL wins over a drawable resource. With neither, the icon keeps whatever a
        // recycled holder last showed.
        if (item.getImgUrl() != null && !item.getImgUrl().isEmpty()) {
            Glide.with(holder.icon.getContext()).load(item.getImgUrl()).into(holder.icon);
        } else if (item.getDrawable() != 0) {
            holder.icon.setImageResource(item.getDrawable());
        }
        holder.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, 3));
        // Only key-down Right and Back reach onMenuKey; other keys and key-up events pass through
        // unhandled.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_BACK) && onMenuKey(keyCode));
        // The position is read at click time, since the bound position may be stale. NO_POSITION
        // (-1) is dropped by onRowClicked's range check.
        holder.itemView.setOnClickListener(v -> onRowClicked(v, holder.getBindingAdapterPosition()));
        if (focusRequested && selected) {
            focusRequested = false;
            holder.itemView.requestFocus();
        }
    }

    /**
     * A side-menu host decides every routed key. Otherwise Back goes to a HeaderListener, and
     * anything left goes to a KeyRightListener: that is Right, or Back on a host without
     * HeaderListener.
     */
    private boolean onMenuKey(int keyCode) {
        if (activity instanceof MenuNavigationListener) {
            return ((MenuNavigationListener) activity).onMenuKey(keyCode);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && activity instanceof HeaderListener) {
            ((HeaderListener) activity).onBackRequested();
            return true;
        }
        return activity instanceof KeyRightListener && ((KeyRightListener) activity).onKeyRight(keyCode);
    }

    private void onRowClicked(View view, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        HeaderItem item = items.get(position);
        // Selection is stored and rows redrawn before the host hears of the click, so the host
        // already sees the new selected index.
        selectPosition(position);
        if (activity instanceof HeaderListener) {
            ((HeaderListener) activity).onHeaderClick(item);
        } else if (activity instanceof MenuNavigationListener) {
            ((MenuNavigationListener) activity).onHeaderSelected(item);
        }
        if (rowListener != null) {
            rowListener.onClick(view);
        }
        if (callback != null) {
            // The row position is passed both as id and as position, with no row.
            callback.onItemClick(item.getName(), position, position, null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
