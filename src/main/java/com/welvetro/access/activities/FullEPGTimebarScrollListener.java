/*
 * Extends the EPG timeline while the guide scrolls. onScrolled keeps a running offset in
 * ChannelListHolder.viewportHeight. When the focused event ends after FullEPGActivity.endingTime
 * or the last column is visible, it appends half-hour entries to the activity's timeSlot list,
 * moves endingTime forward and replaces the last item of every attached channel row. While
 * is4HoursEPGDownloaded holds and the current day is not yet marked done, one extension runs to
 * just past midnight and marks the day; each later one adds a whole day. Adapter notices are
 * posted, so they run after the scroll callback has returned.
 */
package com.welvetro.access.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.model.epg.ChannelEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ChannelRepository;
import unnamed.EpgChannelAdapter;
import unnamed.ChannelListHolder;

/**
 * Scroll listener that extends the EPG timeline by a day, or to the end of today, when the user
 * nears its end.
 */
class FullEPGTimebarScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Activity whose timeSlot, currentEvent, timebar and context this listener reads and changes.
     */
    final FullEPGActivity guideActivity;

    public FullEPGTimebarScrollListener(FullEPGActivity fullEPGActivity) {
        this.guideActivity = fullEPGActivity;
    }

    /**
     * i is the horizontal scroll delta; i2 is not read.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // A zero horizontal delta resets the shared offset instead of adding to it.
        if (i == 0) {
            ChannelListHolder.viewportHeight = 0;
        } else {
            ChannelListHolder.viewportHeight += i;
        }
        // The cast assumes the scrolled list uses a LinearLayoutManager; total is its item count
        // before any slots are appended, and it later marks where the insert notice starts.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int total = linearLayoutManager.getItemCount();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Extends only when the focused event runs past the current timeline end or the last
        // column is visible.
        if (this.guideActivity.currentEvent != null && (this.guideActivity.currentEvent.getEventEnd() > FullEPGActivity.endingTime || lastPosition == total - 1)) {
            // Channel id and end of the focused event decide whether any data for the new range is
            // stored yet.
            int currentChannelId = this.guideActivity.currentEvent.channelId;
            long eventEnd = this.guideActivity.currentEvent.getEventEnd();
            // Returns early while data for the new range is still being fetched and none of it is
            // stored yet, so no empty range is appended.
            if (ChannelRepository.getEventCount(currentChannelId, eventEnd) == 0 && AppPrefs.getStringPref(this.guideActivity.activity, "isEPGDownloaded").equalsIgnoreCase("Fetching")) {
                return;
            }
            // The formatter is used only for the log lines.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // instance becomes the new timeline end and instance2 the first new slot; both start
            // from the current time and are overwritten below.
            Calendar instance = Calendar.getInstance();
            Calendar instance2 = Calendar.getInstance();
            instance.setTimeInMillis(FullEPGActivity.endingTime);
            // Field 12 is Calendar.MINUTE, so the new slots start 30 minutes before the old end,
            // e.g. an end of 20:00 gives a start of 19:30.
            instance.add(Calendar.MINUTE, -30);
            AppLogger.log("End = " + simpleDateFormat.format(instance.getTime()) + " is4HoursEPGDownloaded=" + FullEPGActivity.is4HoursEPGDownloaded(this.guideActivity) + " isCurrentDayLoadingDone=" + FullEPGActivity.isCurrentDayLoadingDone(this.guideActivity));
            // This branch runs once per day: markCurrentDayLoadingDone below makes the condition
            // false, so later extensions take the full-day branch.
            if (FullEPGActivity.is4HoursEPGDownloaded(this.guideActivity) && !FullEPGActivity.isCurrentDayLoadingDone(this.guideActivity)) {
                // The start stays at the old end minus 30 minutes, or moves 30 minutes later when
                // its minute is past 30. Example: an old end of 20:00 gives a start of 19:30 and
                // an end of 00:29:59, so slots 19:30 through 00:00 are added.
                instance2.setTimeInMillis(instance.getTimeInMillis());
                // Fields 11 and 13 are HOUR_OF_DAY and SECOND; this clamps the end to 23:59:59 of
                // the same day. Since minute is then 59, the > 30 branch always adds 30, moving
                // the end to 00:29:59 of the next day.
                instance.set(Calendar.HOUR_OF_DAY, 23);
                instance.set(Calendar.MINUTE, 59);
                instance.set(Calendar.SECOND, 59);
                if (instance.get(Calendar.MINUTE) > 30) {
                    instance.add(Calendar.MINUTE, 30);
                } else {
                    instance.add(Calendar.MINUTE, 0);
                }
                if (instance2.get(Calendar.MINUTE) > 30) {
                    instance2.add(Calendar.MINUTE, 30);
                } else {
                    instance2.add(Calendar.MINUTE, 0);
                }
                FullEPGActivity.markCurrentDayLoadingDone(this.guideActivity);
                AppLogger.log("11==> End = " + simpleDateFormat.format(instance.getTime()) + ",Start=" + simpleDateFormat.format(instance2.getTime()));
            } else {
                // Field 5 is DAY_OF_MONTH: the end becomes 23:59:59 of the next day, and the start
                // becomes 00:30 of that day.
                instance.set(Calendar.HOUR_OF_DAY, 23);
                instance.set(Calendar.MINUTE, 59);
                instance.set(Calendar.SECOND, 59);
                // Example: an old end of 00:29:59 on day D+1 steps back to 23:59:59 on day D, then
                // moves to 23:59:59 on D+1, and the loop adds 47 slots, 00:30 through 23:30.
                instance.add(Calendar.DATE, 1);
                instance2.setTimeInMillis(instance.getTimeInMillis());
                instance2.set(Calendar.HOUR_OF_DAY, 0);
                instance2.set(Calendar.MINUTE, 30);
                instance2.set(Calendar.SECOND, 0);
                AppLogger.log("1122 ?>> End = " + simpleDateFormat.format(instance.getTime()) + ",Start=" + simpleDateFormat.format(instance2.getTime()));
            }
            // Adds half-hour time slots up to the new end of the timeline
            while (instance.after(instance2)) {
                AppLogger.log("2>>" + simpleDateFormat.format(instance2.getTime()) + " is4HoursEPGDownloaded=" + FullEPGActivity.is4HoursEPGDownloaded(this.guideActivity));
                this.guideActivity.timeSlot.add(Long.valueOf(instance2.getTimeInMillis()));
                instance2.add(Calendar.MINUTE, 30);
            }
            // Stores the new end before the rows are rebuilt, because the row loop below derives
            // its range from endingTime.
            FullEPGActivity.endingTime = instance.getTimeInMillis();
            this.guideActivity.hgvSmallTimebar.post(new FullEPGTimebarInsertNotice(this, total));
            // Replaces the last event of every channel row with the events loaded for the extended range
            Iterator<RecyclerView> it = ChannelListHolder.attachedRecyclers.iterator();
            // Each attached row is handled on its own; rows without an adapter are skipped.
            while (it.hasNext()) {
                RecyclerView next = it.next();
                if (next.getAdapter() != null) {
                    // Rows with no events are skipped. Otherwise the row's last event is dropped
                    // and replaced with the events loaded for the extended range.
                    int lastIndex = next.getAdapter().getItemCount() - 1;
                    if (lastIndex >= 0) {
                        // The last event gives the row's channel id, and it is the item that gets
                        // replaced.
                        ChannelEvent channelEvent = (ChannelEvent) ((EpgChannelAdapter) next.getAdapter()).events.get(lastIndex);
                        int channelId = channelEvent.getChannelId();
                        // Events are looked up from the range start derived from the new
                        // endingTime.
                        long startTime = ChannelRepository.toStartTime(FullEPGActivity.endingTime);
                        ChannelRepository.toEndTime(FullEPGActivity.endingTime);
                        List<ChannelEvent> events = ChannelRepository.getEvents(channelId, startTime);
                        // Copied into a new list, which the placeholder and the set below change
                        // instead of the list getEvents returned.
                        ArrayList arrayList = new ArrayList(events);
                        if (arrayList.size() == 0) {
                            // A channel with no stored events gets one placeholder that fills the
                            // whole range, so every row stays the same length.
                            arrayList.add(MasterActivity.generateNoBroadcastingEvent(this.guideActivity.activity, ChannelRepository.toStartTime(FullEPGActivity.endingTime), ChannelRepository.toEndTime(FullEPGActivity.endingTime), channelEvent.getChannelId()));
                        }
                        if (arrayList.size() > 0) {
                            // The last event of the range is the one that may run past its end.
                            ChannelEvent channelEvent2 = (ChannelEvent) arrayList.get(arrayList.size() - 1);
                            if (channelEvent2.getEventEnd() >= ChannelRepository.toEndTime(FullEPGActivity.endingTime)) {
                                // Trims the last event's duration, in minutes, so it stops at the
                                // range end. For example, 20 minutes past the end gives duration -
                                // 20.
                                channelEvent2.setDuration(channelEvent2.getDuration().intValue() - ((int) (Math.abs(channelEvent2.getEventEnd() - ChannelRepository.toEndTime(FullEPGActivity.endingTime)) / 60000)));
                            }
                            arrayList.set(arrayList.size() - 1, channelEvent2);
                            EpgChannelAdapter adapter = (EpgChannelAdapter) next.getAdapter();
                            // Removes the row's last item, then appends the new events at the end,
                            // so they start at lastIndex; the posted task below reports this as
                            // one removal and arrayList.size() insertions.
                            adapter.events.remove(adapter.events.size() - 1);
                            adapter.events.addAll(arrayList);
                            // The notice starts at lastIndex because the replaced item sits there.
                            next.post(() -> {
                                adapter.notifyItemRemoved(lastIndex);
                                adapter.notifyItemRangeInserted(lastIndex, arrayList.size());
                            });
                        }
                    }
                }
            }
        }
    }
}
