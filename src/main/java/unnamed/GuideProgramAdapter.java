/*
 * Builds one horizontal guide row. Each of a channel's events becomes a focusable cell whose width
 * scales with the event's duration. Each cell's view id encodes its row and program index, and its
 * up and down focus targets point at the first cell of the neighbouring rows. Binding also writes
 * the row and program index onto the event and the channel, so the shared focus and key listeners
 * can locate the cell in the grid. A click checks the channel's subscription, then starts the
 * full-screen player and stops the fragment's own playback.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.FullScreenEPGPlayerActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;

import java.util.List;

/**
 * One channel's row of programs in the side-navigation guide (EpgGuideFragment). Cells are as
 * wide as their programs are long and carry the id positionId(row, program); OK on a cell opens
 * the channel full screen (an unsubscribed channel only shows a notice).
 */
public final class GuideProgramAdapter extends RecyclerView.Adapter<EventViewHolder> {
    public final EpgGuideFragment fragment;
    public final EpgGuideListener callback;
    public final MasterActivity activity;
    public final ChannelDataModel channel;
    public final List<ChannelEvent> events;
    public final RecyclerView recyclerView;
    public final RightScrollSync channelList;
    public final int channelPosition;

    public GuideProgramAdapter(EpgGuideFragment fragment, ChannelDataModel channel, List<ChannelEvent> events, RecyclerView recyclerView, RightScrollSync channelList, int channelPosition) {
        this.fragment = fragment;
        // The fragment itself serves as the guide callback, so the same object receives both
        // roles.
        this.callback = fragment;
        this.activity = fragment.activity;
        this.channel = channel;
        this.events = events;
        this.recyclerView = recyclerView;
        this.channelList = channelList;
        this.channelPosition = channelPosition;
        // Writes the row index onto the shared channel model, so later readers of
        // channel.channelPosition see the row of the most recently built adapter for that channel.
        channel.channelPosition = channelPosition;
    }

    public static int positionId(int channelIndex, int programIndex) {
        return EventAdapter.programViewId(channelIndex, programIndex);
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
        cell.setFocusable(true);
        cell.setFocusableInTouchMode(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        final ChannelEvent event = events.get(position);
        View cell = holder.view;
        // The indices are overwritten on every bind because the focus and key listeners receive
        // only the event and read its grid position from it.
        event.channelIndex = channelPosition;
        event.programIndex = position;
        cell.setTag(event);
        cell.setId(positionId(channelPosition, position));
        // Up and down always target program 0 of the neighbouring row, not the program at the same
        // time. The first row gets no up target, so Android's default focus search applies there.
        if (channelPosition > 0) {
            cell.setNextFocusUpId(positionId(channelPosition - 1, 0));
        }
        // The last row, judged by the size of channelList.channels, gets no down target.
        if (channelPosition + 1 < channelList.channels.size()) {
            cell.setNextFocusDownId(positionId(channelPosition + 1, 0));
        }
        // Resetting the background on each bind matters because the cell may be recycled from
        // another event.
        cell.setBackgroundResource(R.drawable.bg_inactive_program);
        cell.setOnFocusChangeListener(new ProgramFocusListener(this, holder, event, position, 3));
        cell.setOnKeyListener(new ChannelKeyListener(this, event, 3));
        // Width is duration over 60 times the per-hour width, so getDuration is read as minutes.
        // For example, at 180 px per hour a 30-minute event gets round(30 / 60 × 180) = 90 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Math.round(event.getDuration() / 60f * activity.getResources().getDimension(R.dimen.epg_width_per_hour)),
                (int) activity.getResources().getDimension(R.dimen.epg_row_height));
        params.gravity = Gravity.LEFT;
        cell.setLayoutParams(params);
        holder.eventText.setText(event.getTitle());
        cell.setOnClickListener(v -> openFullScreen(event));
    }

    private void openFullScreen(ChannelEvent event) {
        // Only the exact string "false", in any case, blocks opening. A null or any other value
        // lets the channel open.
        if ("false".equalsIgnoreCase(channel.getSubscribed())) {
            activity.showMessageToUser(activity.getString(R.string.text_not_subscribed_channels));
            return;
        }
        Intent intent = new Intent(activity, FullScreenEPGPlayerActivity.class);
        intent.putExtra("EVENT", event);
        intent.putExtra("CHANNEL", channel);
        intent.putExtra("INDEX", 1);
        intent.putExtra("MODE", 5);
        intent.putExtra("Source", "sideNavEpgFragment");
        intent.putExtra("COMEFROM", "EpgGuideFragment");
        activity.startActivity(intent);
        // Playback stops only after the full-screen activity has been started.
        fragment.stopPlayback();
    }
}
