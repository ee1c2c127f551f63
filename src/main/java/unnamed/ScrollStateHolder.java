/*
 * Adapter for a program guide in which each row shows one channel's logo, name and number beside a
 * horizontal RecyclerView of that channel's programs between SubscriptionActivity.startingTime and
 * endingTime. Binding a row styles it from SplashActivity.mStyleModel, loads the logo and fetches
 * the channel's events from ChannelRepository. It then trims their durations to the guide window,
 * pads missing time with no-broadcasting events and installs a fresh ProgramRowAdapter. Attaching
 * and detaching rows maintain static lists of visible positions and attached program rows, and
 * they add or remove the scroll and layout listeners. Much of the state is static, so other code
 * sees the newest adapter and the row bound or attached last.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.StyleProgramguide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ScrollStateHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Program rows currently attached to the window; membership decides whether a row still needs
     * its listeners added on attach.
     */
    public static final ArrayList<RecyclerView> attachedRecyclers = new ArrayList<>();
    /**
     * Integer positions of the channel rows currently attached, added on attach and removed on
     * detach.
     */
    public static final ArrayList visiblePositions = new ArrayList();
    /**
     * Holder of the row bound most recently; it is reassigned at the start of each bind.
     */
    public static ChannelViewHolder currentHolder;
    public static int viewportHeight;
    public static int viewportWidth;
    public final SubscriptionActivity activity;
    public final List channels;
    public static RecyclerView guideRecycler;
    public boolean focusActive;
    public static boolean channelsLoaded = false;
    /**
     * This one listener instance is added to the view tree observer of every attached program row
     * and removed from each row on detach.
     */
    public final ScrollRestoreListener layoutListener = new ScrollRestoreListener(0);
    public static RecyclerView sharedGuideRecycler = null;
    public static boolean focusLocked = false;
    /**
     * Shared by the program lists of all rows, so program cells can be reused from one channel row
     * in another.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public SubscriptionActivity cachedActivity = null;

    /**
     * Each construction overwrites the static guideRecycler and instance, so these statics refer
     * to the adapter created last.
     */
    public ScrollStateHolder(SubscriptionActivity subscriptionActivity, ArrayList arrayList, RecyclerView recyclerView) {
        this.activity = subscriptionActivity;
        this.channels = arrayList;
        guideRecycler = recyclerView;
        instance = this;
    }

    @Override
    public final int getItemCount() {
        return this.channels.size();
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Returning the position as the view type gives every row its own type, so a holder bound for
     * one position is never recycled into another position.
     */
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        View view = viewHolder.itemView;
        List list = this.channels;
        // An empty list binds nothing and leaves the row's views as they were.
        if (!list.isEmpty()) {
            currentHolder = (ChannelViewHolder) viewHolder;
            ((ChannelViewHolder) viewHolder).position = i;
            currentHolder.programRecycler.setRecycledViewPool(this.recycledViewPool);
            // A cache size of 5 keeps up to five off-screen program cells per row before they go
            // to the shared pool.
            currentHolder.programRecycler.setItemViewCacheSize(5);
            ChannelDataModel channelDataModel = (ChannelDataModel) list.get(i);
            channelDataModel.channelPosition = i;
            // Gives each row's program list its own view id derived from the row index; for
            // example, row 3 gets 60000.
            currentHolder.programRecycler.setId(i * 20000);
            view.setTag(Integer.valueOf(i));
            view.setOnFocusChangeListener(new ChannelFocusListener(0, this, channelDataModel));
            StyleModel styleModel = SplashActivity.mStyleModel;
            SubscriptionActivity hostActivity = this.activity;
            // Styling runs only when a style model with globals and a program guide section exist;
            // otherwise the row keeps the look its layout gives it.
            if (styleModel != null && styleModel.getGlobals() != null) {
                StyleProgramguide programguide = SplashActivity.mStyleModel.getProgramguide();
                if (programguide != null) {
                    // The app-channel style needs two things: the channel's map id, as a string,
                    // must be found in YFActivity.mAppChannelID, and the subscribed value must be
                    // "true" in any letter case.
                    if (YFActivity.mAppChannelID.contains(String.valueOf(channelDataModel.getEpg_map_id())) && channelDataModel.getSubscribed().equalsIgnoreCase("true")) {
                        hostActivity.getChannelAppStyle(currentHolder.channelLayout, programguide);
                    } else {
                        hostActivity.getChannelStyle(currentHolder.channelLayout, programguide);
                    }
                    TextView textView = currentHolder.channelNumberView;
                    TextView nameView = currentHolder.channelNameView;
                    // Name and number both get the same font family, small font size and text
                    // color from the program guide.
                    hostActivity.getCustomFont(nameView, programguide.getChannelFontFamily());
                    hostActivity.getCustomFontSize(nameView, programguide.getChannelFontSizeSmall());
                    hostActivity.getCustomFontColor(nameView, programguide.getChannelTextColor());
                    hostActivity.getCustomFont(textView, programguide.getChannelFontFamily());
                    hostActivity.getCustomFontSize(textView, programguide.getChannelFontSizeSmall());
                    hostActivity.getCustomFontColor(textView, programguide.getChannelTextColor());
                }
            }
            currentHolder.channelNameView.setText(channelDataModel.getChannelName());
            currentHolder.channelNumberView.setText("" + channelDataModel.getChannelNumber());
            currentHolder.channelLogoView.getLayoutParams().height = hostActivity.getViewHeight(57.0f);
            currentHolder.channelLayout.getLayoutParams().width = (int) hostActivity.getResources().getDimension(R.dimen.guide_channel_width);
            currentHolder.channelLayout.getLayoutParams().height = (int) hostActivity.getResources().getDimension(R.dimen.guide_row_height);
            // Glide options: automatic disk caching, with the default channel logo shown both
            // while loading and when loading fails.
            RequestOptions requestOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(R.drawable.default_epg_channel_logo)).error(R.drawable.default_epg_channel_logo);
            String channelLogoUrl = hostActivity.getChannelLogoUrl(channelDataModel);
            ImageLoader.load(hostActivity, channelLogoUrl, DrawableTransitionOptions.withCrossFade(), requestOptions, currentHolder.channelLogoView);
            currentHolder.programRecycler.setTag(Integer.valueOf(i));
            RecyclerView recyclerView = currentHolder.programRecycler;
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(SubscriptionActivity.startingTime);
                // This pattern keeps whole seconds, so formatting and reparsing a time drops its
                // milliseconds.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                ArrayList events = new ArrayList();
                ChannelRepository channelRepository = ChannelRepository.INSTANCE;
                int channelId = channelDataModel.getChannelId().intValue();
                long startTime = SubscriptionActivity.startingTime;
                channelRepository.getClass();
                // Events are requested from the grid start to the aligned end time; alignTime is
                // applied only to the end.
                events.addAll(ChannelRepository.getEvents(channelId, startTime, ChannelRepository.alignTime(SubscriptionActivity.endingTime)));
                Calendar slotCursor = Calendar.getInstance();
                slotCursor.setTime(new Date(SubscriptionActivity.startingTime));
                Calendar windowEnd = Calendar.getInstance();
                windowEnd.setTimeInMillis(SubscriptionActivity.startingTime);
                windowEnd.add(Calendar.MINUTE, 30);
                // date is the grid start truncated to whole seconds and serves as the reference
                // point for trimming events.
                Date date = simpleDateFormat.parse(simpleDateFormat.format(slotCursor.getTime()));
                if (events.size() > 0) {
                    int eventIndex = 0;
                    while (true) {
                        if (windowEnd.after(slotCursor)) {
                            ChannelEvent channelEvent = (ChannelEvent) events.get(eventIndex);
                            try {
                                Date programStart = simpleDateFormat.parse(channelEvent.getProgramstart());
                                Date programEnd = simpleDateFormat.parse(channelEvent.getProgramend());
                                // Events that ended at or before the grid start are left
                                // untouched.
                                if (date.before(programEnd)) {
                                    // An event already running at the grid start is cut to the
                                    // minutes that remain: 10:00 to 11:00 with the grid at 10:20
                                    // becomes 40 minutes.
                                    if (date.getTime() > programStart.getTime()) {
                                        long remaining = programEnd.getTime() - date.getTime();
                                        // events ending within a minute of the grid start keep their duration
                                        if (remaining >= 60000) {
                                            channelEvent.setDuration((int) (remaining / 60000));
                                        }
                                    } else {
                                        // An event starting at or after the grid start gets its
                                        // full length in whole minutes; for example, 10:40 to
                                        // 11:10 gives 30.
                                        channelEvent.setDuration((int) ((programEnd.getTime() - programStart.getTime()) / 60000));
                                    }
                                    events.set(eventIndex, channelEvent);
                                }
                            } catch (ParseException e) {
                                AppLogger.log(e);
                            }
                            // An event whose times don't parse keeps its duration and is passed too.
                            eventIndex++;
                            if (eventIndex >= events.size()) {
                                break;
                            } else {
                                // The cursor moves to the next event's start and is checked
                                // against windowEnd, 30 minutes after the grid start. The loop
                                // therefore adjusts only events that begin within the first 30
                                // minutes, and later events keep the durations they came with.
                                slotCursor.setTimeInMillis(((ChannelEvent) events.get(eventIndex)).getEventStart());
                            }
                        } else {
                            break;
                        }
                    }
                    ChannelEvent lastEvent = (ChannelEvent) events.get(events.size() - 1);
                    // The last event is cut back to the aligned end: one ending 15 minutes past it
                    // loses 15 minutes of duration, and one ending exactly at it loses nothing.
                    if (lastEvent.getEventEnd() >= ChannelRepository.alignTime(SubscriptionActivity.endingTime)) {
                        lastEvent.setDuration(lastEvent.getDuration().intValue() - ((int) (Math.abs(lastEvent.getEventEnd() - ChannelRepository.alignTime(SubscriptionActivity.endingTime)) / 60000)));
                    }
                    events.set(events.size() - 1, lastEvent);
                } else {
                    // With no events, the row gets a single no-broadcasting event from
                    // startingTime to endingTime.
                    events.add(MasterActivity.generateNoBroadcastingEvent(this.activity, SubscriptionActivity.startingTime, SubscriptionActivity.endingTime, channelDataModel.getChannelId().intValue()));
                }
                ChannelEvent tailEvent = (ChannelEvent) events.get(events.size() - 1);
                // A gap between the last event's end and the aligned end gets another
                // no-broadcasting event from that end to endingTime; this check also runs after
                // the empty case.
                if (tailEvent.getEventEnd() < ChannelRepository.alignTime(SubscriptionActivity.endingTime)) {
                    events.add(MasterActivity.generateNoBroadcastingEvent(this.activity, tailEvent.getEventEnd(), SubscriptionActivity.endingTime, channelDataModel.getChannelId().intValue()));
                }
                // mProgramList is replaced, not cleared, so a list held by an earlier adapter for
                // this channel keeps its old contents.
                channelDataModel.mProgramList = new ArrayList();
                channelDataModel.mProgramList.addAll(events);
                // A new ProgramRowAdapter is created on every bind, given this adapter and the row
                // index, and receives cachedActivity as its owner.
                ProgramRowAdapter programAdapter = new ProgramRowAdapter(this.activity, channelDataModel, channelDataModel.mProgramList, currentHolder.programRecycler, this, i);
                programAdapter.ownerActivity = this.cachedActivity;
                currentHolder.programRecycler.setAdapter(programAdapter);
                programAdapter.notifyDataSetChanged();
            } catch (Exception e2) {
                AppLogger.log(e2);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows inflate cell_dual_epg_channel without attaching it; the RecyclerView attaches them
        // itself.
        View rowView = FragmentUtils.inflateView(viewGroup, R.layout.cell_dual_epg_channel, viewGroup, false);
        ChannelViewHolder holder = new ChannelViewHolder(rowView);
        holder.channelLayout = (LinearLayout) rowView.findViewById(R.id.channelLayout);
        holder.channelNumberView = (TextView) rowView.findViewById(R.id.channelNumber);
        holder.channelLogoView = (ImageView) rowView.findViewById(R.id.channelThumbImageView);
        holder.channelNameView = (TextView) rowView.findViewById(R.id.channelName);
        holder.programRecycler = (RecyclerView) rowView.findViewById(R.id.recyclerView);
        rowView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rowView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        holder.programRecycler.setLayoutManager(linearLayoutManager);
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        Integer num = holder.position;
        visiblePositions.add(num);
        RecyclerView recyclerView = holder.programRecycler;
        ArrayList arrayList = attachedRecyclers;
        // scrollView always tracks the row attached last, even a row already in attachedRecyclers.
        scrollView = recyclerView;
        // The membership check keeps a row from getting a second scroll listener and layout
        // listener while it is still attached.
        if (!arrayList.contains(recyclerView)) {
            arrayList.add(recyclerView);
            recyclerView.addOnScrollListener(new ProgramScrollListener());
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        ChannelDataModel channelDataModel = (ChannelDataModel) this.channels.get(holder.position);
        RecyclerView recyclerView = holder.programRecycler;
        // Clearing removes every scroll listener on the row, not just the one added on attach.
        recyclerView.clearOnScrollListeners();
        // The row is scrolled back to its first program as it leaves the window.
        recyclerView.scrollToPosition(0);
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        // Removing the row from attachedRecyclers lets the next attach add the listeners again.
        attachedRecyclers.remove(recyclerView);
        // Boxing selects remove(Object), which drops the first equal position; an int would select
        // remove(int) and delete by index.
        Integer num = new Integer(holder.position);
        visiblePositions.remove(num);
    }

    // ---- live: members the mini guide and its listeners use

    /** The adapter of the mini guide shown last. */
    public static ScrollStateHolder instance;
    /** The program row attached last; the restore listener re-applies the sideways offset to it. */
    public RecyclerView scrollView;
    /** True while the channel list is scrolling. */
    public boolean isScrolling;

    /** The program at index in the row that last held focus, or null when there is none. */
    public ChannelEvent getProgram(int index) {
        // Returns null when sharedGuideRecycler is unset or its adapter is not a
        // ProgramRowAdapter.
        if (sharedGuideRecycler == null || !(sharedGuideRecycler.getAdapter() instanceof ProgramRowAdapter)) {
            return null;
        }
        List events = ((ProgramRowAdapter) sharedGuideRecycler.getAdapter()).events;
        // Indexes outside the list give null: with three events, index 3 or -1 returns null.
        return index >= 0 && index < events.size() ? (ChannelEvent) events.get(index) : null;
    }
}
