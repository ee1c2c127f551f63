/*
 * Keeps the guide in step with the clock. run returns at once while SubscriptionActivity.isPause
 * is set; otherwise it posts an ActivityDispatchTask with code 11 to the UI thread, and runTask is
 * the static entry that starts runProgramEndCheck. That check redraws the timeline and moves focus
 * to the next programme cell once the selected event has ended. It then refreshes the EPG grid
 * while now lies in the displayed slot. Both steps read the static timeSlot list and take its
 * first two entries as the slot's start and end.
 */
package com.welvetro.access.activities;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppLogger;
import unnamed.CrashReporter;
import unnamed.ProgramRowAdapter;

/**
 * Periodic tick that redraws the timeline, moves focus past an ended programme and refreshes the
 * grid while now lies in the shown slot.
 */
class SubscriptionGuideTick implements Runnable {

     /**
      * The activity whose timeline, focus and grid the tick updates; the pause flag and timeSlot
      * it reads are static on SubscriptionActivity.
      */
     final SubscriptionActivity subscriptionActivity;

    public SubscriptionGuideTick(SubscriptionActivity subscriptionActivity) {
        this.subscriptionActivity = subscriptionActivity;
    }

    @Override
    public void run() {
        // The pause flag is checked on the calling thread, before any UI work is posted.
        if (SubscriptionActivity.isPause) {
            return;
        }
        // The work is posted to the UI thread as dispatch 11 because it changes focus and views.
        subscriptionActivity.runOnUiThread(new ActivityDispatchTask(this, 11));
    }

     public static void runTask(SubscriptionGuideTick task) {
        task.runProgramEndCheck();
    }

    private void runProgramEndCheck() {
        Calendar.getInstance();
        subscriptionActivity.drawTimeline();

        try {
            // Only when a current event is selected
            if ((SubscriptionActivity.getCurrentEvent(subscriptionActivity) != null) && (SubscriptionActivity.getCurrentEventIndex(subscriptionActivity) != -1)) {
                // The programme end must read as month/day/year with 24-hour time. Text that does
                // not match throws ParseException, which is logged and reported, and only the
                // focus step is skipped.
                SimpleDateFormat sourceDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date toDate = sourceDateFormat.parse(SubscriptionActivity.getCurrentEvent(subscriptionActivity).getProgramend());

                // Move focus to the next program once the current one has ended, except on the half-hour marks
                Calendar currentCalendar = Calendar.getInstance();
                // timeSlot holds the start at index 0 and the end at index 1; auto-advance runs
                // only when the current programme ends more than a minute before the slot's end.
                if ((SubscriptionActivity.timeSlot.size() > 0) && ((SubscriptionActivity.timeSlot.get(1) - toDate.getTime()) > (60 * 1000))) {
                    // On minutes 0 and 30 this step is skipped and focus stays put; otherwise
                    // focus moves once now is at or past the end.
                    if ((currentCalendar.get(Calendar.MINUTE) != 30) && (currentCalendar.get(Calendar.MINUTE) != 0) && (currentCalendar.getTimeInMillis() >= toDate.getTime())) {
                        // The next cell is in the same channel row at programIndex + 1; a null
                        // view (no such cell) is skipped.
                        View v = subscriptionActivity.findViewById(ProgramRowAdapter.positionId(SubscriptionActivity.getCurrentEvent(subscriptionActivity).channelIndex, (SubscriptionActivity.getCurrentEvent(subscriptionActivity).programIndex + 1)));
                        if (v != null) {
                            v.requestFocus();
                        }
                        // This runs even when no next cell was found, because the null check above
                        // covers only the focus request.
                        subscriptionActivity.updatePlayerInfoOffline();
                    }
                }

            }
        } catch (ParseException e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }

        // This refresh runs whether or not the focus step failed, because it sits outside the
        // ParseException catch above.
        if (SubscriptionActivity.timeSlot.size() > 0) {
            try {
                Date startt = new Date(SubscriptionActivity.timeSlot.get(0));
                Date endD = new Date(SubscriptionActivity.timeSlot.get(1));
                // The grid is refreshed only while the current time lies inside the displayed
                // slot.
                if (subscriptionActivity.isNowBetweenDateTime(startt, endD)) {
                    subscriptionActivity.updateEPGGrid();
                }
            } catch (Exception ex) {
                // Any failure here is logged and reported without stopping the tick, including a
                // timeSlot list with only one entry.
                AppLogger.logException(ex);
                CrashReporter.report(ex);
            }
        }

    }
}
