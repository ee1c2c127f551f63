/*
 * Timer work for the full guide: run hands checkTimeline to the UI thread, where it redraws the
 * timeline, moves focus to the next program cell once the focused program has ended off a
 * half-hour mark, and rebuilds the grid while now lies between the first two slots. Parse and grid
 * errors are logged and reported instead of thrown, so a failed check does not stop later ones.
 */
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
class FullEPGTimelineCheck implements Runnable {
    final FullEPGActivity guideActivity;

    public FullEPGTimelineCheck(FullEPGActivity fullEPGActivity) {
        this.guideActivity = fullEPGActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.guideActivity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FullEPGTimelineCheck.this.checkTimeline();
            }
        });
    }

    /**
     * Reads the activity's currentEvent, currentEventIndex and timeSlot and touches views, so it
     * runs on the UI thread through run.
     */
    private void checkTimeline() {
        Calendar.getInstance();
        this.guideActivity.drawTimeline();
        // A currentEventIndex of -1 means no program cell is focused, so the focus step is
        // skipped.
        if (this.guideActivity.currentEvent != null && this.guideActivity.currentEventIndex != -1) {
            try {
                // Program ends are strings in MM/dd/yyyy HH:mm:ss form; a string that does not
                // parse lands in the catch below and skips the focus step.
                Date parse = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(this.guideActivity.currentEvent.getProgramend());
                Calendar instance = Calendar.getInstance();
                // Requires at least two slots, since timeSlot.get(1) is read. Acts only when the
                // program ended more than a minute before the second slot and that end time has
                // already passed.
                if (this.guideActivity.timeSlot.size() > 0 && this.guideActivity.timeSlot.get(1).longValue() - parse.getTime() > 60000 && instance.getTimeInMillis() >= parse.getTime()) {
                    // Example: program end 20:10, second slot 20:30 and now 20:12 give a gap of 20
                    // minutes and minute 12, so focus moves; at exactly 20:30 the minute is 30 and
                    // focus stays.
                    int i = instance.get(Calendar.MINUTE);
                    // The current program has ended off a half-hour mark: focus the next program cell
                    if (!(i == 30 || i == 0 || instance.getTimeInMillis() < parse.getTime())) {
                        // Cell id of the following program in the same channel row (programIndex +
                        // 1). findViewById returns null if that cell is not laid out.
                        View findViewById = this.guideActivity.findViewById((EpgChannelAdapter.encodeViewId(this.guideActivity.currentEvent.channelIndex, this.guideActivity.currentEvent.programIndex + 1)));
                        if (findViewById != null) {
                            findViewById.requestFocus();
                        }
                        // Runs whether or not the next cell was found.
                        this.guideActivity.updatePlayerInfo();
                    }
                }
            } catch (ParseException e) {
                AppLogger.logException(e);
                CrashReporter.report(e);
            }
        }
        // Redraws the grid only while now lies between the first and second slot times.
        if (this.guideActivity.timeSlot.size() > 0) {
            try {
                if (this.guideActivity.isNowBetweenDateTime(new Date(this.guideActivity.timeSlot.get(0).longValue()), new Date(this.guideActivity.timeSlot.get(1).longValue()))) {
                    this.guideActivity.updateEPGGrid();
                }
            } catch (Exception e2) {
                AppLogger.logException(e2);
                CrashReporter.report(e2);
            }
        }
    }

    /** Entry for the UI-thread dispatch task: redraws the timeline and moves past ended programs. */
    public static void runTask(FullEPGTimelineCheck task) {
        task.checkTimeline();
    }
}
