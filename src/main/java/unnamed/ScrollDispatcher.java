/*
 * Routes RecyclerView scroll callbacks by a mode number to programme-guide behaviours that share
 * static state on ChannelListHolder, ChannelAdapter, RightScrollSync, EpgFragment and
 * EpgGuideFragment. Modes 3, 4 and 5 copy each scroll of the recycler held as sharedGuideRecycler
 * onto guideRecycler and every other attached recycler, and on idle they release that slot and
 * apply a pending focus request. Modes 1 and 6 append half-hour timestamps when the timeline nears
 * its end, then replace the last event of each attached channel row with the stored events for the
 * newly covered day.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ScrollDispatcher extends RecyclerView.OnScrollListener {
    /**
     * Picks the branch in both callbacks: 1 and 6 extend the timeline, 3 to 5 sync horizontal
     * scrolling, and any other value does nothing beyond the superclass.
     */
    public final int mode;
    /**
     * Cast inside each branch to the type that mode expects, so the target passed in must match
     * the mode or a ClassCastException follows.
     */
    public final Object target;

    public ScrollDispatcher(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (mode) {
            case 3:
                super.onScrollStateChanged(recyclerView, i);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. When the driving recycler stops,
                // clearing sharedGuideRecycler lets another recycler take over the next scroll,
                // and a focus request deferred during the scroll is applied once, with
                // pendingFocus cleared so it does not repeat.
                if (i == 0) {
                    if (recyclerView == ChannelListHolder.sharedGuideRecycler) {
                        ChannelListHolder.sharedGuideRecycler = null;
                    }
                    if (ChannelListHolder.pendingFocus) {
                        recyclerView.requestFocus();
                        ChannelListHolder.pendingFocus = false;
                    }
                }
                return;
            // Same idle handling as mode 3, against ChannelAdapter's static fields.
            case 4:
                super.onScrollStateChanged(recyclerView, i);
                if (i == 0) {
                    if (recyclerView == ChannelAdapter.sharedGuideRecycler) {
                        ChannelAdapter.sharedGuideRecycler = null;
                    }
                    if (ChannelAdapter.pendingFocus) {
                        recyclerView.requestFocus();
                        ChannelAdapter.pendingFocus = false;
                    }
                }
                return;
            // Same idle handling as mode 3, against RightScrollSync's static fields.
            case 5:
                super.onScrollStateChanged(recyclerView, i);
                if (i == 0) {
                    if (recyclerView == RightScrollSync.sharedGuideRecycler) {
                        RightScrollSync.sharedGuideRecycler = null;
                    }
                    if (RightScrollSync.pendingFocus) {
                        recyclerView.requestFocus();
                        RightScrollSync.pendingFocus = false;
                    }
                }
                return;
            default:
                super.onScrollStateChanged(recyclerView, i);
                return;
        }
    }

    /**
     * i and i2 are the horizontal and vertical deltas RecyclerView reports for this scroll step.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (mode) {
            case 1: {
                EpgFragment epgFragment = (EpgFragment) target;
                // A step with no horizontal movement resets the running total; otherwise dx
                // accumulates, so steps of 40 and 25 leave it at 65.
                if (i == 0) {
                    ChannelAdapter.viewportHeight = 0;
                } else {
                    ChannelAdapter.viewportHeight += i;
                }

                // Assumes a LinearLayoutManager. itemCount is read before any timestamp is added,
                // so it later marks where the inserted range starts.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // Load more only when the current event runs past the loaded range or the last column is shown
                if (epgFragment.nowEvent != null &&
                        (epgFragment.nowEvent.getEventEnd() > EpgFragment.lastVisibleTime ||
                         lastVisible == itemCount - 1)) {

                    int channelId = epgFragment.nowEvent.channelId;
                    long eventEnd = epgFragment.nowEvent.getEventEnd();

                    // Skip while the EPG is still being fetched and nothing is stored for this channel
                    if (ChannelRepository.getEventCount(channelId, eventEnd) != 0 ||
                            !AppPrefs.getStringPref(epgFragment.activity, "isEPGDownloaded").equalsIgnoreCase("Fetching")) {

                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // start begins 30 minutes before lastVisibleTime, and its calendar day
                        // decides which span is filled next; end is overwritten in both branches
                        // below.
                        Calendar start = Calendar.getInstance();
                        Calendar end = Calendar.getInstance();
                        start.setTimeInMillis(EpgFragment.lastVisibleTime);
                        start.add(Calendar.MINUTE, -30);
                        AppLogger.log("End = " + sdf.format(start.getTime()) +
                                " is4HoursEPGDownloaded=" + epgFragment.dayDataDownloaded +
                                " isCurrentDayLoadingDone=" + epgFragment.initialized);

                        // Determine EPG range: rest of the current day vs. the next day
                        if (epgFragment.dayDataDownloaded && !epgFragment.initialized) {
                            // Rest of the current day up to 23:59:59
                            end.setTimeInMillis(start.getTimeInMillis());

                            // First pass: end keeps the time 30 minutes before lastVisibleTime and
                            // start jumps to 23:59:59 of that day. Once initialized is set below,
                            // this branch is not taken again unless that flag is cleared.
                            start.set(Calendar.HOUR_OF_DAY, 23);
                            start.set(Calendar.MINUTE, 59);
                            start.set(Calendar.SECOND, 59);

                            // start's minute is always 59 here, so 30 minutes are added and it
                            // lands on 00:29:59 of the next day; end gains 30 minutes only when
                            // its minute is past 30. Example: lastVisibleTime 14:00 gives end
                            // 13:30 and start 00:29:59 next day.
                            if (start.get(Calendar.MINUTE) > 30) {
                                start.add(Calendar.MINUTE, 30);
                            } else {
                                start.add(Calendar.MINUTE, 0);
                            }
                            if (end.get(Calendar.MINUTE) > 30) {
                                end.add(Calendar.MINUTE, 30);
                            } else {
                                end.add(Calendar.MINUTE, 0);
                            }

                            epgFragment.initialized = true;
                            AppLogger.log("11==> End = " + sdf.format(start.getTime()) +
                                    ",Start=" + sdf.format(end.getTime()));
                        } else {
                            // Next day: 00:30 to 23:59:59
                            start.set(Calendar.HOUR_OF_DAY, 23);
                            start.set(Calendar.MINUTE, 59);
                            start.set(Calendar.SECOND, 59);
                            // Adding the day after setting 23:59:59 keeps that clock time, so end
                            // copies the new date and only its clock is reset to 00:30:00.
                            start.add(Calendar.DAY_OF_MONTH, 1);

                            end.setTimeInMillis(start.getTimeInMillis());
                            end.set(Calendar.HOUR_OF_DAY, 0);
                            end.set(Calendar.MINUTE, 30);
                            end.set(Calendar.SECOND, 0);

                            AppLogger.log("1122 ?>> End = " + sdf.format(start.getTime()) +
                                    ",Start=" + sdf.format(end.getTime()));
                        }

                        // Fill channels with half-hour timestamps
                        while (start.after(end)) {
                            // Each pass records end and then steps it 30 minutes, stopping once
                            // end is no longer before start. The first-pass example yields 13:30
                            // through 00:00, 22 entries; a later pass yields 00:30 through 23:30
                            // of one day, 47 entries.
                            AppLogger.log("2>>" + sdf.format(end.getTime()) +
                                    " is4HoursEPGDownloaded=" + epgFragment.dayDataDownloaded);
                            epgFragment.channels.add(Long.valueOf(end.getTimeInMillis()));
                            end.add(Calendar.MINUTE, 30);
                        }

                        // start becomes the new lastVisibleTime, so the next trigger test and the
                        // next fill both measure from the end of the range just added. The posted
                        // notification then covers positions from the earlier itemCount to the
                        // adapter's current count.
                        EpgFragment.lastVisibleTime = start.getTimeInMillis();

                        // Post notification
                        epgFragment.dayList.post(() -> epgFragment.dayList.getAdapter().notifyItemRangeInserted(itemCount, epgFragment.dayList.getAdapter().getItemCount() - itemCount));

                        // Propagate last known events to synced views
                        ArrayList syncedViews = ChannelAdapter.attachedRecyclers;
                        // Each attached channel row that has an adapter and at least one event
                        // gets the newly covered day's events in place of its last event.
                        int syncedCount = syncedViews.size();
                        for (int index = 0; index < syncedCount; index++) {
                            RecyclerView syncedView = (RecyclerView) syncedViews.get(index);
                            if (syncedView.getAdapter() == null) continue;

                            int lastIndex = syncedView.getAdapter().getItemCount() - 1;
                            if (lastIndex < 0) continue;

                            // Only this event's channel id is used, to look up stored events for
                            // the day that contains the updated lastVisibleTime.
                            ChannelEvent lastEvent = (ChannelEvent) ((EventAdapter) syncedView.getAdapter()).events.get(lastIndex);

                            // Initialize list for this channel/day
                            long dayStart = ChannelRepository.getDayStart(EpgFragment.lastVisibleTime);
                            ChannelRepository.getNextDayStart(EpgFragment.lastVisibleTime);
                            List events = ChannelRepository.getEventsForDay(lastEvent.getChannelId(), dayStart);
                            // A new list, so adding the placeholder does not change the
                            // repository's list; the event objects inside are the same instances.
                            ArrayList updated = new ArrayList<>(events);

                            // If no data, generate placeholder
                            if (updated.size() == 0) {
                                // A day with no stored events is shown as one placeholder spanning
                                // from that day's start to the next day's start.
                                updated.add(MasterActivity.generateNoBroadcastingEvent(
                                        epgFragment.activity, ChannelRepository.getDayStart(EpgFragment.lastVisibleTime),
                                        ChannelRepository.getNextDayStart(EpgFragment.lastVisibleTime), lastEvent.getChannelId()));
                            }

                            // Check for midnight boundary crossing
                            if (updated.size() > 0) {
                                ChannelEvent lastListEvent = (ChannelEvent) updated.get(updated.size() - 1);

                                // An event running past the next day's start is shortened by the
                                // overshoot in whole minutes. Example: an event ending at 00:45
                                // loses 45 minutes of duration, one ending exactly at the boundary
                                // loses 0.
                                if (lastListEvent.getEventEnd() >= ChannelRepository.getNextDayStart(EpgFragment.lastVisibleTime)) {
                                    int deductedMinutes = (int) (Math.abs(lastListEvent.getEventEnd()
                                            - ChannelRepository.getNextDayStart(EpgFragment.lastVisibleTime)) / 60000L);
                                    lastListEvent.setDuration(lastListEvent.getDuration().intValue() - deductedMinutes);
                                }

                                updated.set(updated.size() - 1, lastListEvent);

                                EventAdapter adapter = (EventAdapter) syncedView.getAdapter();
                                List currentEvents = adapter.events;
                                // The row's old last item is removed and the day's events are
                                // appended straight onto the adapter's list; the matching
                                // notifications are posted to run on the view's queue after this
                                // callback, with lastIndex as the position of both the removal and
                                // the insertion.
                                currentEvents.remove(currentEvents.size() - 1);
                                currentEvents.addAll(updated);

                                syncedView.post(() -> {
                                    adapter.notifyItemRemoved(lastIndex);
                                    adapter.notifyItemRangeInserted(lastIndex, updated.size());
                                });
                            }
                        }
                    }
                }
                return;
            }
            // Only the recycler held in sharedGuideRecycler drives the sync; scroll events from
            // any other recycler in this mode are ignored here.
            case 3: {
                ChannelListHolder leftScrollSync = (ChannelListHolder) target;
                if (ChannelListHolder.sharedGuideRecycler == recyclerView) {
                    // guideRecycler follows by the same dx and dy.
                    ChannelListHolder.guideRecycler.scrollBy(i, i2);
                    // isSyncing stays true while the loop runs, so an onScrolled that reaches this
                    // same target during the scrollBy calls does not start a second fan-out.
                    if (!leftScrollSync.isSyncing) {
                        leftScrollSync.isSyncing = true;
                        ArrayList arrayList = ChannelListHolder.attachedRecyclers;
                        int size = arrayList.size();
                        for (int i4 = 0; i4 < size; i4++) {
                            RecyclerView recyclerView3 = (RecyclerView) arrayList.get(i4);
                            // Null entries and the source recycler are skipped, so the source is
                            // not scrolled twice.
                            if (recyclerView3 != null && !recyclerView3.equals(recyclerView)) {
                                recyclerView3.scrollBy(i, i2);
                            }
                        }
                        leftScrollSync.isSyncing = false;
                    }
                    // viewportWidth accumulates dx the same way, resetting on a step with no
                    // horizontal movement.
                    if (i == 0) {
                        ChannelListHolder.viewportWidth = 0;
                    } else {
                        ChannelListHolder.viewportWidth += i;
                    }
                }
                return;
            }
            // Same fan-out as mode 3, using ChannelAdapter's static recyclers and counters.
            case 4: {
                ChannelAdapter middleScrollSync = (ChannelAdapter) target;
                if (ChannelAdapter.sharedGuideRecycler == recyclerView) {
                    ChannelAdapter.guideRecycler.scrollBy(i, i2);
                    if (!middleScrollSync.isSyncing) {
                        middleScrollSync.isSyncing = true;
                        ArrayList arrayList2 = ChannelAdapter.attachedRecyclers;
                        int size2 = arrayList2.size();
                        for (int i5 = 0; i5 < size2; i5++) {
                            RecyclerView recyclerView5 = (RecyclerView) arrayList2.get(i5);
                            if (recyclerView5 != null && !recyclerView5.equals(recyclerView)) {
                                recyclerView5.scrollBy(i, i2);
                            }
                        }
                        middleScrollSync.isSyncing = false;
                    }
                    if (i == 0) {
                        ChannelAdapter.viewportWidth = 0;
                    } else {
                        ChannelAdapter.viewportWidth += i;
                    }
                }
                return;
            }
            // Same fan-out as mode 3, using RightScrollSync's static recyclers and counters.
            case 5: {
                RightScrollSync rightScrollSync = (RightScrollSync) target;
                if (RightScrollSync.sharedGuideRecycler == recyclerView) {
                    RightScrollSync.guideRecycler.scrollBy(i, i2);
                    if (!rightScrollSync.isSyncing) {
                        rightScrollSync.isSyncing = true;
                        ArrayList arrayList3 = RightScrollSync.attachedRecyclers;
                        int size3 = arrayList3.size();
                        for (int i6 = 0; i6 < size3; i6++) {
                            RecyclerView recyclerView7 = (RecyclerView) arrayList3.get(i6);
                            if (recyclerView7 != null && !recyclerView7.equals(recyclerView)) {
                                recyclerView7.scrollBy(i, i2);
                            }
                        }
                        rightScrollSync.isSyncing = false;
                    }
                    if (i == 0) {
                        RightScrollSync.viewportWidth = 0;
                    } else {
                        RightScrollSync.viewportWidth += i;
                    }
                }
                return;
            }
            // Same timeline extension as mode 1 for EpgGuideFragment: lastTickTime, adapterItems
            // and channelRowList take the place of lastVisibleTime, channels and dayList, and rows
            // come from RightScrollSync.attachedRecyclers with GuideProgramAdapter.
            case 6: {
                EpgGuideFragment epgGuideFragment = (EpgGuideFragment) target;
                // Accumulates dx into RightScrollSync.viewportHeight, resetting on a step with no
                // horizontal movement.
                if (i == 0) {
                    RightScrollSync.viewportHeight = 0;
                } else {
                    RightScrollSync.viewportHeight += i;
                }
                LinearLayoutManager layoutManager2 = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager2.getItemCount();
                int lastVisible = layoutManager2.findLastVisibleItemPosition();
                // Runs only when a selected event exists and either it ends after lastTickTime or
                // the last column is visible.
                if (epgGuideFragment.selectedEvent != null
                        && (epgGuideFragment.selectedEvent.getEventEnd() > EpgGuideFragment.lastTickTime || lastVisible == itemCount - 1)) {
                    int channelId = epgGuideFragment.selectedEvent.channelId;
                    long eventEnd = epgGuideFragment.selectedEvent.getEventEnd();
                    // Skipped only when this channel has no stored events at the event's end and
                    // the isEPGDownloaded preference reads Fetching, ignoring case.
                    if (ChannelRepository.getEventCount(channelId, eventEnd) != 0 || !AppPrefs.getStringPref(epgGuideFragment.activity, "isEPGDownloaded").equalsIgnoreCase("Fetching")) {
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar calendar = Calendar.getInstance();
                        Calendar calendar2 = Calendar.getInstance();
                        calendar.setTimeInMillis(EpgGuideFragment.lastTickTime);
                        calendar.add(Calendar.MINUTE, -30);
                        AppLogger.log("SEPGFragment End = " + dateFormat.format(calendar.getTime()) + " is4HoursEPGDownloaded=" + epgGuideFragment.singleDayDataDownloaded + " isCurrentDayLoadingDone=" + epgGuideFragment.unusedFlag);
                        // First pass, guarded by unusedFlag which is set right after; calendar's
                        // minute is 59, so 30 minutes are added and it lands on 00:29:59 of the
                        // next day.
                        if (epgGuideFragment.singleDayDataDownloaded && !epgGuideFragment.unusedFlag) {
                            calendar2.setTimeInMillis(calendar.getTimeInMillis());
                            calendar.set(Calendar.HOUR_OF_DAY, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                            if (calendar.get(Calendar.MINUTE) > 30) {
                                calendar.add(Calendar.MINUTE, 30);
                            } else {
                                calendar.add(Calendar.MINUTE, 0);
                            }
                            if (calendar2.get(Calendar.MINUTE) > 30) {
                                calendar2.add(Calendar.MINUTE, 30);
                            } else {
                                calendar2.add(Calendar.MINUTE, 0);
                            }
                            epgGuideFragment.unusedFlag = true;
                            AppLogger.log("11==> End = " + dateFormat.format(calendar.getTime()) + ",Start=" + dateFormat.format(calendar2.getTime()));
                        } else {
                            // Later passes cover 00:30:00 up to 23:59:59 of the following day.
                            calendar.set(Calendar.HOUR_OF_DAY, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            calendar2.setTimeInMillis(calendar.getTimeInMillis());
                            calendar2.set(Calendar.HOUR_OF_DAY, 0);
                            calendar2.set(Calendar.MINUTE, 30);
                            calendar2.set(Calendar.SECOND, 0);
                            AppLogger.log("1122 ?>> End = " + dateFormat.format(calendar.getTime()) + ",Start=" + dateFormat.format(calendar2.getTime()));
                        }
                        // Appends one timestamp per half hour from calendar2 while it is still
                        // before calendar.
                        while (calendar.after(calendar2)) {
                            AppLogger.log("2>>" + dateFormat.format(calendar2.getTime()) + " is4HoursEPGDownloaded=" + epgGuideFragment.singleDayDataDownloaded);
                            epgGuideFragment.adapterItems.add(Long.valueOf(calendar2.getTimeInMillis()));
                            calendar2.add(Calendar.MINUTE, 30);
                        }
                        // calendar becomes the new lastTickTime, the base for the next trigger
                        // test and fill.
                        EpgGuideFragment.lastTickTime = calendar.getTimeInMillis();
                        epgGuideFragment.channelRowList.post(() -> epgGuideFragment.channelRowList.getAdapter().notifyItemRangeInserted(itemCount, epgGuideFragment.channelRowList.getAdapter().getItemCount() - itemCount));
                        ArrayList arrayList4 = RightScrollSync.attachedRecyclers;
                        int size4 = arrayList4.size();
                        for (int i7 = 0; i7 < size4; i7++) {
                            RecyclerView recyclerView8 = (RecyclerView) arrayList4.get(i7);
                            if (recyclerView8.getAdapter() != null) {
                                int itemCount2 = recyclerView8.getAdapter().getItemCount() - 1;
                                if (itemCount2 >= 0) {
                                    // Only this last event's channel id is used to fetch the new
                                    // day's events.
                                    ChannelEvent events2 = (ChannelEvent) ((GuideProgramAdapter) recyclerView8.getAdapter()).events.get(itemCount2);
                                    ArrayList arrayList5 = new ArrayList<>();
                                    int channelId2 = events2.getChannelId();
                                    long dayStart2 = ChannelRepository.getDayStart(EpgGuideFragment.lastTickTime);
                                    ChannelRepository.getNextDayStart(EpgGuideFragment.lastTickTime);
                                    arrayList5.addAll(ChannelRepository.getEventsForDay(channelId2, dayStart2));
                                    if (arrayList5.size() == 0) {
                                        arrayList5.add(MasterActivity.generateNoBroadcastingEvent(epgGuideFragment.activity,
                                                ChannelRepository.getDayStart(EpgGuideFragment.lastTickTime),
                                                ChannelRepository.getNextDayStart(EpgGuideFragment.lastTickTime), events2.getChannelId()));
                                    }
                                    if (arrayList5.size() > 0) {
                                        ChannelEvent channelEvent = (ChannelEvent) arrayList5.get(arrayList5.size() - 1);
                                        // Trims the overshoot past the next day's start, in whole
                                        // minutes, as in mode 1.
                                        if (channelEvent.getEventEnd() >= ChannelRepository.getNextDayStart(EpgGuideFragment.lastTickTime)) {
                                            channelEvent.setDuration(channelEvent.getDuration().intValue() - ((int) (Math.abs(channelEvent.getEventEnd() - ChannelRepository.getNextDayStart(EpgGuideFragment.lastTickTime)) / 60000L)));
                                        }
                                        arrayList5.set(arrayList5.size() - 1, channelEvent);
                                        GuideProgramAdapter channelAdapter = (GuideProgramAdapter) recyclerView8.getAdapter();
                                        List currentEvents = channelAdapter.events;
                                        // Replaces the row's last item in place; notifications are
                                        // posted with itemCount2 as both removal and insertion
                                        // position.
                                        currentEvents.remove(currentEvents.size() - 1);
                                        currentEvents.addAll(arrayList5);
                                        recyclerView8.post(() -> {
                                            channelAdapter.notifyItemRemoved(itemCount2);
                                            channelAdapter.notifyItemRangeInserted(itemCount2, arrayList5.size());
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
