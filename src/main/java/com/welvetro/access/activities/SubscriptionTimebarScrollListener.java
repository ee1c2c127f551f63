/*
 * Grows the EPG to the right as the user scrolls the time bar. onScrolled tracks the horizontal
 * offset in ScrollStateHolder. When the selected event runs past SubscriptionActivity.endingTime
 * or the last slot is visible, it appends 30-minute slots to the static timeSlot list, moves
 * endingTime forward and posts an insert notice to the small time bar. It then goes through every
 * attached programme row and swaps its last event for the events fetched from the new slot start,
 * trimming the final one to the slot end. The activity flags is4HoursEPGDownloaded and
 * isCurrentDayLoadingDone decide between finishing today and adding the next day.
 */
package com.welvetro.access.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.model.epg.ChannelEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ProgramRowAdapter;
import unnamed.ChannelRepository;
import unnamed.ScrollStateHolder;

/**
 * Scroll listener on the time bar that extends the EPG time slots, and each channel's event row,
 * as the user scrolls past the loaded end.
 */
class SubscriptionTimebarScrollListener extends RecyclerView.OnScrollListener {

    final SubscriptionActivity subscriptionActivity;

    public SubscriptionTimebarScrollListener(SubscriptionActivity subscriptionActivity) {
        this.subscriptionActivity = subscriptionActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The horizontal offset resets to 0 whenever a scroll has no horizontal part, and
        // otherwise adds up dx.
        if (dx == 0) {
            ScrollStateHolder.viewportHeight = 0;
        } else {
            ScrollStateHolder.viewportHeight += dx;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The item count before this pass; it is handed to the insert notice as the first new
        // position.
        int total1 = linearLayoutManager.getItemCount();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        if (SubscriptionActivity.getCurrentEvent(subscriptionActivity) != null) {
            // Slots are extended when the current event runs past the loaded end, or when the last
            // visible item is the last item.
            if (SubscriptionActivity.getCurrentEvent(subscriptionActivity).getEventEnd() > SubscriptionActivity.endingTime
                    || last == total1 - 1) {
                // Nothing is added while the EPG download preference reads "Fetching" and the
                // current channel has no events after the current event.
                if (ChannelRepository.countEventsAfter(SubscriptionActivity.getCurrentEvent(subscriptionActivity).channelId, SubscriptionActivity.getCurrentEvent(subscriptionActivity).getEventEnd()) != 0
                        || !AppPrefs.getStringPref(subscriptionActivity.activity, "isEPGDownloaded").equalsIgnoreCase("Fetching")) {
                    // This format is used only for the log lines below.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar calendarEnd = java.util.Calendar.getInstance();
                    Calendar calendarStart = java.util.Calendar.getInstance();
                    // Both bounds start from endingTime, the end of the range loaded so far.
                    calendarEnd.setTimeInMillis(SubscriptionActivity.endingTime);
                    AppLogger.log("Ending = " + format.format(calendarEnd.getTime()));
                    // The end is moved back 30 minutes before it is used as a base, so the new
                    // range starts where the old slots stop.
                    calendarEnd.add(java.util.Calendar.MINUTE, -30);
                    AppLogger.log("End = " + format.format(calendarEnd.getTime()) + " is4HoursEPGDownloaded=" + subscriptionActivity.is4HoursEPGDownloaded + " isCurrentDayLoadingDone=" + subscriptionActivity.isCurrentDayLoadingDone);
                    // The first extension after the 4-hour download fills the rest of the current
                    // day. Every later one adds the whole next day, from 00:30 to 23:59:59.
                    if (subscriptionActivity.is4HoursEPGDownloaded && !subscriptionActivity.isCurrentDayLoadingDone) {

                        calendarStart.setTimeInMillis(SubscriptionActivity.endingTime);
                        calendarEnd.set(java.util.Calendar.HOUR_OF_DAY, 23);
                        calendarEnd.set(java.util.Calendar.MINUTE, 59);
                        calendarEnd.set(java.util.Calendar.SECOND, 59);
                        // After MINUTE is set to 59 this is always true, so 30 minutes are always
                        // added; for example 23:59:59 becomes 00:29:59 of the next day.
                        if (calendarEnd.get(Calendar.MINUTE) > 30)
                            calendarEnd.add(Calendar.MINUTE, 30);
                        else
                            calendarEnd.add(Calendar.MINUTE, 0);

                        // The start moves forward 30 minutes only when its minute is past 30; for
                        // example 14:45 becomes 15:15, while 14:30 stays at 14:30.
                        if (calendarStart.get(Calendar.MINUTE) > 30)
                            calendarStart.add(Calendar.MINUTE, 30);
                        else
                            calendarStart.add(Calendar.MINUTE, 0);

                        // Setting this flag here sends every later extension into the next-day
                        // branch.
                        subscriptionActivity.isCurrentDayLoadingDone = true;
                        AppLogger.log("11==> End = " + format.format(calendarEnd.getTime()) + ",Start=" + format.format(calendarStart.getTime()));
                    } else {
                        // calendarEnd still holds endingTime minus 30 minutes. For example, an
                        // endingTime of 00:29:59 on day 2 steps back to 23:59:59 on day 1, and
                        // adding a day then fills day 2.
                        calendarEnd.set(java.util.Calendar.HOUR_OF_DAY, 23);
                        calendarEnd.set(java.util.Calendar.MINUTE, 59);
                        calendarEnd.set(java.util.Calendar.SECOND, 59);
                        calendarEnd.add(Calendar.DATE, 1);
                        calendarStart.setTimeInMillis(calendarEnd.getTimeInMillis());
                        calendarStart.set(java.util.Calendar.HOUR_OF_DAY, 0);
                        calendarStart.set(java.util.Calendar.MINUTE, 30);
                        calendarStart.set(java.util.Calendar.SECOND, 0);
                        AppLogger.log("1122 ?>> End = " + format.format(calendarEnd.getTime()) + ",Start=" + format.format(calendarStart.getTime()));
                    }

                    // Slots are added every 30 minutes while the start is before the end; for
                    // example 00:30 to 23:59:59 gives 47 slots.
                    while (calendarEnd.after(calendarStart)) {
                        AppLogger.log("2>>" + format.format(calendarStart.getTime()) + " is4HoursEPGDownloaded=" + subscriptionActivity.is4HoursEPGDownloaded);
                        SubscriptionActivity.timeSlot.add(calendarStart.getTimeInMillis());
                        calendarStart.add(java.util.Calendar.MINUTE, 30);
                    }
                    // The new endingTime is the trigger for the next extension and the base for
                    // the slot bounds used below.
                    SubscriptionActivity.endingTime = calendarEnd.getTimeInMillis();
                    // total1 is passed so that the notice reports inserts starting at the old item
                    // count.
                    SubscriptionActivity.hgvSmallTimebar.post(new SubscriptionTimebarInsertNotice(this, total1));

                    // Each recycler in this shared list gets the same extension, not only the row
                    // in view; rows without an adapter are skipped.
                    ArrayList<RecyclerView> m_recyclers = ScrollStateHolder.attachedRecyclers;
                    for (RecyclerView rv : m_recyclers) {
                        if (rv.getAdapter() != null) {
                            int total_e = rv.getAdapter().getItemCount();
                            int position = total_e - 1;
                            // Empty rows are skipped; for the others the last event is replaced by
                            // the events from the new slot start onward.
                            if (position >= 0) {
                                // The row's last event supplies the channel id for the fetch.
                                ChannelEvent event = ((ProgramRowAdapter) rv.getAdapter()).events.get(position);
                                ArrayList<ChannelEvent> channelEvents = new ArrayList<>();
                                // Both slot bounds are computed from the new endingTime set above.
                                long slotStart = ChannelRepository.getSlotStart(SubscriptionActivity.endingTime);
                                ChannelRepository.getSlotEnd(SubscriptionActivity.endingTime);
                                channelEvents.addAll(ChannelRepository.getEventsFrom(event.getChannelId(), slotStart));
                                // A channel with no events in the new range still gets a single
                                // no-broadcasting event covering the slot.
                                if (channelEvents.size() == 0) {
                                    channelEvents.add(MasterActivity.generateNoBroadcastingEvent(subscriptionActivity.activity, ChannelRepository.getSlotStart(SubscriptionActivity.endingTime), ChannelRepository.getSlotEnd(SubscriptionActivity.endingTime), event.getChannelId()));
                                }
                                //if channelevets size is 0 then add a noBroadCasting Event
                                if (channelEvents.size() > 0) {
                                    // Only the final event is trimmed; earlier fetched events are
                                    // kept as they are.
                                    ChannelEvent channelEvent = channelEvents.get(channelEvents.size() - 1);
                                    // An event running past the slot end has its duration cut by
                                    // the overrun in minutes; an end 45 minutes past the slot
                                    // takes 45 off the duration.
                                    if (channelEvent.getEventEnd() >= ChannelRepository.getSlotEnd(SubscriptionActivity.endingTime)) {
                                        // Math.abs keeps the difference non-negative, and integer
                                        // division drops any part minute, so an overrun of 90
                                        // seconds removes 1 minute.
                                        int duration = (int) (Math.abs(channelEvent.getEventEnd() - ChannelRepository.getSlotEnd(SubscriptionActivity.endingTime)) / (60 * 1000L));
                                        channelEvent.setDuration(channelEvent.getDuration() - duration);
                                        event.getChannelNumber();
                                        channelEvent.getTitle();
                                        channelEvent.getDuration();
                                        channelEvent.getProgramstart();
                                        channelEvent.getProgramend();
                                    }
                                    channelEvents.set(channelEvents.size() - 1, channelEvent);
                                    ProgramRowAdapter adapter_rv = (ProgramRowAdapter) rv.getAdapter();
                                    List<ChannelEvent> channelDataModelList = adapter_rv.events;
                                    // The old last event is removed because the fetched list
                                    // begins again from the slot start.
                                    channelDataModelList.remove(channelDataModelList.size() - 1);
                                    channelDataModelList.addAll(channelEvents);
                                    // The adapter is notified on the recycler's own post, from the
                                    // old last position, for the new count.
                                    rv.post(() -> {
                                        adapter_rv.notifyItemRemoved(position);
                                        adapter_rv.notifyItemRangeInserted(position, channelEvents.size());
                                    });
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
