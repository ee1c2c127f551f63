/*
 * Holds slot start times as epoch milliseconds and builds one fixed-width, non-focusable white
 * label per slot. On bind it formats the slot's time and dims every label except currentSlot. The
 * bright cell is moved through updateEventTime on the static instance, which redraws every cell.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The row of half-hour labels ("hh:mm a") above a guide grid: one cell per slot start, each half
 * as wide as the guide's one-hour period. The slot now on air is drawn brighter. Kind 0 is the
 * mini guide, kind 1 the full guide; both draw the same cells.
 */
public class TimebarAdapter extends RecyclerView.Adapter<TimebarAdapter.SlotHolder> {
    /** The time bar built last; the guide's clock task moves its current slot. */
    public static TimebarAdapter instance;

    private final Context context;
    private final List<Long> slots;
    private final SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    /**
     * Starts at 0, so the first cell is bright until updateEventTime is called. A slot past the
     * end leaves every cell dimmed.
     */
    private int currentSlot = 0;

    public TimebarAdapter(Context context, List<Long> slots, int kind) {
        this.context = context;
        this.slots = slots;
        instance = this;
    }

    /** Marks slot as the one now on air (0 is the first cell). */
    public void updateEventTime(int slot) {
        currentSlot = slot;
        notifyDataSetChanged();
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        // getDimension gives pixels as a float and the cast drops the fraction, so a period of
        // 301px gives cells 150px wide.
        int width = (int) (context.getResources().getDimension(R.dimen.epg_channel_guid_period_width) / 2);
        label.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        label.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        label.setTextColor(Color.WHITE);
        label.setFocusable(false);
        return new SlotHolder(label);
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, int position) {
        holder.label.setText(format.format(new Date(slots.get(position))));
        // Full opacity for the current slot and 60% for the rest.
        holder.label.setAlpha(position == currentSlot ? 1f : 0.6f);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of failing.
        return slots == null ? 0 : slots.size();
    }

    /** One half-hour label. */
    public static class SlotHolder extends RecyclerView.ViewHolder {
        final TextView label;

        SlotHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
