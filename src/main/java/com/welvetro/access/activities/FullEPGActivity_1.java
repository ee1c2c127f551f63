package com.welvetro.access.activities;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppLogger;
import unnamed.CrashReporter;
import unnamed.EpgChannelAdapter;

/**
 * Timer task that re-checks the EPG timeline; the work is moved to the UI thread because it
 * touches views and focus.
 */
class FullEPGActivity_1 implements Runnable {
    final FullEPGActivity this$0;

    public FullEPGActivity_1(FullEPGActivity fullEPGActivity) {
        this.this$0 = fullEPGActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$0.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FullEPGActivity_1.this.checkTimeline();
            }
        });
    }

    private void checkTimeline() {
        Calendar.getInstance();
        this.this$0.drawTimeline();
        if (this.this$0.currentEvent != null && this.this$0.currentEventIndex != -1) {
            try {
                Date parse = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(this.this$0.currentEvent.getProgramend());
                Calendar instance = Calendar.getInstance();
                // Requires at least two slots, since timeSlot.get(1) is read. Acts only when the
                // program ended more than a minute before the second slot and that end time has
                // already passed.
                if (this.this$0.timeSlot.size() > 0 && this.this$0.timeSlot.get(1).longValue() - parse.getTime() > 60000 && instance.getTimeInMillis() >= parse.getTime()) {
                    int i = instance.get(12);
                    // The current program has ended off a half-hour mark: focus the next program cell
                    if (!(i == 30 || i == 0 || instance.getTimeInMillis() < parse.getTime())) {
                        // Cell id of the following program in the same channel row (programIndex +
                        // 1). findViewById returns null if that cell is not laid out.
                        View findViewById = this.this$0.findViewById((EpgChannelAdapter.encodeViewId(this.this$0.currentEvent.channelIndex, this.this$0.currentEvent.programIndex + 1)));
                        if (findViewById != null) {
                            findViewById.requestFocus();
                        }
                        this.this$0.updatePlayerInfo();
                    }
                }
            } catch (ParseException e) {
                AppLogger.logException(e);
                CrashReporter.report(e);
            }
        }
        // Redraws the grid only while now lies between the first and second slot times.
        if (this.this$0.timeSlot.size() > 0) {
            try {
                if (this.this$0.isNowBetweenDateTime(new Date(this.this$0.timeSlot.get(0).longValue()), new Date(this.this$0.timeSlot.get(1).longValue()))) {
                    this.this$0.updateEPGGrid();
                }
            } catch (Exception e2) {
                AppLogger.logException(e2);
                CrashReporter.report(e2);
            }
        }
    }

    /** Entry for the UI-thread dispatch task: redraws the timeline and moves past ended programs. */
    public static void runTask(FullEPGActivity_1 task) {
        task.checkTimeline();
    }
}
