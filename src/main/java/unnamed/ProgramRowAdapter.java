/*
 * RecyclerView adapter for one channel's row of guide programs. Binding writes the row and column
 * into each ChannelEvent, then uses the event as the cell's tag and derives the cell's view id
 * from them. It links up and down focus to the first cell of the neighbouring rows and attaches
 * the focus, key and click listeners. Cell width follows program duration, and fonts follow the
 * loaded program guide style when there is one.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.style.StyleProgramguide;

import java.util.List;

/**
 * One channel's row of programs in the mini guide (SubscriptionActivity). Each cell is as wide as
 * its program is long and carries the id positionId(channel row, program index), so the key and
 * focus listeners can move between rows and past ended programs. Clicking a cell tunes the selected
 * preview player to the channel.
 */
public final class ProgramRowAdapter extends RecyclerView.Adapter<EventViewHolder> {
    public final SubscriptionActivity activity;
    public final ChannelDataModel channel;
    public final List<ChannelEvent> events;
    public final RecyclerView recyclerView;
    public final ScrollStateHolder scrollState;
    public final int channelPosition;
    /**
     * The same activity, held through its ChannelSelectionListener type.
     */
    public final ChannelSelectionListener playbackHost;
    public SubscriptionActivity ownerActivity = null;
    /** Index of the program last focused in this row, -1 before any. */
    public int currentEventIndex = -1;

    public ProgramRowAdapter(SubscriptionActivity activity, ChannelDataModel channel, List<ChannelEvent> events, RecyclerView recyclerView, ScrollStateHolder scrollState, int channelPosition) {
        this.activity = activity;
        this.channel = channel;
        this.events = events;
        this.recyclerView = recyclerView;
        this.scrollState = scrollState;
        this.channelPosition = channelPosition;
        this.playbackHost = activity;
    }

    /** View id of a program cell, 10000 apart per channel row. */
    public static int positionId(int channelIndex, int programIndex) {
        // Delegates to EpgChannelAdapter.encodeViewId; the ids set here must match those used as
        // focus targets from the neighbouring rows.
        return EpgChannelAdapter.encodeViewId(channelIndex, programIndex);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(activity).inflate(R.layout.item_epg_event, parent, false);
        EventViewHolder holder = new EventViewHolder(cell);
        holder.eventText = cell.findViewById(R.id.eventText);
        // Focusable in both modes so D-pad focus reaches the cell and the focus and key listeners
        // set at bind time fire.
        cell.setFocusable(true);
        cell.setFocusableInTouchMode(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        final ChannelEvent event = events.get(position);
        View cell = holder.view;
        // Writes into the shared event object; if the same event is bound in another row, the last
        // bind's indices win.
        event.channelIndex = channelPosition;
        event.programIndex = position;
        cell.setTag(event);
        cell.setId(positionId(channelPosition, position));
        // The first row gets no up target and keeps the default focus search.
        if (channelPosition > 0) {
            // Up and down always target program 0 of the neighbouring row, not the program at the
            // same time.
            cell.setNextFocusUpId(positionId(channelPosition - 1, 0));
        }
        // Down is linked only when scrollState is present and lists a next channel, so the last
        // row keeps default down focus.
        if (scrollState != null && channelPosition + 1 < scrollState.channels.size()) {
            cell.setNextFocusDownId(positionId(channelPosition + 1, 0));
        }
        // Reset on every bind, since holders are recycled between programs.
        cell.setBackgroundResource(R.drawable.bg_inactive_program);
        cell.setOnFocusChangeListener(new ProgramFocusListener(this, holder, event, position, 0));
        cell.setOnKeyListener(new ChannelKeyListener(this, event, 0));
        // With no style model or no program guide style, the text keeps the layout's font, size
        // and color.
        if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getProgramguide() != null) {
            StyleProgramguide guide = SplashActivity.mStyleModel.getProgramguide();
            activity.getCustomFont(holder.eventText, guide.getEventFontFamily());
            activity.getCustomFontSize(holder.eventText, guide.getEventFontSizeSmall());
            activity.getCustomFontColor(holder.eventText, guide.getEventTextColor());
        }
        // Width is duration / 60 times the per-hour width: a duration of 90 with 300 px per hour
        // gives round(1.5 × 300) = 450 px.
        float widthPerHour = activity.getResources().getDimension(R.dimen.epg_width_per_hour);
        // The height is truncated by the int cast, while the width is rounded.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Math.round(event.getDuration() / 60f * widthPerHour),
                (int) activity.getResources().getDimension(R.dimen.epg_row_height));
        params.gravity = Gravity.LEFT;
        cell.setLayoutParams(params);
        holder.eventText.setText(event.getTitle());
        // The player preference is read at click time, so a changed preference applies from the
        // next click.
        cell.setOnClickListener(v -> activity.updateChannel(AppPrefs.getPlayerPref(activity), channel, event));
    }
}
