/*
 * Binds the channel rows of the full guide: each row shows a name and number, and its inner
 * horizontal list gets an EpgChannelAdapter over the events rowEvents builds for the activity's
 * current window. Attach and detach keep the static attachedRecyclers list in step with the rows
 * on screen, adding a ScrollDispatcher and the shared ScrollRestoreListener once per row and
 * removing them again. Static fields expose the latest adapter, the time bar and the scroll state
 * to code outside this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel rows of the full guide (FullEPGActivity): each row shows the channel and, beside it,
 * its programs from FullEPGActivity.startingTime to endingTime in an EpgChannelAdapter. Row
 * recyclers carry the id position * 20000 and scroll sideways together (ScrollDispatcher mode 3).
 */
public final class ChannelListHolder extends RecyclerView.Adapter<ChannelViewHolder> {
    /** Program rows now attached to the window. */
    public static final ArrayList<RecyclerView> attachedRecyclers = new ArrayList<>();
    /** The time bar above the grid. */
    public static RecyclerView guideRecycler;
    /** The program row that last held focus; only it passes its scrolling on. */
    public static RecyclerView sharedGuideRecycler;
    /** Sideways offset of the time bar. */
    public static int viewportHeight;
    /** Sideways offset of the program rows, applied to rows laid out later. */
    public static int viewportWidth;
    /** Set when focus moved between rows, cleared on left/right. */
    public static boolean channelsLoaded;
    /** A row to take focus once scrolling has settled. */
    public static boolean pendingFocus;
    /**
     * Overwritten by each constructor, so it names the most recently built adapter.
     */
    public static ChannelListHolder instance;

    public final FullEPGActivity activity;
    public final List<ChannelDataModel> channels;
    public ChannelSelectionListener channelListener;
    public RecyclerView scrollView;
    public boolean focusActive;
    public boolean isScrolling;
    public boolean isSyncing;
    private final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    /**
     * A single instance serves all rows, which lets detach remove it from any row by identity.
     */
    private final ScrollRestoreListener layoutListener = new ScrollRestoreListener(1);

    public ChannelListHolder(FullEPGActivity activity, List<ChannelDataModel> channels, RecyclerView timebar) {
        this.activity = activity;
        this.channels = channels;
        guideRecycler = timebar;
        instance = this;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.cell_dual_epg_channel, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(row);
        holder.channelLayout = (LinearLayout) row.findViewById(R.id.channelLayout);
        holder.channelNumberView = (TextView) row.findViewById(R.id.channelNumber);
        holder.channelLogoView = (ImageView) row.findViewById(R.id.channelThumbImageView);
        holder.channelNameView = (TextView) row.findViewById(R.id.channelName);
        holder.programRecycler = (RecyclerView) row.findViewById(R.id.recyclerView);
        holder.programRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.programRecycler.setRecycledViewPool(pool);
        // Every channel row writes the same flag, so it reflects only the latest focus change
        // among them.
        row.setOnFocusChangeListener((v, hasFocus) -> focusActive = hasFocus);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        ChannelDataModel channel = channels.get(position);
        channel.channelPosition = position;
        holder.position = position;
        holder.itemView.setTag(position);
        holder.channelNameView.setText(channel.getChannelName());
        // Concatenation yields a String, so the CharSequence overload of setText is used rather
        // than the one taking a resource id.
        holder.channelNumberView.setText("" + channel.getChannelNumber());
        // Ids follow the position, so each bound row's list gets its own id; for example, row 3
        // gets 60000.
        holder.programRecycler.setId(position * 20000);
        holder.programRecycler.setTag(position);
        // Events are rebuilt on every bind and stored on the channel, so a row rebound after the
        // window moves shows the new range.
        channel.mProgramList = rowEvents(activity, channel);
        EpgChannelAdapter programs = new EpgChannelAdapter(activity, channel, channel.mProgramList, holder.programRecycler, this, position);
        programs.cachedActivity = activity;
        holder.programRecycler.setAdapter(programs);
    }

    @Override
    public void onViewAttachedToWindow(ChannelViewHolder holder) {
        RecyclerView row = holder.programRecycler;
        scrollView = row;
        // The contains check keeps a row that is attached twice without a detach from getting a
        // second scroll or layout listener.
        if (!attachedRecyclers.contains(row)) {
            attachedRecyclers.add(row);
            row.addOnScrollListener(new ScrollDispatcher(this, 3));
            row.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ChannelViewHolder holder) {
        RecyclerView row = holder.programRecycler;
        // All scroll listeners are cleared, not just the dispatcher, and the row goes back to its
        // first item so a reused view starts at the window start.
        row.clearOnScrollListeners();
        row.scrollToPosition(0);
        row.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        attachedRecyclers.remove(row);
    }

    /**
     * The programs of channel inside the guide window: the first is cut to start with the window,
     * gaps at the end are filled with a "no broadcasting" event, and an empty channel gets one
     * such event for the whole window.
     */
    public static List<ChannelEvent> rowEvents(MasterActivity activity, ChannelDataModel channel) {
        return rowEvents(activity, channel, FullEPGActivity.startingTime, FullEPGActivity.endingTime);
    }

    /** The programs of channel between start and end, cut and filled as above. */
    public static List<ChannelEvent> rowEvents(MasterActivity activity, ChannelDataModel channel, long start, long end) {
        int channelId = channel.getChannelId();
        // The copy holds the same ChannelEvent objects the repository returned, so the setDuration
        // calls below change those objects; the query end passes through alignTime first.
        List<ChannelEvent> events = new ArrayList<>(ChannelRepository.getEvents(channelId, start, ChannelRepository.alignTime(end)));
        if (events.isEmpty()) {
            // An empty result becomes one placeholder from start to end, and the method returns
            // before any trimming.
            events.add(MasterActivity.generateNoBroadcastingEvent(activity, start, end, channelId));
            return events;
        }
        ChannelEvent first = events.get(0);
        if (first.getEventStart() < start) {
            // Only the duration is cut, not the start time: an event ending 30 minutes after the
            // window start gets 30, and leftover seconds are dropped by integer division.
            first.setDuration((int) ((first.getEventEnd() - start) / 60000));
        }
        ChannelEvent last = events.get(events.size() - 1);
        if (last.getEventEnd() > end) {
            // The overhang past end, in whole minutes, comes off the duration; for example, a
            // 60-minute event ending 15 minutes after end keeps 45.
            last.setDuration(last.getDuration() - (int) ((last.getEventEnd() - end) / 60000));
        } else if (last.getEventEnd() < ChannelRepository.alignTime(end)) {
            events.add(MasterActivity.generateNoBroadcastingEvent(activity, last.getEventEnd(), end, channelId));
        }
        return events;
    }
}
