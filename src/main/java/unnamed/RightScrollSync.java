/*
 * RecyclerView adapter that builds one channel row per entry of channels, each row holding its own
 * horizontal program RecyclerView. Binding recomputes the row's programs for the guide's current
 * time window and gives the row a fresh GuideProgramAdapter. Rows that attach are put in the
 * static attachedRecyclers list with a ScrollDispatcher and the shared layout listener, and
 * detaching undoes all of it, so the static list holds only rows on screen. The constructor
 * publishes the time bar and itself through static fields, so other code reaches the adapter
 * created last.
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
import com.welvetro.access.model.epg.ChannelDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel rows of the side-navigation guide (EpgGuideFragment): each row shows the channel
 * and its programs from EpgGuideFragment.lastRefreshTime (first slot) to lastTickTime in a
 * GuideProgramAdapter. Row recyclers carry the id position * 20000 and scroll sideways together
 * (ScrollDispatcher mode 5).
 */
public final class RightScrollSync extends RecyclerView.Adapter<ChannelViewHolder> {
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
    public static RightScrollSync instance;

    public final EpgGuideFragment fragment;
    public final List<ChannelDataModel> channels;
    public RecyclerView scrollView;
    public boolean focusActive;
    public boolean isScrolling;
    public boolean isSyncing;
    /**
     * One pool shared by all program rows, so program cells are recycled across channels.
     */
    private final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    /**
     * One listener instance is added to every attached row, so it can be removed by identity on
     * detach.
     */
    private final ScrollRestoreListener layoutListener = new ScrollRestoreListener(3);

    public RightScrollSync(EpgGuideFragment fragment, List<ChannelDataModel> channels, RecyclerView timebar) {
        this.fragment = fragment;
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
        View row = LayoutInflater.from(fragment.activity).inflate(R.layout.cell_dual_epg_channel, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(row);
        holder.channelLayout = (LinearLayout) row.findViewById(R.id.channelLayout);
        holder.channelNumberView = (TextView) row.findViewById(R.id.channelNumber);
        holder.channelLogoView = (ImageView) row.findViewById(R.id.channelThumbImageView);
        holder.channelNameView = (TextView) row.findViewById(R.id.channelName);
        holder.programRecycler = (RecyclerView) row.findViewById(R.id.recyclerView);
        holder.programRecycler.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false));
        holder.programRecycler.setRecycledViewPool(pool);
        // focusActive follows whether the row view itself has focus.
        row.setOnFocusChangeListener((v, hasFocus) -> focusActive = hasFocus);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        ChannelDataModel channel = channels.get(position);
        holder.position = position;
        holder.itemView.setTag(position);
        holder.channelNameView.setText(channel.getChannelName());
        holder.channelNumberView.setText("" + channel.getChannelNumber());
        // Ids follow the position, e.g. position 3 gets 60000; the tag carries the plain position.
        holder.programRecycler.setId(position * 20000);
        holder.programRecycler.setTag(position);
        // The program list is rebuilt on every bind from the guide's current window, so a rebound
        // row reflects a changed window; the result is also stored on the channel.
        channel.mProgramList = ChannelListHolder.rowEvents(fragment.activity, channel, EpgGuideFragment.lastRefreshTime, EpgGuideFragment.lastTickTime);
        GuideProgramAdapter programs = new GuideProgramAdapter(fragment, channel, channel.mProgramList, holder.programRecycler, this, position);
        holder.programRecycler.setAdapter(programs);
    }

    @Override
    public void onViewAttachedToWindow(ChannelViewHolder holder) {
        RecyclerView row = holder.programRecycler;
        // The row attached last becomes scrollView, whichever row that is.
        scrollView = row;
        // The check keeps a row that attaches twice from getting a second scroll listener and
        // layout listener.
        if (!attachedRecyclers.contains(row)) {
            attachedRecyclers.add(row);
            row.addOnScrollListener(new ScrollDispatcher(this, 5));
            row.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ChannelViewHolder holder) {
        RecyclerView row = holder.programRecycler;
        // Removes every scroll listener of the row, not only the ScrollDispatcher, and resets it
        // to its start so a recycled row begins at the first program.
        row.clearOnScrollListeners();
        row.scrollToPosition(0);
        row.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        attachedRecyclers.remove(row);
    }
}
